package com.rentetec.xkapp.config.http.bean.carclub

/**
 * description ---车友列表数据
 */
data class ClubMember(val province: String,
                      val city: String,
                      val car: String,
                      var attentioned: Boolean,
                      val followed: Boolean,
                      val id: Int,
                      val nickname: String,
                      val portrait: String,
                      val modelName: String)
