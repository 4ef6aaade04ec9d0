/*
 * Pairs an integer mid with a share channel code taken from the companion constants.
 */
package com.rentetec.xkapp.model.body

data class ShareCountBody(val mid: Int, val channel: Int) {
    /**
     * Nothing here checks channel, so any int passes through, not only these two values.
     */
    companion object {
        const val CHANNEL_COPY_LINK = 1
        const val CHANNEL_WECHAT = 2
    }
}
