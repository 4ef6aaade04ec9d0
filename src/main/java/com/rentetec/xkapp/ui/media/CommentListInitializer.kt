/*
 * Creates a new empty mutable list typed Any? on each call.
 */
package com.rentetec.xkapp.ui.media

object CommentListInitializer : () -> ArrayList<Any?> {
    override fun invoke(): ArrayList<Any?> = arrayListOf()
}
