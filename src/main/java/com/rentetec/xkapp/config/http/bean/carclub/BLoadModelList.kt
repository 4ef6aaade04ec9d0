/*
 * Keeps CarModel entries in a MutableList with result, and copy() shares that same list instance.
 */
package com.rentetec.xkapp.config.http.bean.carclub

data class BLoadModelList(val list: MutableList<CarModel>,
                          val result: Int)
