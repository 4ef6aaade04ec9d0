/*
 * Immutable factory code with car series and model ids, all three required.
 */
package com.rentetec.xkapp.model.body

data class FinancialConfigBody(
    val factory: Int,
    val carSeriesId: Int,
    val carModelId: Int
)
