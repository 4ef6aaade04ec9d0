/*
 * Holds one question record with its author, vehicle type, paging and timestamp fields, plus a
 * nested official answer and image list, as a Java-serializable value object.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

/**
 * Only follow, likes, ifLike and isAccept are mutable, and data-class equals and hashCode include
 * them, so changing one while the instance is a hash key breaks lookups; serializing also needs
 * the nested answer, image items and certified value to be Serializable.
 */
data class QABean(val accept: Int,
                  val acceptTime: Long,
                  val carType: Int,
                  val carTypeName: String,
                  val cerDetail: String,
                  val certified: Any,
                  val cid: Int,
                  val content: String,
                  val ct: Long,
                  val distance: Int,
                  var follow: Boolean,
                  val headImg: String,
                  val id: Int,
                  val isHot: Boolean,
                  val isOpen: Boolean,
                  val levelFlag: Int,
                  var likes: Int,
                  val medalUrl: String,
                  val nickName: String,
                  val pageSize: Int,
                  val picUrl: String,
                  val questionOfficialAnswer: QuestionOfficialAnswer,
                  val questionType: Int,
                  val questionTypeFirst: Int,
                  val questionTypeName: String,
                  val startPage: Int,
                  val status: Int,
                  val views: Int,
                  val createTime: Long,
                  val updateTime: Long,
                  val types: Int,
                  var ifLike: Boolean,
                  val picUrls: ArrayList<ImgUrl>,
                  var isAccept: Boolean
) : Serializable
