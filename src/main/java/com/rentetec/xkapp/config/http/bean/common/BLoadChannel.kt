/*
 * Wraps a list of ChannelModel entries together with an integer result code.
 */
package com.rentetec.xkapp.config.http.bean.common

data class BLoadChannel(
    val list: List<ChannelModel>,
    val result: Int
)
