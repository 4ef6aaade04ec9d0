/*
 * Pairs an integer count with an integer result in one immutable record.
 */
package com.rentetec.xkapp.config.http.bean

data class BUnreadMessageNum(val count:Int,val result:Int)
