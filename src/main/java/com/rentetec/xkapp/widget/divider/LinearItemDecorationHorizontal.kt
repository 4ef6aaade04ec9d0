package com.rentetec.xkapp.widget.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a horizontal list: [space] before the first item and after every item (so also
 * between neighbours), plus [space] above the items when [hasTop] and below them when [hasBottom].
 */
class LinearItemDecorationHorizontal(
    private val space: Int,
    private val hasTop: Boolean = false,
    private val hasBottom: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.set(
            if (position == 0) space else 0,
            if (hasTop) space else 0,
            space,
            if (hasBottom) space else 0
        )
    }
}
