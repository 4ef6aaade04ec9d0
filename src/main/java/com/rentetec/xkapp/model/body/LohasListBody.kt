/*
 * Paging holder where province and startPage are mutable, so one instance can be reused for the
 * next page; the defaults are page 1, size 10.
 */
package com.rentetec.xkapp.model.body

data class LohasListBody(
    val status: Int,
    var province: String = "",
    var startPage: Int = 1,
    val pageSize: Int = 10,
    val whole: Int = 0
)
