package com.rentetec.xkapp.widget.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing for a linear list: [space] between neighbouring items, and the same space before
 * the first item when [includeStart] and after the last when [includeEnd]. Follows the list's
 * orientation (top/bottom for a vertical list, left/right for a horizontal one).
 */
class LinearItemDecoration(
    private val space: Int,
    private val includeStart: Boolean,
    private val includeEnd: Boolean = includeStart
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = state.itemCount - 1
        val before = if (position == 0) (if (includeStart) space else 0) else space
        val after = if (position == last && includeEnd) space else 0
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.set(before, 0, after, 0) else outRect.set(0, before, 0, after)
    }
}
