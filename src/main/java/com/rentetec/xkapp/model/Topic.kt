/*
 * Holds one topic record as a Serializable data class whose properties are all read-only, so a
 * topic is passed around whole, for example in the TopicRanking list. Timestamps are Long values,
 * while flags such as question and rewards are Ints that the extension functions treat as set only
 * when they equal 1.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

/**
 * description：话题bean
 */
data class Topic(
    /** 话题id*/
    val id: Int,
    /** 话题标题*/
    val topic: String,
    /** 用户:2,系统:1,*/
    val types: Int,
    /** 创建时间戳*/
    val ct: Long,
    val cid: Int,
    /** 话题结束时间戳*/
    val endTime: Long,
    val images: String,
    /** 话题新鲜度衰减*/
    val newTime: Long,
    /** 是否有投票：1 有*/
    val question: Int,
    val questionEndTime: Long,
    val questionStartTime: Long,
    /** 投票状态*/
    val questionStatus: Int,
    val remark: String,
    val rewards: Int,
    val setTop: Int,
    val startTime: Long,
    val status: Int,
    val useNum: Int,
    val activity: Int,
    val topicQuestionEntity: Any,
    val activityEntity: Any,
    /** 投票详情*/
    val voteEntity: Vote?
): Serializable {

    /**
     * Values for the types field: a system topic has types equal to 1, and a user topic has types
     * equal to 2.
     */
    companion object {
        /** 系统话题*/
        const val TYPE_SYSTEM = 1
        /** 用户话题*/
        const val TYPE_USER = 2
    }
}
