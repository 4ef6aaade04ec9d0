/*
 * Pairs fmToken and id with a ClubLohasRegisterUser list, empty by default.
 */
package com.rentetec.xkapp.model.body

import com.rentetec.xkapp.model.ClubLohasRegisterUser

data class ClubLohasRegisterBody(
    var fmToken: String = "",
    var id: Int = 0,
    var data: ArrayList<ClubLohasRegisterUser> = ArrayList()
)
