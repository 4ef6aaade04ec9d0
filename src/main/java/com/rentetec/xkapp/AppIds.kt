package com.rentetec.xkapp

/**
 * View ids that code looks up by these names instead of through a binding class
 * (layout/dialog_comment_sort for CommentSortDialog).
 */
object AppIds {
    val tvSortDefault: Int = R.id.tv_sort_default
    val tvSortFal: Int = R.id.tv_sort_fal
}
