/*
 * Null-tolerant defaults for strings, numbers and lists. Every String? helper here first asks
 * isEmpty, which counts null, "" and the literal text "null" as empty. It then returns either a
 * fallback or the original value unchanged. The plain-call functions at the end only forward to
 * the extensions.
 */
package com.rentetec.xkapp.ext

import android.text.TextUtils

import java.util.ArrayList

// String 的扩展

fun String?.isEmpty(): Boolean {
    // Example: null, "" and "null" give true, while " " and "NULL" give false.
    return TextUtils.isEmpty(this) || "null" == this
}

fun String?.isNotEmpty(): Boolean {
    return !isEmpty()
}

fun String?.isNumeric(): Boolean {
    if(this.isEmpty()) {
        return false
    }
    for(char in this.orEmpty()) {
        // Character.isDigit accepts any Unicode digit but no sign or decimal point, so "-1" and
        // "1.5" give false.
        if(!Character.isDigit(char)) {
            return false
        }
    }
    return true
}

fun String?.setEmptyToZero(): String {
    if(this.isEmpty()) {
        return "0"
    }
    // Catches padded values such as " null ", which isEmpty misses; a value that passes is
    // returned untrimmed.
    if(this?.trim() == "null") return "0"
    return this!!
}

fun String?.setEmptyOrNullToZero(): String {
    if(this.isEmpty()) {
        return "0"
    }
    return this!!
}

fun String?.setEmptyOrNullToCity(): String {
    if(this.isEmpty()) {
        return "北京市"
    }
    return this!!
}

fun String?.setEmptyToWu(): String {
    if (this.isEmpty()) {
        return "无"
    }
    return this!!
}

fun String?.setEmptyOrZeroToWu(): String {
    // Only the exact text "0" counts, so "0.0" is returned as is.
    if (this.isEmpty()|| "0" == this) {
        return "无"
    }
    return this!!
}

fun String?.setEmptyToBlank(): String {
    if(this.isEmpty()){
        return ""
    }
    return this!!
}

fun String?.setEmptyToValue(value:String): String {
    if(this.isEmpty()){
        return value
    }
    return this!!
}

/**
 * 数值低于0或为null或为空字符串，返回字符串"0"，否则返回传入值
 */
fun String?.setEmptyAndNegativeToZero():String{
    if(this.isEmpty()){
        return "0"
    }
    if(this!!.toDouble()<0.0){
        return "0"
    }
    return this!!
}

fun <T> ArrayList<T>?.setEmptyOrSize0():Boolean{
    // True only for a non-null list with at least one element.
    if (this == null || this.isEmpty() || this.size <= 0) {
        return false
    }
    return true
}

// int的扩展

fun Int?.setEmptyToZero(): Int {
    if (this == null) {
        return 0
    }
    return this
}

fun Int?.setEmptyAndNegativeToZero():Int{
    // Example: null and -5 give 0, and 7 gives 7.
    if(this==null|| this!!<0){
        return 0
    }
    return this!!
}

fun Int?.setEmptyToDefault(): String {
    // Shows "--" rather than 0 for a missing value.
    if (this == null){
        return "--"
    }
    return this.toString()
}

// Long的扩展
fun Long?.setEmptyToZero(): Long {
    if (this == null) {
        return 0
    }
    return this
}

// Double的扩展
fun Double?.setEmptyToZero(): Double {
    if (this == null) {
        return 0.0
    }
    return this
}

// float 扩展

fun Float?.setEmptyToZero(): Float {
    if (this == null) {
        return 0.0f
    }
    return this
}

// The same functions in plain-call form, setEmptyToBlank(x) for x.setEmptyToBlank(), as many
// callers write them. JvmName keeps them apart from the extensions on the JVM.

@JvmName("isNotEmptyOf") fun isNotEmpty(value: String?): Boolean = value.isNotEmpty()
@JvmName("setEmptyToBlankOf") fun setEmptyToBlank(value: String?): String = value.setEmptyToBlank()
@JvmName("setEmptyToWuOf") fun setEmptyToWu(value: String?): String = value.setEmptyToWu()
@JvmName("setEmptyOrNullToCityOf") fun setEmptyOrNullToCity(value: String?): String = value.setEmptyOrNullToCity()
@JvmName("setEmptyOrNullToZeroOf") fun setEmptyOrNullToZero(value: String?): String = value.setEmptyOrNullToZero()
@JvmName("setEmptyAndNegativeToZeroOf") fun setEmptyAndNegativeToZero(value: String?): String = value.setEmptyAndNegativeToZero()
@JvmName("setEmptyAndNegativeToZeroOf") fun setEmptyAndNegativeToZero(value: Int?): Int = value.setEmptyAndNegativeToZero()
@JvmName("setEmptyToZeroOf") fun setEmptyToZero(value: String?): String = value.setEmptyToZero()
@JvmName("setEmptyToZeroOf") fun setEmptyToZero(value: Int?): Int = value.setEmptyToZero()
@JvmName("setEmptyToZeroOf") fun setEmptyToZero(value: Long?): Long = value.setEmptyToZero()
@JvmName("setEmptyToZeroOf") fun setEmptyToZero(value: Double?): Double = value.setEmptyToZero()
@JvmName("setEmptyToZeroOf") fun setEmptyToZero(value: Float?): Float = value.setEmptyToZero()
