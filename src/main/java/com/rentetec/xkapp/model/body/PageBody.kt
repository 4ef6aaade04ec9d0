package com.rentetec.xkapp.model.body

import java.io.Serializable

/**
 * Paging of a list request: startPage counts from 1; pageSize rows a page. The list bodies
 * extend it and add their own fields. Serializable, so a list body can go in a screen's arguments.
 */
open class PageBody(
    var startPage: Int = 1,
    var pageSize: Int = 10
) : Serializable
