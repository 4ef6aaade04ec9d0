package com.rentetec.xkapp.model

/**
 * DESCRIPTION :发现页的实体
 */
data class ExploreInitData constructor(
    val bannerList: ArrayList<BannerBean> = arrayListOf(),
    val hotNewsList: ArrayList<BannerBean> = arrayListOf(),
    val mediaList: ArrayList<Media> = arrayListOf(),
)
