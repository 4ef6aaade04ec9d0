/*
 * Groups four document image URLs and a vin string into one payload for submission.
 */
package com.rentetec.xkapp.model.body

data class SubmitMoreInformationBody(
    val certFrontUrl: String,   // 证件正面
    val certBackUrl: String,    // 证件反面
    val driveLicenseFrontUrl: String,   // 行驶证正面
    val driveLicenseBackUrl: String,    // 行驶证反面
    val vin: String // 车架码
)
