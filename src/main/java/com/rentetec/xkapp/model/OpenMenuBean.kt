/*
 * Describes one menu display configuration entry as a serializable record of group, code, name,
 * type, value and remark strings plus an integer id, with shared string keys kept in the companion
 * object.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

/**
 * 菜单显示配置
 */
data class OpenMenuBean(
    val groupCode: String,
    val id: Int,
    val paramCode: String,
    val paramName: String,
    val paramType: String,
    val paramValue: String,
    val remark: String
) : Serializable {
    /**
     * Compile-time string constants, so they can be used in when branches and annotations; none is
     * read inside this class itself.
     */
    companion object {
        const val OPEN_MENU_PARTNER = "open_menu_partner"
        const val OPEN_MENU_TOPIC = "open_menu_topic"
        const val OPEN_MENU_LIVE = "open_menu_live"
        const val OPEN_MENU_GAME = "open_menu_game"
        const val OPEN_MENU_GAME_COVER = "open_menu_game_img" // 游戏大厅图标(图片地址)
        const val OPEN_MENU_GAME_URL = "open_menu_game_url" // 游戏大厅url地址
        const val OPEN_UPLOAD_VIDEO_MAX_DURATION = "video_max_length" // 发布视频最大时长
        const val OPEN_MENU_PRIZE = "open_menu_draw_log" // 打开抽奖记录
        const val OPEN_MENU_RECOMMEND_LABEL = "open_menu_recommend_label" // 是否开启动态推荐标签功能
        const val OPEN_MENU_BANED_RULES = "black_list_rule"
        const val OPEN_MENU_FILE_BASE_URL = "file_base_url" // 静态资源基地址
        const val OPEN_MENU_ALI_YUN_CUSTOMER_SERVICE = "aliyun_customer_service_url"
    }
}
