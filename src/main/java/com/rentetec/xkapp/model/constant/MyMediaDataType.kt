/*
 * Integer codes 1 and 2 selecting my-like or my-favorite data.
 */
package com.rentetec.xkapp.model.constant

class MyMediaDataType {
    companion object {
        const val DATA_TYPE_MY_LIKE = 1
        const val DATA_TYPE_MY_FAVORITE = 2
    }
}
