/*
 * Holds list filters and paging: page 1, ten rows, iscarowner null.
 */
package com.rentetec.xkapp.model.body

data class ClubLohasListBody(
    var status: Int = 0,
    var province: String = "0",
    var cityCode: String= "0",
    var startPage: Int = 1,
    var pageSize: Int = 10,
    var iscarowner: Int? = null
)
