/*
 * Holds one forum post as a flat record: author profile, post text and images, counts and flags.
 * Most values are strings. isFollow, isMyself and isZan are integers, isManager is a Boolean, and
 * timeline is a Long. photoArr carries an image list alongside the single photo string.
 */
package com.rentetec.xkapp.model

data class ClubLohasHighlight(
    val accountId: String,
    val audit: String,
    val avatar: String,
    val content: String,
    val curCredit: String,
    val description: String,
    val digest: String,
    val fans: String,
    val forumId: String,
    val forumName: String,
    val gender: String,
    val isFollow: Int,
    val isManager: Boolean,
    val isMyself: Int,
    val isTop: String,
    val isZan: Int,
    val isadmin: String,
    val level: String,
    val likes: String,
    val nickname: String,
    val photo: String,
    val photoArr: List<String>,
    val postId: String,
    val replies: String,
    val sharetimes: String,
    val show: String,
    val sightml: String,
    val tid: String,
    val timeline: Long,
    val title: String,
    val views: String
)
