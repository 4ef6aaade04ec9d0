/*
 * Twelve distinct integer request codes run consecutively from 10086 to 10097. A new code should
 * take the next free value, 10098, so that no two requests share a code.
 */
package com.rentetec.xkapp.model.constant

class RequestCode {

    companion object {
        const val REQ_CODE_SELECT_LOCATION = 10086
        const val REQ_CODE_SELECT_LABEL = 10087
        const val REQ_CODE_BIND_CAR = 10088
        const val REQ_CODE_PROFILE_LABEL = 10089
        const val REQ_CODE_SELECT_PROVINCE = 10090
        const val REQ_CODE_SELECT_TOPIC = 10091
        const val REQ_CODE_SELECT_VEHICLE_SERIES = 10092
        const val REQ_CODE_SELECT_SERVICE_STORE = 10093
        const val REQ_CODE_LOCATION_SETTING = 10094
        const val REQ_CODE_DEALERS = 10095
        const val REQ_CODE_SELECT_CAR_CLUB = 10096
        const val REQ_CODE_REFRESH_CAR_CLUB = 10097
    }
}
