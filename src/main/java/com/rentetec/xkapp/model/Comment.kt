/*
 * Models a comment whose optional child list is shown in full or cut to two visible entries by
 * toggling each child's show flag and the parent's expanded flag.
 */
package com.rentetec.xkapp.model

data class Comment(
    val id: Int = 0,
    val cid: Int = 0,
    val content: String = "",
    val ct: Long = 0,
    var fav: Int = 0,
    var follow: Int = 0,
    val headImg: String = "",
    val mid: Int = 0,
    val nickName: String = "",
    val status: Int = 0,
    val target: Int = 0,
    val son: ArrayList<Comment>? = null,
    var show:Boolean = true,
    var expanded:Boolean = false,
    var isSon:Boolean = false,     //false：不是子评论  true：是子评论
    val replyNickName:String = "",
    val reply:Int = 0,
){
   /**
    * Sets every child visible; a null child list leaves expanded untouched.
    */
   fun expandSonComment(){
       son?.let { list ->
           list.forEach {
               it.show = true
           }
           expanded = true
       }
   }

    // Keeps the first two child comments visible and hides the rest
    fun collapseSonComment(){
        son?.let { list ->
            list.forEachIndexed { index, comment ->
                if(index > 1){
                    comment.show = false
                }
            }
            expanded = false
        }
    }
}
