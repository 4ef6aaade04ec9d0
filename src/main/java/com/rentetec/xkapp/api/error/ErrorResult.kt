/*
 * Mutable holder for an error's code, message, show flag and index.
 */
package com.rentetec.xkapp.api.error

data class ErrorResult(
    var errorCode: Int = 0,
    var errorMsg: String? = "",
    var show: Boolean = false,
    var apiIndex: Int = 0
)
