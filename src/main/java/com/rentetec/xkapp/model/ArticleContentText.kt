/*
 * Holds one text block of an article with its bold flag and its editing focus and cursor state;
 * each instance gets a random UUID id unless one is passed in.
 */
package com.rentetec.xkapp.model

import android.text.TextUtils
import java.util.UUID

data class ArticleContentText(
    var text: String = "",//文本内容
    var bold: Int = 0,//粗体（0-非粗体，1-粗体）
    var removable: Boolean = true,//一旦内容变空，是否可以删除，默认可以删除
    var requestFocus: Boolean = false, //当前item是否需要获取焦点
    var selectionEnd: Boolean = false, //光标是否在自己这
    var hasFocus: Boolean = false,//当前条目是否聚焦
    var cursorIndex:Int = 0,//聚焦时候光标在当前item的位置
    val id: String = UUID.randomUUID().toString()
) {
    /**
     * True only when the text is empty and removable is set, so a block with removable false is
     * kept even when empty.
     */
    fun isRemovable(): Boolean = TextUtils.isEmpty(text) && removable
}
