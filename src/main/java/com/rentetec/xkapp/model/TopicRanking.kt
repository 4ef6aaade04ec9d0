/*
 * Pairs a nullable topic list with a mutable status, which starts at STATUS_INIT (0, not shown).
 */
package com.rentetec.xkapp.model

data class TopicRanking(
    /** 话题列表*/
    val dataList: List<Topic>?,
    var status: Int = 0
){

    companion object {
        /** 初始化状态，不展示*/
        const val STATUS_INIT = 0
        /** 排行榜展开*/
        const val STATUS_EXPANDED = 2
        /** 排行榜收起*/
        const val STATUS_COLLAPSED = 1
    }
}
