/*
 * Bundles sign-in, task and collect/like data; each field starts as null or zero and can be set
 * later.
 */
package com.rentetec.xkapp.model

data class SignInitData(
    var signInfoData: SignInfo? = null,
    var taskData: UserTask? = null,
    var fmbData: Int = 0,
    var collectLike: SignCollectLikes? = null,//收藏与喜欢
)
