/*
 * Holds search text, a label id and a province on top of PageBody's own fields.
 */
package com.rentetec.xkapp.model.body

data class SearchContentBody(
    var content: String = "",
    var labelId: Int = 0,
    var province: String = ""
):PageBody()
