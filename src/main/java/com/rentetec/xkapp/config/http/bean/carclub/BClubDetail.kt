/*
 * Pairs one ClubModel with result, and equality compares both fields.
 */
package com.rentetec.xkapp.config.http.bean.carclub

data class BClubDetail(
        val club: ClubModel,
        val result: Int
)
