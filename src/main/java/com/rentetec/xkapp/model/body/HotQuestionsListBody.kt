/*
 * Extends PageBody with a nullable, mutable questionType, and the generated equality ignores
 * inherited fields.
 */
package com.rentetec.xkapp.model.body

data class HotQuestionsListBody(
    var questionType: Int?
) : PageBody()
