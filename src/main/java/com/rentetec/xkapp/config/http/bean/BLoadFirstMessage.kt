/*
 * Pairs a numeric result code with a Stat value, both non-null.
 */
package com.rentetec.xkapp.config.http.bean

data class BLoadFirstMessage(val result: Int, val stat: Stat)
