/*
 * Single mutable field defaulting to null, so an empty body can be filled later.
 */
package com.rentetec.xkapp.model.body

data class CertifiedPartnerBody(
    var smsCode: String? = null//短信验证码
)
