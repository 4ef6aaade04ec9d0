package com.rentetec.xkapp.model

/**
 * The three levels of a province-city-area picker, index-aligned: options2Items[p] holds the
 * city names of province p, options3Items[p][c] the areas of its city c.
 */
class ProvinceBean {
    val options1Items = ArrayList<JsonBean>()
    val options2Items = ArrayList<ArrayList<String>>()
    val options3Items = ArrayList<ArrayList<ArrayList<String>>>()
}
