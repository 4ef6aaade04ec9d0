/*
 * Bundles mobile number, new password and verify code, all three non-null strings.
 */
package com.rentetec.xkapp.model.body

data class ChangingBankCardPasswordBody(val mobile:String,val newPassword:String,val verifyCode:String)
