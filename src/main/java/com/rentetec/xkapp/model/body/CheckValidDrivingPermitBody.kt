/*
 * Back URL precedes front URL, so positional construction must follow that order.
 */
package com.rentetec.xkapp.model.body

data class CheckValidDrivingPermitBody(
        val driveLicenseBackUrl:String,
        val driveLicenseFrontUrl:String
)
