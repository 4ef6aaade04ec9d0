/*
 * Wraps a single PartnerInfo object together with an integer result value.
 */
package com.rentetec.xkapp.config.http.bean

data class BPartnerInfo(val partner:PartnerInfo,val result:Int)
