/*
 * Adds an activityId, default 0, to the fields inherited from PageBody.
 */
package com.rentetec.xkapp.model.body

data class ClubLohasTrendBody(
    var activityId: Int = 0
) : PageBody()
