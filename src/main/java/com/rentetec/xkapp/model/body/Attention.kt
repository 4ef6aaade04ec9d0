/*
 * Wraps one integer attentionId; BatchConcernedBody collects a list of these.
 */
package com.rentetec.xkapp.model.body

data class Attention(val attentionId:Int)
