package com.rentetec.xkapp.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The RecyclerView that holds the horizontal strips of the explore pages (hot news, KOC, car
 * bible). Their screens give it a LinearLayoutManager, decorations and an adapter as usual.
 */
class LinearRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
