/*
 * One-based integer codes for maintenance, replacement and test-drive reservations.
 */
package com.rentetec.xkapp.model.constant

class ReservationType {
    companion object {
        const val TYPE_MAINTENANCE = 1
        const val TYPE_REPLACEMENT = 2
        const val TYPE_TEST_DRIVE = 3
    }
}
