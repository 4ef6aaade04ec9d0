/*
 * Exposes the generated RoundImageView styleable array and its corner attribute indices. Pass
 * styleable to obtainStyledAttributes, then read each corner from the result by these indices.
 */
package com.welratec.roundimageview

import com.rentetec.xkapp.R

/**
 * RoundImageView's styleable (res/values/attrs.xml) and the indices of its corner attributes.
 */
object RoundImageViewAttrs {
    val styleable: IntArray = R.styleable.RoundImageView
    val round: Int = R.styleable.RoundImageView_rivRound
    val topLeft: Int = R.styleable.RoundImageView_rivTopLeft
    val topRight: Int = R.styleable.RoundImageView_rivTopRight
    val bottomRight: Int = R.styleable.RoundImageView_rivBottomRight
    val bottomLeft: Int = R.styleable.RoundImageView_rivBottomLeft
}
