/*
 * Immutable request body carrying only a numeric categoryId.
 */
package com.rentetec.xkapp.model.body

data class ChangeReadInforMationBody (
    val categoryId:Int
)
