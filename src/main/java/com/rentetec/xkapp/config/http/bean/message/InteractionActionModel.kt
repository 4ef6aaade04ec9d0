package com.rentetec.xkapp.config.http.bean.message

/**
 * Only cover and nickname are nullable; portrait is declared non-null.
 */
data class InteractionActionModel(
    val cover: String?,//封面
    val like: Int,//颜值总数
    val nickname: String?,//昵称
    val mediaType: Int,//媒体类型
    val media: Int,//社区文件id
    val portrait: String,//头像
    val category: Int  //操作类型
)
