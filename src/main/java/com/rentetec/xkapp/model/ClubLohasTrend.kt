/*
 * Serializable data record of one trend entry; all fields are read-only and required, and their
 * types vary: likes, replies, views and sharetimes are Strings, flag-like fields mix Int, Boolean
 * and String.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

/**
 * timeline is the only Long field, and photoArr the only list, beside the single photo String.
 */
data class ClubLohasTrend(
    val accountId: String,
    val avatar: String,
    val cover: String,
    val coverVal: String,
    val description: String,
    val digest: String,
    val gender: String,
    val id: String,
    val isFollow: Int,
    val isManager: Boolean,
    val isMyself: Int,
    val isTop: String,
    val isZan: Int,
    val isadmin: String,
    val likes: String,
    val nickname: String,
    val photo: String,
    val photoArr: List<String>,
    val replies: String,
    val sharetimes: String,
    val timeline: Long,
    val title: String,
    val views: String
):Serializable
