package com.rentetec.xkapp

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/**
 * The stand-in backend for the tests: started once per test JVM on a free loopback port, with the
 * app's API address (BuildConfig.API_DOMAIN, read from the system property api.domain) and its update
 * check (update.domain) pointed at it.
 */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer.start(0).also {
            System.setProperty("api.domain", it.baseUrl())
            System.setProperty("update.domain", it.baseUrl())
        }
    }
}

/** Runs the main looper, as the phone would, until [condition] holds (network answers arrive on other threads). */
fun waitFor(what: String, timeoutMs: Long = 15000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Every text that a shown TextView below [view] holds, in layout order. */
fun textsOnScreen(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { textsOnScreen(view.getChildAt(it)) }
    else -> emptyList()
}

fun Activity.texts(): List<String> = textsOnScreen(window.decorView)
