package com.rentetec.xkapp.widget.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a vertical list without doubled gaps: every item gets [left], [right] and [bottom],
 * and only the first item gets [top], so neighbours sit [bottom] apart.
 */
class LinearItemDecorationVerticalDIY(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.set(left, if (position == 0) top else 0, right, bottom)
    }
}
