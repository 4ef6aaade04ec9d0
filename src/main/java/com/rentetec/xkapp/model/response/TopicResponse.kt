/*
 * Extends BasePageResponse with a nullable list of Topic items.
 */
package com.rentetec.xkapp.model.response

import com.rentetec.xkapp.model.Topic

data class TopicResponse(val data: ArrayList<Topic>?)  : BasePageResponse()
