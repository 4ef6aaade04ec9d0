package com.rentetec.xkapp.model.body

/**
 * page counts from 1, while stage and s_page start at 0; all fields are mutable.
 */
data class ClubLohasHomeListBody(
    var page: Int = 1,//页码
    var limit: Int = 10,//每页行数
    var city: String = "全国",//default:全国
    var stage: Int = 0,    //default:0
    var s_page: Int = 0  //default:0
)
