/*
 * Integer page codes run consecutively from 0 to 6, and PAGE_NONE sits at -1, so it never matches
 * a real page.
 */
package com.rentetec.xkapp.model.constant

class PageAfterLogin {

    companion object {
        const val PAGE_NONE = -1
        const val PAGE_EXPLORE = 0
        const val PAGE_MINE = 1
        const val PAGE_COUPON = 2
        const val PAGE_LIFE = 3
        const val PAGE_PUBLISH = 4
        const val PAGE_PARTNER = 5
        const val PAGE_TEST_DRIVE = 6
    }
}
