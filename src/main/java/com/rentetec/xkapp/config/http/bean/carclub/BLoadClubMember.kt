/*
 * Holds ClubMember entries in a MutableList, so its contents can change after construction.
 */
package com.rentetec.xkapp.config.http.bean.carclub

data class BLoadClubMember(val list: MutableList<ClubMember>,
                           val result: Int)
