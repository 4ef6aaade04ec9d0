package com.rentetec.xkapp.model

/**
 * 单个字段数据
 * @param stateName 字段名称
 * @param stateId 字段ID
 * @param selected 是否选中
 */
data class ClubLohasStateData(
    val stateName: String= "",
    val stateId: Int = 1,
    var selected: Boolean = false
) {
}
