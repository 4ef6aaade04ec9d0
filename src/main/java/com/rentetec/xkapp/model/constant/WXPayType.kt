/*
 * Integer pay-type codes: none 0, H5 1, Flutter 2.
 */
package com.rentetec.xkapp.model.constant

class WXPayType {
    companion object {
        const val TYPE_NONE = 0
        const val TYPE_H5 = 1
        const val TYPE_FLUTTER = 2
    }
}
