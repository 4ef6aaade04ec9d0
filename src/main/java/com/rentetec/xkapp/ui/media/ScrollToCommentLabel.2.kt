package com.rentetec.xkapp.ui.media

import com.rentetec.xkapp.databinding.ActivityMediaDetailVideoBinding

internal class ScrollToCommentLabel(val binding: ActivityMediaDetailVideoBinding) : () -> Unit{
    override fun invoke() {
        binding.run {
            // Scrolls vertically to the label's top offset; horizontal position stays at 0.
            scrollView.smoothScrollTo(0, llCommentLabel.top)
        }
    }
}
