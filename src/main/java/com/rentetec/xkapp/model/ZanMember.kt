/*
 * Plain immutable record of one member's account and display fields.
 */
package com.rentetec.xkapp.model

data class ZanMember(val accountId: String,
                     val avatar: String,
                     val gender: String,
                     val nickname: String
)
