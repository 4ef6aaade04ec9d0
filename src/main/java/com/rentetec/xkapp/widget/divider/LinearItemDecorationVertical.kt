package com.rentetec.xkapp.widget.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a vertical list: [space] between neighbouring items, and the same space above the
 * first item when [hasTop] and below the last one when [hasBottom].
 */
class LinearItemDecorationVertical(
    private val space: Int,
    private val hasTop: Boolean = false,
    private val hasBottom: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val isLast = position == state.itemCount - 1
        outRect.set(
            0,
            if (position == 0) (if (hasTop) space else 0) else space,
            0,
            if (isLast && hasBottom) space else 0
        )
    }
}
