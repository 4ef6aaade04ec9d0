/*
 * Immutable pair of a factory code and a province id.
 */
package com.rentetec.xkapp.model.body

data class FactoryProvinceBody(
    val factory: Int,
    val provinceId: Int
)
