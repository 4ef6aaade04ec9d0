/*
 * When invoked, smooth-scrolls the article's scroll view vertically to the comment label's top
 * offset.
 */
package com.rentetec.xkapp.ui.media

import com.rentetec.xkapp.databinding.ActivityMediaDetailArticleBinding

class ScrollToCommentAction(private val binding: ActivityMediaDetailArticleBinding) : () -> Unit {
    override fun invoke() {
        binding.apply {
            scrollView.smoothScrollTo(0, llCommentLabel.top)
        }
    }
}
