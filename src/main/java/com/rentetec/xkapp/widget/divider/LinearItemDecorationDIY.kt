package com.rentetec.xkapp.widget.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Per-side spacing for the items of a vertical list: every item gets [left], [top], [right] and
 * [bottom]. [topShadow] false leaves out the space above the first item, [bottomShadow] false the
 * space below the last one, so the list's outer edges can sit flush.
 */
class LinearItemDecorationDIY(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
    private val topShadow: Boolean = true,
    private val bottomShadow: Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val isFirst = position == 0
        val isLast = position == state.itemCount - 1
        outRect.set(
            left,
            if (isFirst && !topShadow) 0 else top,
            right,
            if (isLast && !bottomShadow) 0 else bottom
        )
    }
}
