/*
 * Adds an integer type to the paging fields inherited from PageBody.
 */
package com.rentetec.xkapp.model.body

data class TypePageBody(
    val type: Int
) : PageBody() {
}
