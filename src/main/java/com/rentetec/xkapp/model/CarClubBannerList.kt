/*
 * Immutable banner record whose start and end dates are Long values.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

/**
 * Implements Serializable so a banner can pass through Java serialization; every field is a
 * non-null val.
 */
data class CarClubBannerList(
        val bannerName: String,
        val bannerType: Int,
        val cd: Long,
        val endDate: Long,
        val fileUrl: String,
        val id: Int,
        val pagePath: String,
        val showType: Int,
        val startDate: Long,
        val status: Int,
        val types: Int,
        val ud: Long
) : Serializable
