package com.rentetec.xkapp.model.body

import com.rentetec.xkapp.model.UserLabel

/**
 * 优化资料
 * */
data class ProfileOptimizeBody(
    var id : Int = 0
    ,var mobile : String = ""
    ,var nickName : String = ""
    ,var headImg : String = ""
    ,var gender : Int = 0 //性别(0-无,1-男,2-女)
    ,var age : Int = 0 // 1-18岁以下,2-20岁以下,3-30岁以下
    ,var notes : String = "" //描述/个人说明
    ,var province : String = ""
    ,var city : String = ""
    ,var customerLabelEntityList : ArrayList<UserLabel> = ArrayList()
)
