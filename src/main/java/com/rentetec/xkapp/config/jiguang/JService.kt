package com.rentetec.xkapp.config.jiguang

import cn.jpush.android.service.JCommonService

/**
 * @describe 极光推送service
 */
class JService : JCommonService()
