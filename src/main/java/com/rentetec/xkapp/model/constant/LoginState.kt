/*
 * Integer login-state codes: none 0, login 1, logout 2.
 */
package com.rentetec.xkapp.model.constant

class LoginState {
    companion object {
        const val STATE_NONE = 0
        const val STATE_LOGIN = 1
        const val STATE_LOGOUT = 2
    }
}
