package com.rentetec.xkapp.model

/**
 * @category 收藏与喜欢
 */
data class SignCollectLikes(
    var target: String,
    var num: String
)
