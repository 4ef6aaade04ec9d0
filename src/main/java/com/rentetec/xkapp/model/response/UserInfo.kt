/*
 * User fields default to empty or zero, and isPartner is true only when partner equals 1.
 */
package com.rentetec.xkapp.model.response

data class UserInfo(
    var id: Int = 0,
    var nickname: String = "",
    var mobile: String = "",
    var avatar: String = "",
    var province: String = "",
    var city: String = "",
    var newFlag: Int = 0,
    var partner: Int = 0,
    var carMaster: Int = 0,
) {

    fun isPartner() = partner == 1

    /**
     * Flag type constants: login is 0 and register is 1.
     */
    companion object{
        const val FLAG_TYPE_LOGIN = 0
        const val FLAG_TYPE_REGISTER = 1
    }
}
