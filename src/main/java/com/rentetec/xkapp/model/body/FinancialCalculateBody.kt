/*
 * Mutable calculation inputs, where each number defaults to 0 and carPrice defaults to the text
 * "0.0".
 */
package com.rentetec.xkapp.model.body

data class FinancialCalculateBody(
    var factory: Int = 0,
    var carSeriesId: Int = 0,
    var carModelId: Int = 0,
    var bankId: Int = 0,
    var ratio: Int = 0,
    var month: Int = 0,
    var carPrice: String = "0.0"
)
