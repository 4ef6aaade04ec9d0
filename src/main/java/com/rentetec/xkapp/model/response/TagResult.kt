/*
 * Generic mutable pair of a required tag value and optional data, null by default.
 */
package com.rentetec.xkapp.model.response

data class TagResult<V, T>(
    var tagData: V,
    var data: T? = null,
) {
}
