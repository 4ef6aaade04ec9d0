/*
 * Holds one media post (video, pictures or article) with its cover size, location and lists of
 * files, articles, topics and labels. Because it is Serializable, every list element class must
 * also be Serializable for the whole object to serialize.
 */
package com.rentetec.xkapp.model.body

import com.rentetec.xkapp.model.MediaArticleEntity

import java.io.Serializable
import java.util.ArrayList

//视频图片文章实体类
data class CreateMediaBody(
    var title : String = "",
    var types : Int = 0,
    var topicInfo : String? = null, //话题位置信息
    var cover : String? = null,
    var coverHeight : Int = 0,
    var coverWidth : Int = 0,
    var video : String? = null,
    var city : String? = null,
    var province : String? = null,
    var clueId : Int? = null,
    var address : String? = null,
    var duration : String? = null,
    var mediaFileEntityList: ArrayList<MediaFileEntity> = arrayListOf(),
    var mediaArticleEntityList: ArrayList<MediaArticleEntity> = arrayListOf(),
    var topicEntityList : ArrayList<TopicEntity> = arrayListOf(), //话题
    var labelEntityList : ArrayList<LabelEntity> = arrayListOf() //标签
) : Serializable {
    /**
     * These are the values meant for types; nothing in the class checks them, and the default 0
     * matches none of them.
     */
    companion object{
        const val VIDEO = 1 //视频
        const val PICTURE = 2 //图片
        const val ARTICLE = 3 //文章
    }
}
