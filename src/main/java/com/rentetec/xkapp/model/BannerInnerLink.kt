package com.rentetec.xkapp.model

data class BannerInnerLink(
    val targetId: Int,
    val targetType: Int,
    val url: String
) {

    /**
     * Codes run 1 to 16 with no gaps or repeats; each trailing comment names its detail page.
     */
    companion object {
        const val TYPE_ARTICLE = 1//玩车详情
        const val TYPE_STATUS = 2//动态详情
        const val TYPE_VIDEO = 3//视频详情
        const val TYPE_TOPIC_DETAIL = 4//话题详情
        const val TYPE_ACT_DETAIL = 5//活动详情
        const val TYPE_QA_DETAIL = 6//问答详情
        const val TYPE_CAR_DETAIL = 7//车型详情
        const val TYPE_OFFICIAL_ARTICLE = 8//官方玩车详情
        const val TYPE_OFFICIAL_STATUS = 9//官方动态详情
        const val TYPE_OFFICIAL_VIDEO = 10//官方视频详情
        const val TYPE_FM_COMMODITY_DETAIL = 11//商品详情
        const val TYPE_HOT_NEWS = 12//热点资讯
        const val TYPE_DRAW_LOTTERY = 13//抽奖详情
        const val TYPE_MALL = 14//积分商城详情
        const val TYPE_GAME = 15//游戏详情
        const val TYPE_HOT_ACTIVITY = 16//热门活动
    }
}
