/*
 * Extends PageBody with a mutable fmToken that defaults to empty; the generated equality compares
 * only that token.
 */
package com.rentetec.xkapp.model.body

data class MyClubLohasBody(var fmToken: String = "") : PageBody()
