package com.rentetec.xkapp.widget.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Per-side spacing for a horizontal list. Every item gets [top] and [bottom]. Between items the
 * [left] and [right] spaces apply when [isBetween]; at the row's two ends (left of the first
 * item, right of the last) they apply when [isDraw].
 */
class LinearItemDecorationHorizontalDIY(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
    private val isDraw: Boolean = true,
    private val isBetween: Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val isFirst = position == 0
        val isLast = position == state.itemCount - 1
        outRect.set(
            if (if (isFirst) isDraw else isBetween) left else 0,
            top,
            if (if (isLast) isDraw else isBetween) right else 0,
            bottom
        )
    }
}
