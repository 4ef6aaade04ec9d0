package com.rentetec.xkapp.model.response

data class BaseResult<T>(
        val code: Int = 0,
        val msg: String? = null,
        val data: T? = null
) {

    /**
     * Only code 0 is success; msg is not checked.
     */
    fun isSuccess(): Boolean = code == 0

    /**
     * Also false when data is null.
     */
    fun isValid(): Boolean = isSuccess() && data != null

    // Treats empty payloads such as "[]" or "{}" as no data
    val isValidData: Boolean
        get() = isSuccess() && data != null && data.toString().length > 2

}
