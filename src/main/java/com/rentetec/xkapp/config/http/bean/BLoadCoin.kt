/*
 * Holds a result code, a changeable coin amount and CoinModel entries.
 */
package com.rentetec.xkapp.config.http.bean

data class BLoadCoin(val result: Int, var coin: Double, val list: List<CoinModel>)
