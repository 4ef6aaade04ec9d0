/*
 * Serializable share request holding a question id and type, with companion constants naming share
 * destinations.
 */
package com.rentetec.xkapp.model.body

import java.io.Serializable

/**
 * 问题分享
 * */
data class QuestionShareBody(
    val id : Int //问题ID
    ,val type : Int
): Serializable{
    /**
     * Compile-time constants are inlined wherever referenced.
     */
    companion object{
        const val SHARE_SCENE_SESSION = 0//分享到好友
        const val SHARE_SCENE_TIME_LINE = 1//分享到朋友圈
        const val SHARE_COPY = 2//分享复制内容
    }
}
