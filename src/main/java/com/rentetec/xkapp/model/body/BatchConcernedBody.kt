/*
 * Wraps an ArrayList of Attention entries in one property named __root__.
 */
package com.rentetec.xkapp.model.body

data class BatchConcernedBody(val __root__:ArrayList<Attention>)
