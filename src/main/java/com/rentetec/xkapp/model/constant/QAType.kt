/*
 * Zero-based integer codes for hot, discount and maintenance QA categories.
 */
package com.rentetec.xkapp.model.constant

class QAType {
    companion object {
        const val HOT = 0
        const val DISCOUNT = 1
        const val MAINTENANCE = 2
    }
}
