/*
 * Lazily fetches ViewModels for fragments and activities, and reads screen arguments through
 * SavedStateHandle: the handle is checked first, and only when it holds nothing is the value taken
 * from an Intent or Bundle and written back, so later reads reuse the saved copy.
 */
package com.rentetec.xkapp.common

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import java.io.Serializable

inline fun <reified VM : ViewModel> Fragment.viewModels(
    noinline storeProducer: (() -> ViewModelStore)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    // Without a store producer, the fragment's own store is used, so the ViewModel is scoped to
    // this fragment rather than its activity.
    val storePromise = storeProducer ?: { viewModelStore }
    val factoryPromise = factoryProducer ?: { defaultViewModelProviderFactory }
    return ViewModelLazy(VM::class, storePromise, factoryPromise)
}

inline fun <reified VM : ViewModel> ComponentActivity.viewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    val factoryPromise = factoryProducer ?: { defaultViewModelProviderFactory }

    return ViewModelLazy(VM::class, { viewModelStore }, factoryPromise)
}

fun SavedStateHandle.getIntOrIntent(tag: String, intent: Intent, defaultValue: Int = -1): Int {
    // A stored null counts as missing; the extra, or -1 by default, is then saved.
    return get(tag) ?: intent.getIntExtra(tag, defaultValue).also {
        set(tag, it)
    }
}

fun SavedStateHandle.getSerializableOrIntent(tag: String, intent: Intent): Serializable {
    // If neither source has the tag, null is stored and then the non-null assertion throws.
    return get(tag) ?: intent.getSerializableExtra(tag).also {
        set(tag, it)
    }!!
}

fun SavedStateHandle.getBooleanOrIntent(
    tag: String,
    intent: Intent,
    defaultValue: Boolean = false
): Boolean {
    return get(tag) ?: intent.getBooleanExtra(tag, defaultValue).also {
        set(tag, it)
    }
}


fun SavedStateHandle.getStringOrIntent(tag: String, intent: Intent): String {
    return get(tag) ?: intent.getStringExtra(tag).also {
        if (it == null) {
            // A missing extra throws here, before anything is stored.
            throw RuntimeException("do not find value of tag:$tag")
        }
        set(tag, it)
    }!!
}

fun SavedStateHandle.getIntOrBundle(tag: String, bundle: Bundle, defaultValue: Int = -1): Int {
    return get(tag) ?: bundle.getInt(tag, defaultValue).also {
        set(tag, it)
    }
}
