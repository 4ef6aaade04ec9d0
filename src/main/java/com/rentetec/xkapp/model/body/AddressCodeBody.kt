package com.rentetec.xkapp.model.body

/**
 * @param address_code 地址代码
 */
data class AddressCodeBody(
    val address_code: String
)
