/*
 * Wraps a mutable java.util ArrayList of integer labels as a request payload.
 */
package com.rentetec.xkapp.model.body

import java.util.ArrayList

data class SystemRecommenderBody(
    val labels: ArrayList<Int>
)
