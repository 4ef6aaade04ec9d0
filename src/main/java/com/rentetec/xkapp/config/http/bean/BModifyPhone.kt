/*
 * Groups cid, code, mobile and an integer result into one immutable record.
 */
package com.rentetec.xkapp.config.http.bean

data class BModifyPhone(val cid:Int,val code:String,val mobile:String,val result:Int)
