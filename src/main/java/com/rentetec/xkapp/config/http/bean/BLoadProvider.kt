/*
 * Holds a mutable list of ProviderModel items alongside an integer result.
 */
package com.rentetec.xkapp.config.http.bean

data class BLoadProvider(val list: MutableList<ProviderModel>, val result: Int)
