/*
 * Holds a non-null list of CarAuthModel entries with a result code.
 */
package com.rentetec.xkapp.config.http.bean

data class BLoadCar(val list: MutableList<CarAuthModel>, val result: Int)
