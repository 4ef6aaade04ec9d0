/*
 * Immutable pairing of a province code with its province name.
 */
package com.rentetec.xkapp.config.http.bean.shop

data class ShopProvinceModel (
    val provinceCode:String,
    val provinceName:String
)
