/*
 * Holds a read-only list of ClubModel entries alongside result.
 */
package com.rentetec.xkapp.config.http.bean.carclub

data class BLoadClub(
        val list: List<ClubModel>,
        val result: Int
)
