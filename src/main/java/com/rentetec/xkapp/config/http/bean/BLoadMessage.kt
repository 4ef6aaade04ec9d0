/*
 * Holds a mutable list of MessageModel items alongside an integer result.
 */
package com.rentetec.xkapp.config.http.bean

data class BLoadMessage(val list: MutableList<MessageModel>, val result: Int)
