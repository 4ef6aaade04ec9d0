package com.rentetec.xkapp.common

import com.google.gson.JsonParser
import org.json.JSONStringer

/** One parser for the JSON texts that web pages, Flutter and push messages hand over. */
val jsonParser = JsonParser()

/**
 * One builder for the flat JSON objects sent back to web pages. Callers run reset(), `object`(),
 * putStringValue() for each field, endObject(), then read json. It is not thread-safe; the
 * bridge calls it on the main thread.
 */
val jsonBuilder = JsonBuilder()

class JsonBuilder {
    private var stringer = JSONStringer()

    /** Drops everything written so far. */
    fun reset(): JsonBuilder {
        stringer = JSONStringer()
        return this
    }

    fun `object`(): JsonBuilder {
        stringer.`object`()
        return this
    }

    /** Writes one field; a null value is written as JSON null. */
    fun putStringValue(key: String, value: String?): JsonBuilder {
        stringer.key(key).value(value)
        return this
    }

    fun endObject(): JsonBuilder {
        stringer.endObject()
        return this
    }

    /** The text written since the last reset. */
    val json: String
        get() = stringer.toString()
}
