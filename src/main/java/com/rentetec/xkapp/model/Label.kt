package com.rentetec.xkapp.model

import java.io.Serializable

data class Label(
    val id: Int = 0,
    val name: String = "",
    val types: Int = 0,
    val car: Int = 0,
    val idx: Int = 0,
    val status: Int = 0,
    val useNum: Int = 0,
    var selected: Boolean = false
) : Serializable {

    override fun toString(): String {
        return "Label(id=$id, name=$name, types=$types, car=$car, idx=$idx, status=$status, useNum=$useNum, selected=$selected)"
    }

    /**
     * Only id counts here: labels that differ in name, counts or selected still compare equal, so
     * contains and distinct match by id.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is Label) return false
        return id == other.id
    }

    // Labels are equal by id alone, so the hash must depend on id alone
    override fun hashCode(): Int {
        return id
    }
}
