/*
 * Smoothly scrolls the detail screen's scroll view vertically to the comment label's top position.
 */
package com.rentetec.xkapp.ui.media

import com.rentetec.xkapp.databinding.ActivityMediaDetailPictureBinding

class ScrollToCommentLabel(private val binding: ActivityMediaDetailPictureBinding) : Function0<Unit> {
    override fun invoke() {
        binding.scrollView.smoothScrollTo(0, binding.llCommentLabel.top)
    }

}
