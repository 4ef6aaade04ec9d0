/*
 * Holds a mutable ratio, defaulting to 0, alongside a month list.
 */
package com.rentetec.xkapp.model

import java.util.ArrayList

/**
 * Each instance starts with its own empty, mutable month list.
 */
data class RatioInfo(
    var ratio:Int=0,
    val monthList:ArrayList<Int> = arrayListOf()
)
