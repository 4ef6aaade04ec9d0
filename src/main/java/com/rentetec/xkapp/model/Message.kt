/*
 * Message record where every field except link and sourceCId has a default, so callers must supply
 * those two; followFlag and satisfyFlag are vars and can change after construction.
 */
package com.rentetec.xkapp.model

data class Message(
    val id: Int = 0,
    val content: String = "",

    val title: String="",
    var followFlag: Int = 0,
    val imageUrl: String = "",
    val ct: Long = 0,
    val types: Int = 0,

    val category: Int = 0,
    var  satisfyFlag:Int = 0,
    val msgId:Int = 0,
    val link:String,
    val sourceCId: Int
){
    /**
     * Named constants for the category values 1, 2 and 3.
     */
    companion object{
        const val CATEGORY_SYSTEM = 1
        const val CATEGORY_MEDIA = 2
        const val CATEGORY_FANS = 3
    }
}
