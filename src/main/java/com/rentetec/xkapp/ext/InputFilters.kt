package com.rentetec.xkapp.ext

import android.text.InputFilter
import android.text.Spanned

/**
 * Drops emoji from typed or pasted text: characters outside the Basic Multilingual Plane
 * (surrogate pairs) and other symbols, such as ☺. Other text passes unchanged.
 */
class EmojiExcludeFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        var i = start
        while (i < end) {
            val codePoint = Character.codePointAt(source, i)
            val count = Character.charCount(codePoint)
            val isEmoji = count > 1 || Character.getType(codePoint) == Character.OTHER_SYMBOL.toInt()
            if (!isEmoji) kept.appendCodePoint(codePoint)
            i += count
        }
        // null keeps the input as it is
        return if (kept.length == end - start) null else kept
    }
}

/** Drops every character that appears in characters from typed or pasted text. */
class CharacterFilter(private val characters: String) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            if (characters.indexOf(source[i]) < 0) kept.append(source[i])
        }
        return if (kept.length == end - start) null else kept
    }
}
