/*
 * Update-check envelope where code 0 means success; isValid also requires non-null UpdateData.
 */
package com.rentetec.xkapp.model.response

data class UpdateResponse(
    val code: Int = 0,
    val msg: String? = null,
    val data: UpdateData? = null
) {

    fun isSuccess(): Boolean {
        return code == 0
    }

    fun isValid(): Boolean {
        return isSuccess() && data != null
    }
}
