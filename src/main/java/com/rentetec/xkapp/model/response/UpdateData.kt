package com.rentetec.xkapp.model.response

/**
 * 版本更新数据
 */
data class UpdateData(
    val fileUrl: String,
    val remark: String,
    val type: Int,
    val versionCode: Int,
    val versionName: String

) {
}
