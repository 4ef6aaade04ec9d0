/*
 * Extends PageBody with a required groupClassic, and the generated equals compares only
 * groupClassic, ignoring inherited fields.
 */
package com.rentetec.xkapp.model.body

data class HotNewsBody(
    val groupClassic: Int
) : PageBody()
