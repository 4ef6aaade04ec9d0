/*
 * Adds a mutable target int, default 0, to the paging fields inherited from PageBody.
 */
package com.rentetec.xkapp.model.body

data class TargetBody(
    var target: Int = 0
) : PageBody()
