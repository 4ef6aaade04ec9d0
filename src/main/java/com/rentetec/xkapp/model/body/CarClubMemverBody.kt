/*
 * Request holding a nullable clueId, extending PageBody through its no-argument constructor.
 */
package com.rentetec.xkapp.model.body

data class CarClubMemverBody(
    val clueId:String?
): PageBody(
)
