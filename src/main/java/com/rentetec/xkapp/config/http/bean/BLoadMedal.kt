/*
 * Holds a non-null list of MedalModel entries with a result code.
 */
package com.rentetec.xkapp.config.http.bean

data class BLoadMedal(val list: List<MedalModel>, val result: Int)
