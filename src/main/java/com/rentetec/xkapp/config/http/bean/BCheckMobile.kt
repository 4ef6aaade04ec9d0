/*
 * Holds a mobile check reply: a pass flag and a numeric result.
 */
package com.rentetec.xkapp.config.http.bean

data class BCheckMobile(val pass: Boolean, val result: Int)
