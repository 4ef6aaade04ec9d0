/*
 * Serializable pair of an integer id and a text content string.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

data class IdentifyEntity(val id:Int,val content : String):Serializable
