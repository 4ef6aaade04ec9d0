package com.rentetec.xkapp.config

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/** True when fine or coarse location is granted; either is enough for a position fix. */
fun Context.hasLocationPermission(): Boolean =
    isGranted(Manifest.permission.ACCESS_FINE_LOCATION) ||
            isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

private fun Context.isGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

private val requestCounter = AtomicInteger()

/**
 * Asks for the permissions not yet granted and reports once whether all of them are granted.
 * When all are granted already, callback(true) runs at once without a prompt. A context that
 * belongs to no activity cannot prompt, so it gets callback(false).
 */
fun Context.requestPermission(permissions: Array<String>, callback: (Boolean) -> Unit) {
    if (permissions.all { isGranted(it) }) {
        callback(true)
        return
    }
    var context: Context? = this
    while (context is ContextWrapper && context !is ComponentActivity) {
        context = context.baseContext
    }
    val activity = context as? ComponentActivity
    if (activity == null) {
        callback(false)
        return
    }
    // Registered by hand (no lifecycle owner), so a request can be made at any time, and
    // unregistered as soon as its answer arrives.
    var launcher: ActivityResultLauncher<Array<String>>? = null
    launcher = activity.activityResultRegistry.register(
        "requestPermission#${requestCounter.getAndIncrement()}",
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        launcher?.unregister()
        callback(permissions.all { result[it] == true || activity.isGranted(it) })
    }
    launcher.launch(permissions)
}
