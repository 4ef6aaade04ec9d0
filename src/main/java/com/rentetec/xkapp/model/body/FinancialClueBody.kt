/*
 * Mutable set of a car choice, bank terms, contact details and location. Numbers default to 0, and
 * text mostly defaults to empty.
 */
package com.rentetec.xkapp.model.body

data class FinancialClueBody(
    var factory: Int = 0,
    var carSeriesId: Int = 0,
    var carModelId: Int = 0,
    var bankId: Int = 0,
    var ratio: Int = 0,
    var month: Int = 0,
    var name: String = "",
    var phone: String = "",
    var provinceId: Int = 0,
    var cityId: Int = 0,
    var dealerId: Int = 0,
    var ss: String = "123"
)
