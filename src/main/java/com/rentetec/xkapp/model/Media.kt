/*
 * A serializable record of one media post: author, location, counters, flags and optional attached
 * file, article, topic and label lists. Integer flags become Booleans through getters, and
 * companion constants name content kinds by integer code.
 */
package com.rentetec.xkapp.model

import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.model.body.LabelEntity
import com.rentetec.xkapp.model.body.TopicEntity
import java.io.Serializable

/**
 * Only fav, follow and mediaLike are var, so they can change in place while other fields stay
 * fixed; the four list fields may be null.
 */
data class Media(
        val address: String,
        val city: String,
        val clubId: Int,
        val comment: Int,
        val commentContent: String,
        val commentHeadImg: String,
        val commentNickName: String,
        val creator: Int,
        val cid: Int,
        val ct: Long,
        var fav: Int,
        val fileNum: Int,
        var follow: Int,
        val headImg: String,
        val id: Int,
        val levelFlag: Int,
        var mediaLike: Int,
        val nickName: String,
        val province: String,
        val pv: Int,
        val setTop: Int,
        val share: Int,
        val status: Int,
        val title: String,
        val topEndTime: String,
        val topStartTime: String,
        val topTime: String,
        val topicInfo: String,
        val types: Int,
        val video: String,
        val cover: String,
        val certified: Int,
        val cerDetail: String,
        val mediaFileEntityList: ArrayList<MediaFileEntityResponse>?,
        val mediaArticleEntityList: ArrayList<MediaArticleEntity>?,
        val topicEntityList: ArrayList<TopicEntity>?,
        val labelEntityList: ArrayList<LabelEntity>?,
        val medalUrl: String,
        val best: Int,
        val mediaCollect: Int,
        val canComment:Int
) : Serializable{
    /**
     * Declared in the body, top is left out of equals, hashCode, toString and copy, and starts at
     * 0, so isTop is false until it is set.
     */
    var top = 0
    val isCertified: Boolean
        get() = certified == 1

    /**
     * The flag goes through setEmptyToZero and must then equal exactly 1; a value of 2 gives
     * false.
     */
    val isCommentAvailable: Boolean
        get() = canComment.setEmptyToZero() == 1

    /**
     * Any nonzero value counts here, so 2 gives true.
     */
    val isFavorite: Boolean
        get() = mediaCollect.setEmptyToZero() != 0

    val isBest: Boolean
        get() = best==1

    val isTop: Boolean
        get() = top==1

    /**
     * The codes run 1 to 13, each distinct.
     */
    companion object {
        const val TYPE_USER_VIDEO = 1
        const val TYPE_USER_PICTURE = 2
        const val TYPE_USER_ARTICLE = 3
        const val TYPE_OFFICIAL_PICTURE_TEXT = 4
        const val TYPE_OFFICIAL_VIDEO = 5
        const val TYPE_OFFICIAL_ARTICLE = 6
        const val TYPE_QA = 7
        const val TYPE_LIVE_PREVIEW = 8
        const val TYPE_CAR_CLUB_ACT = 9
        const val TYPE_INSTRUCTION_BOOK = 10
        const val TYPE_CAR_MODEL = 11
        const val TYPE_PURCHASE = 12
        const val TYPE_FM_CAR = 13
    }

}
