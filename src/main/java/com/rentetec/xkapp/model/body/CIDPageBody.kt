/*
 * Extends PageBody with a mutable cid that defaults to 0.
 */
package com.rentetec.xkapp.model.body

data class CIDPageBody(var cid: Int = 0) : PageBody()
