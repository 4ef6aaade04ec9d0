/*
 * Carries one integer banner type, chosen from the companion constants.
 */
package com.rentetec.xkapp.model.body

data class BannerBody(val bannerType: Int) {

    companion object {
        const val TYPE_MAIN = 1
        const val TYPE_LOHAS = 2
        const val TYPE_LIVE = 3
        const val TYPE_SERVICE_MALL_PROMOTE = 4
        const val TYPE_AUTOMOBILE_MALL_DISCOUNT = 5
        const val TYPE_PURCHASE_DISCOUNT = 6
        const val TYPE_HOT_NEWS = 7
        /**
         * Code 8 has no named constant here; the sequence jumps from 7 to 9.
         */
        const val TYPE_HOT_VEHICLE = 9
        const val TYPE_INSURANCE_RECOMMEND = 10
    }
}
