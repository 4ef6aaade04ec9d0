/*
 * Holds one search text, defaulting to empty, plus whatever PageBody carries.
 */
package com.rentetec.xkapp.model.body

data class SearchBody(
    var content: String = ""
):PageBody()
