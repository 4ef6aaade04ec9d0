/*
 * Carries log_id, a WordsResult, integer words_result_num, and nullable error_code and error_msg.
 */
package com.rentetec.xkapp.config.http.bean

data class BVehicle(
    val log_id: Long,
    val words_result: WordsResult,
    val words_result_num: Int,
    val error_code: String?,
    val error_msg: String?
)
