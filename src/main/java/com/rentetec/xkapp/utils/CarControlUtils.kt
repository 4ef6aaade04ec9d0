/*
 * Declares car control entry points and an ActionListener that reports a Boolean result. All three
 * methods have empty bodies, so calling them has no effect and never calls the listener.
 */
package com.rentetec.xkapp.utils

import android.content.Context

class CarControlUtils {
    companion object {
        fun isControlAvailable(mobile: String, vin: String, actionListener: ActionListener) {

        }


        fun tryControl(context: Context, mobile: String, vin: String = "") {

        }

        fun tryExperience(context: Context) {

        }
    }

    interface ActionListener {
        fun onResult(flag: Boolean)
    }
}
