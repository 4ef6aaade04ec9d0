package com.rentetec.xkapp.widget.vcedittext

import android.content.Context
import android.util.AttributeSet

/**
 * A numeric password field of boxes (the withdrawal password): like [VerificationCodeEditText],
 * but each digit shows as a dot and the field takes 6 digits unless the layout's maxLength says
 * otherwise.
 */
class PwdEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : VerificationCodeEditText(context, attrs, defStyleAttr) {

    override val defaultFigures: Int get() = 6

    override val masked: Boolean get() = true
}
