package com.rentetec.xkapp.model

import java.io.Serializable

/**
 * Both flags default to 0, meaning off, when not passed.
 */
data class ParamEntity(
    //车辆绑定:0关闭，1开启
    val car_binding:Int=0,
    //飞燕限时活动 0.关闭 1.开启（关闭-无图标,关闭-无入口,关闭-无活动）
    val task_flag:Int=0,
):Serializable
