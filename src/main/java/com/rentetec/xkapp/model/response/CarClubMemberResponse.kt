/*
 * Wraps a nullable list of CarClubMemberList in a BasePageResponse subclass.
 */
package com.rentetec.xkapp.model.response

data class CarClubMemberResponse(val data: ArrayList<CarClubMemberList>?) : BasePageResponse()
