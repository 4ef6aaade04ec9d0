/*
 * Holds a single string, the new password, as a request payload.
 */
package com.rentetec.xkapp.model.body

data class SetFirstPayPasswordBody(val newPassword: String)
