/*
 * Extends BasePageResponse, adding a data list of PrizeData entries.
 */
package com.rentetec.xkapp.model

import com.rentetec.xkapp.model.response.BasePageResponse

data class PrizeBean(
    val data: ArrayList<PrizeData>
) : BasePageResponse()
