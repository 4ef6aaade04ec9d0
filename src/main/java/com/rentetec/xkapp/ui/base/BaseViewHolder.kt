package com.rentetec.xkapp.ui.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A holder that keeps the binding its item view was inflated with. */
class BaseViewHolder(val vb: ViewBinding, itemView: View) : RecyclerView.ViewHolder(itemView)
