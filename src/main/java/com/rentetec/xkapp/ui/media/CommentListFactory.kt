/*
 * Supplies a new empty mutable list each time it is invoked.
 */
package com.rentetec.xkapp.ui.media

object CommentListFactory : Function0<ArrayList<Any>> {
    override fun invoke(): ArrayList<Any> {
        return arrayListOf()
    }

}
