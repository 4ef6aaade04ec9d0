package com.rentetec.xkapp

/**
 * The styleable arrays the project's custom views read by index, under the names their callers
 * use. res/values/attrs.xml orders each array's attributes so that the indices match.
 */
object StyleableAttrs {
    val GlobalLayout: IntArray = R.styleable.GlobalLayout
    val turnoverTextView: IntArray = R.styleable.TurnoverTextView
    val turnoverButton: IntArray = R.styleable.TurnoverButton
    val captureViewAttrs: IntArray = R.styleable.CaptureView
}
