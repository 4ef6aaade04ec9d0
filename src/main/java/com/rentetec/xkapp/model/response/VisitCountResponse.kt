package com.rentetec.xkapp.model.response

import java.io.Serializable

/**
 * 访问次数相关
 */
data class VisitCountResponse(
    val accept: Int = 0,
    val ask: Int = 0
): Serializable
