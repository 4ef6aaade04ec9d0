/*
 * Serializable comment record with author, media and parent-content fields; certified is stored as
 * an Int and read as a Boolean through isCertified.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

data class MyComment(
    val commentId: Int,
    val content: String,
    val cerDetail: String,
    val certified: Int,
    val cid: Int,
    val ct: Long,
    val follow: Int,
    val headImg: String,
    val levelFlag: Int,
    val medalUrl: String,
    val mediaTitle: String,
    val mid: Int,
    val nickName: String,
    val parContent: String,
    val status: Int,
    val targetName: String,
    val type: Int,
    val types: Int
) : Serializable {
    /**
     * Named constants for the type values 1 and 2.
     */
    companion object{
        const val TYPE_REPLY_MEDIA = 1
        const val TYPE_REPLY_COMMENT = 2
        
    }
    /**
     * True only when certified is exactly 1; 0 or any other value gives false.
     */
    val isCertified get() = certified == 1
}
