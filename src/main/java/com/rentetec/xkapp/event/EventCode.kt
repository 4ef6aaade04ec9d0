package com.rentetec.xkapp.event

/**
 * Codes carried in EventMessage.code. Each constant's ordinal follows this order, so reordering
 * changes ordinal values.
 */
enum class EventCode {
    LOGIN_OUT,//退出登录
    LOGIN_SUCCESS,//已登录
    REFRESH,//刷新
    SHIFT_TO_TOPIC,//从详情进入到话题
    RECEIVE_VIDEO_DATA,//接收到视频数据并播放
    REFRESH_FOLLOW,//检测关注列表有变化
    EVENT_ACTION_PAY_RESULT,//充值或支付结果
    EVENT_ACTION_SCAN_RESULT,//司机扫包车二维码结果
    EVENT_ACTION_SCAN_BANK_RESULT,//扫银行相关扫码结果
    EVENT_SHOW_HIDE_BOTTOM_TAB,//显示隐藏底部TAB
    EVENT_SHOW_SHARE,//分享
    EVENT_SHOW_SHARE_FLUTTER,//分享 flutter页面
    EVENT_SHOW_LIFE_TAB,//显示生活TAB
    EVENT_SYNC_COMMENT_DIALOG,//同步评论
    EVENT_SYNC_UPDATE_COMMENT_AND_POST,//同步发布结果
    EVENT_SYNC_UPDATE_QA_POST,//同步发布QA结果
    EVENT_SYNC_UPDATE_CLUB_LOHAS,//同步生活库
    EVENT_UPDATE_VEHICE,//更新车辆
    EVENT_FLUTTER_JUMP_USERINFO_PAGE,//flutter 界面跳转 个人资料页面
    EVENT_UPDATE_FM_TOKEN, // 更新fm token
    EVENT_RECOMMEND, // 商城推荐左右滑动
    EVENT_SYNC_UPDATE_COMMUNITY_POST,//同步社区
    ;
}
