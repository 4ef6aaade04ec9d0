/*
 * Holds random tags and a result code; the tag list may be null.
 */
package com.rentetec.xkapp.config.http.bean

data class BFetchRandomTag(val list: MutableList<RandomTag>?, val result: Int)
