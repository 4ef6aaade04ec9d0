/*
 * Holds the server paths for club activities as compile-time constants on a companion object, all
 * under /app/api/clueActivity/ with a leading slash, so callers must add a base host. The paths
 * cover province and city lists, the home and full activity lists, my activities, detail,
 * registration and activity threads.
 */
package com.rentetec.xkapp.api

/**club/lohas link */
class URL_CLUB_LOHAS {

    /**
     * Further clueActivity paths (like, commentPage, myLike) are defined in URL instead of here.
     */
    companion object {

        /**
         * 获取车友会城市列表数据 */
        const val API_CLUB_LOHAS_CITY = "/app/api/clueActivity/city"

        /**
         * 获取活动详情数据 */
        const val API_CLUB_LOHAS_DETAIL = "/app/api/clueActivity/detail"

        /**
         * 获取活动话题详情 */
        const val API_CLUB_LOHAS_HIGHLIGHT = "/app/api/clueActivity/threadDetail"

        /**
         * 获取首页（活动专栏）list */
        const val API_CLUB_LOHAS_HOME_LIST = "/app/api/clueActivity/home"

        /**
         * 获取首页（所有活动）list */
        const val API_CLUB_LOHAS_LIST = "/app/api/clueActivity/list"

        /**
         * 获取我的活动list */
        const val API_CLUB_LOHAS_MINE = "/app/api/clueActivity/myActivity"

        /**
         * 获取车友会省列表数据 */
        const val API_CLUB_LOHAS_PROVINCE = "/app/api/clueActivity/province"

        /**
         * 报名车友会活动APPLY */
        const val API_CLUB_LOHAS_REGISTER = "/app/api/clueActivity/apply"

        /**
         * 活动话题动态list */
        const val API_CLUB_LOHAS_TREND = "/app/api/clueActivity/threadList"

    }
}
