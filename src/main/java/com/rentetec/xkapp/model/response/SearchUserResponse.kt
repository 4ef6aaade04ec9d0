/*
 * Extends BasePageResponse with a nullable list of UserProfile search results.
 */
package com.rentetec.xkapp.model.response

import com.rentetec.xkapp.model.UserProfile

data class SearchUserResponse(val data: ArrayList<UserProfile>?) : BasePageResponse()
