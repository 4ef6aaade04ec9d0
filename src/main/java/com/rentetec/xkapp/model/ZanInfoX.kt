/*
 * Pairs a myZan value with a mutable list of ZanMember entries.
 */
package com.rentetec.xkapp.model

data class ZanInfoX(val myZan: Int, val zanMembers: ArrayList<ZanMember>)
