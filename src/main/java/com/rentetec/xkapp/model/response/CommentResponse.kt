/*
 * Wraps a nullable list of Comment in a BasePageResponse subclass.
 */
package com.rentetec.xkapp.model.response

import com.rentetec.xkapp.model.Comment

data class CommentResponse(val data: ArrayList<Comment>?) : BasePageResponse()
