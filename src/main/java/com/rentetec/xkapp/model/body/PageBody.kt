package com.rentetec.xkapp.model.body

/**
 * Paging of a list request: startPage counts from 1; pageSize rows a page. The list bodies
 * extend it and add their own fields.
 */
open class PageBody(
    var startPage: Int = 1,
    var pageSize: Int = 10
)
