/*
 * Describes a ranked entry with a use count, a category type and jump settings.
 */
package com.rentetec.xkapp.model

data class RankingBean(
    val id: Int = 0,
    val name: String = "",
    val use_num: Int = 0,
    var type: Int = 0,
    val jump_type: Int = 0,
    val page_path:String = ""

) {
    /**
     * These are the codes for the mutable type field, numbered 1 to 5; its default of 0 matches
     * none of them.
     */
    companion object{
        const val TYPE_INTEREST = 1
        const val TYPE_VEHICLE = 2
        const val TYPE_CAR_CLUB = 3
        const val TYPE_QA = 4
        const val TYPE_PARTNER = 5
    }
}
