/*
 * Supplies a new, empty ArrayList<Any> each time it is invoked.
 */
package com.rentetec.xkapp.ui.media

object CommentListSupplier: () -> ArrayList<Any>{
    override fun invoke(): ArrayList<Any> {
        return ArrayList<Any>()
    }
}
