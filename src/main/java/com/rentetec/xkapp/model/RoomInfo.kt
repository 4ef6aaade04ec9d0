package com.rentetec.xkapp.model

/**
 * name        直播间名称
 * cover_img   背景墙url
 * feeds_img   分享图url
 * share_img   分享图url
 * start_time  直播开始时间  YYYY-MM-DD HH:mm
 * end_time    直播结束时间  YYYY-MM-DD HH:mm
 * anchor_name 主播昵称
 * creater_openid主播openid
 * close_like   是否关闭点赞 1关闭
 * close_goods  是否关闭货架 1关闭
 * close_comment是否关闭评论 1关闭
 * roomid      直播间id
 */
data class RoomInfo(
    val anchor_name: String,
    val close_comment: Int,
    val close_goods: Int,
    val close_kf: Int,
    val close_like: Int,
    val close_replay: Int,
    val cover_img: String,
    val creater_openid: String,
    val customerEntity: CustomerEntity,
    val end_time: String,
    val feeds_img: String,
    var isFollow:Boolean,
    val is_feeds_public: Int,
    val live_status: Int,
    val live_type: Int,
    val name: String,
    val roomid: Int,
    val share_img: String,
    val start_time: String,
    val views: Int
)
