/*
 * Holds an integer result plus msg, code and mobile strings, each nullable.
 */
package com.rentetec.xkapp.config.http.bean

data class BSendCode(val result:Int,val msg:String?,val code:String?,val mobile:String?)
