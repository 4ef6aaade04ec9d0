/*
 * Wraps one read-only integer cid that has no default value.
 */
package com.rentetec.xkapp.model.body

data class CIDBody(val cid: Int)
