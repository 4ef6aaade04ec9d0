/*
 * Immutable one-field holder for a mobile string, with value equality and copy coming from the
 * data class.
 */
package com.rentetec.xkapp.model.body

data class ImgVerifyBody (val mobile: String)
