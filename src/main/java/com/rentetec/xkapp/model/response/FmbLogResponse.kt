package com.rentetec.xkapp.model.response

/**
 * Description: Fmb记录
 */
data class FmbLogResponse(
        val fmbList: ArrayList<FmbLog>
)
