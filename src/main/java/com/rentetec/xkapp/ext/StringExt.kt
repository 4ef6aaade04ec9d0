/*
 * Extracts file extensions and colours #-delimited topics in text with one shared
 * SpannableStringBuilder.
 */
package com.rentetec.xkapp.ext

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import java.util.Locale

fun String.ext(): String? {
    var index = lastIndexOf(".")
    // For "photo.JPG" index is 5, then 6 < 9, giving "jpg"; ".env" (dot at 0) and "a." (nothing
    // after the dot) give null.
    return if (index > 0 && length > ++index) substring(index).toLowerCase(Locale.getDefault())
    else null
}

/**
 * One builder shared by every caller: each from() call clears it, so text left by an earlier call
 * is overwritten.
 */
val stringBuilder by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { SpannableStringBuilder() }

// 将成对的 # 之间的话题标红，needTopic 为 true 时返回话题列表
fun SpannableStringBuilder.from(content: String, needTopic: Boolean = false): List<String>? {
    // Clearing first makes length equal content.length, so the loop below can index content
    // safely.
    clear()
    if (content.isNotEmpty()) {
        append(content)
        val indexList = arrayListOf<Int>()
        for (i in 0 until length) {
            if (content[i] == '#') {
                indexList.add(i)
            }
        }
        if (indexList.size >= 2) {
            val topicList = arrayListOf<String>()
            // Hashes pair up in order, and with an odd count the last one stays plain. Example:
            // "a#b#c#" has hashes at 1, 3 and 5, so 1..3 is coloured, topic "b" is kept and 5 is
            // ignored.
            for (i in 0..indexList.lastIndex step 2) {
                if (i != indexList.lastIndex) {
                    setSpan(ForegroundColorSpan(Color.parseColor("#E60613")), indexList[i], indexList[i + 1] + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    if (needTopic) {
                        val string = content.substring(indexList[i] + 1, indexList[i + 1])
                        if (string.isNotEmpty()) {
                            topicList.add(string)
                        }
                    }
                }
            }
            return if (needTopic) {
                topicList
            } else {
                null
            }
        }
    }
    return null
}

/** Plain-call form, ext(name) for name.ext(). */
@JvmName("extOf") fun ext(value: String): String? = value.ext()
