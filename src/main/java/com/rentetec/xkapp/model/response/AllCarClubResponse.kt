/*
 * Paged response carrying a nullable list of car clubs plus inherited paging fields.
 */
package com.rentetec.xkapp.model.response

import com.rentetec.xkapp.model.CarClub

data class AllCarClubResponse(
        val data: ArrayList<CarClub>?
): BasePageResponse()
