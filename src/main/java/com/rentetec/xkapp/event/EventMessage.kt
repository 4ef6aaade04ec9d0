/*
 * Carries an EventCode plus optional text, two ints and any object as payload.
 */
package com.rentetec.xkapp.event

data class EventMessage(
        var code: EventCode,
        var msg: String = "",
        var arg1: Int = 0,
        var arg2: Int = 0,
        var obj: Any? = null)
