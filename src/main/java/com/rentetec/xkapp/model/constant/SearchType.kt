/*
 * Zero-based integer codes for searching content, topics, users, QA or acts.
 */
package com.rentetec.xkapp.model.constant

class SearchType {
    companion object {
        const val TYPE_CONTENT = 0
        const val TYPE_TOPIC = 1
        const val TYPE_USER = 2
        const val TYPE_QA = 3
        const val TYPE_ACT = 4
    }
}
