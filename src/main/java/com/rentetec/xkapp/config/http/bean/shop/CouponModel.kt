/*
 * Holds a single integer count; as a data class it gets equals, hashCode and copy.
 */
package com.rentetec.xkapp.config.http.bean.shop

data class CouponModel(
    val count:Int
)
