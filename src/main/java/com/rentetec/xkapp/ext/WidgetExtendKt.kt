/*
 * Extension helpers for inputs, text views and ViewPager2: a text-change callback, focusing with a
 * delayed keyboard, replacing input filters, hiding ViewPager2's overscroll glow by reading a
 * private field, single-side compound drawables, scrolling, and masking long strings.
 */
@file:JvmName("WidgetExtendKt")

package com.rentetec.xkapp.ext

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.KeyboardUtils

/**
 * 简单的为EditText添加监听器
 */
fun EditText.setTextChangeListener(body: (str: String) -> Unit){
    // Only onTextChanged forwards, so body gets the whole current text after each edit, not just
    // the changed range.
    addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            body.invoke(s.toString())
        }
        override fun afterTextChanged(s: Editable?) {
        }
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }
    })
}

/**
 * 获取EditText焦点
 */
fun EditText.setFocus(){
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    // The soft keyboard is requested 100 ms later, not right after requestFocus.
    postDelayed({
        KeyboardUtils.showSoftInput(this)
    },100)
}

/**
 * 为EditText输入框添加表情过滤器
 */
fun EditText.addEmojiExcludeFilter(){
    // Assigning filters replaces any filters already set, such as a length limit.
    filters = arrayOf<InputFilter>(EmojiExcludeFilter())
}

/**
 * 为EditText输入框添加自定义过滤器
 */
fun EditText.addCharacterFilter(value:String){
    // This likewise replaces any existing filters with this one alone.
    filters = arrayOf<InputFilter>(CharacterFilter(value))
}

/**
 * 为ViewPager2设置取消边缘阴影
 */
fun ViewPager2.setOverScrollNever(){
    //通过反射获取ViewPager2的私有属性mRecyclerView
    val mRecyclerView = getPrivateValue(
        "mRecyclerView"
    ) as? RecyclerView?
    //设置边缘阴影样式为从不绘制阴影
    mRecyclerView?.run { overScrollMode = View.OVER_SCROLL_NEVER }
}

/**
 * 利用反射获取对象的私有属性值
 */
fun Any.getPrivateValue(fieldName: String): Any? {
    // Only fields declared on the runtime class itself are found, not those of superclasses, and
    // any failure, such as a missing field, returns null.
    try {
        //获取目标类所定义的属性
        val mRecyclerView = this.javaClass.getDeclaredField(fieldName)
        //设置属性访问权限
        mRecyclerView.isAccessible = true
        //获取对象的属性值
        return mRecyclerView[this]
    } catch (e: Throwable) {
    }
    return null
}

fun TextView.setDrawableLeft(value:Int){
    // A 0 for a side shows no drawable there, so each of these setters clears the other three
    // sides.
    setCompoundDrawablesWithIntrinsicBounds(value, 0, 0, 0)
}

fun TextView.setDrawableTop(value:Int){
    setCompoundDrawablesWithIntrinsicBounds(0, value, 0, 0)
}

fun TextView.setDrawableRight(value:Int){
    setCompoundDrawablesWithIntrinsicBounds(0, 0, value, 0)
}

fun TextView.setDrawableBottom(value:Int){
    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, value)
}

fun TextView.clearDrawable(){
    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
}

fun TextView.setScrollable(){
    movementMethod = ScrollingMovementMethod.getInstance()
}

fun TextView.setAsterisk(value: String){
    // For example, "13812345678" keeps its first three characters and those from index 7, giving
    // "138 **** 5678". Shorter values are shown unchanged.
    if (value.length >= 11) {
        val beforeStr = value.substring(0, 3)
        val afterStr = value.substring(7, value.length)
        text = beforeStr + " **** " + afterStr
    }else{
        text = value
    }
}
