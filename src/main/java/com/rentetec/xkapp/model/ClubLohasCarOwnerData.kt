/*
 * Holds a state name, a nullable Int id and a mutable selected flag, all with defaults.
 */
package com.rentetec.xkapp.model

data class ClubLohasCarOwnerData(val stateName: String = "", val stateId: Int? = null, var selected : Boolean = false)
