/*
 * Serializable data record of one media article's detail, holding its blocks, topics, labels and
 * counters, plus two derived flags.
 */
package com.rentetec.xkapp.model

import com.rentetec.xkapp.ext.setEmptyToZero

import java.io.Serializable
import java.util.ArrayList

/**
 * Only fav, mediaLike, follow and mediaCollect are var and can change after construction.
 */
data class MediaDetail(
    val best: Int,
    val cerDetail: String,//自媒体认证描述
    val certified: Int,//是否认证 1 已认证 0 未认证
    val city: String,
    val comment: Int,//评论数
    val cover: String,
    val coverHeight: Int,
    val coverWidth: Int,
    var fav: Int,
    var mediaLike: Int,//是否已点赞
    var follow: Int,
    val headImg: String,
    val ct: Long,//创建时间
    val id: Int,
    val cid: Int,
    val levelFlag: Int,//权重
    val mediaArticleEntityList: ArrayList<MediaArticleEntity>?,
    val nickName: String,
    val province: String,
    val pv: Int,//阅读数
    val share: Int,
    val title: String,//文章标题
    val topicEntityList: ArrayList<Topic>,//话题
    val topicInfo: String,//话题信息
    val video: String,
    val medalUrl:String,//勋章
    val labelEntityList: ArrayList<Label>?,
    val cv: Int,//点赞数
    var mediaCollect: Int,//是否收藏
    val bannerEntity: BannerBean?,
    val voteEntity: Vote?,
    val clueId: Int,
    val clueName: String,
) : Serializable {
    /**
     * Passes mediaCollect through setEmptyToZero and counts any nonzero result as collected.
     */
    val isFavorite: Boolean
        get() = setEmptyToZero(mediaCollect) != 0

    /**
     * Only 1 counts as certified; 0 or any other value gives false.
     */
    val isCertified: Boolean
        get() = certified == 1
}
