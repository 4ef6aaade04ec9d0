/*
 * Adds a mutable category, defaulting to 0, on top of PageBody; the generated equals and hashCode
 * compare only category.
 */
package com.rentetec.xkapp.model.body

data class MessageBody(
    var category: Int = 0
) : PageBody()
