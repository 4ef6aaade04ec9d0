/*
 * Carries one integer type value as the whole request payload.
 */
package com.rentetec.xkapp.model.body

data class TypeBody(
    val type: Int
) {
}
