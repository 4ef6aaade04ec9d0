/*
 * Adds an optional fmToken to the fields inherited from PageBody.
 */
package com.rentetec.xkapp.model.body

data class ClubLohasMyCommentBody(
    var fmToken: String? = null
) : PageBody()
