/*
 * Medal record with defaults for every field, so it can be built empty; only wearFlag and
 * hasAction stay mutable.
 */
package com.rentetec.xkapp.model

data class Medal(val id: Int = 0,
                 val cid: Int? = null,
                 val ct: Long? = null,
                 var wearFlag: Int? = null,
                 val medalCode:String = "",
                 val medalName:String = "",
                 val medalUrl:String = "",
                 val remarks:String = "",
                 var hasAction:Boolean = false
)
