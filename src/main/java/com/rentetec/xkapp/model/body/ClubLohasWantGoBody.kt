/*
 * Holds fmToken and activity_id as nullable strings, both null by default.
 */
package com.rentetec.xkapp.model.body

data class ClubLohasWantGoBody(
    var fmToken: String? = null,
    var activity_id: String? = null
)
