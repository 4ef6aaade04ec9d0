/*
 * Wraps coroutine launching so callers pick a dispatcher by function name instead of passing a
 * context. The CoroutineScope, LifecycleOwner and ViewModel extensions each go through a private
 * helper that starts the block on Dispatchers.Main or Dispatchers.IO. The coroutine is tied to the
 * receiver scope, lifecycleScope or viewModelScope. The global variants use GlobalScope, which no
 * lifecycle cancels.
 */
package com.rentetec.xkapp.config

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The named block argument selects the kotlinx launch, not this helper; the Job passes back to
 * callers so they can cancel it.
 */
private fun CoroutineScope.run(
  context: CoroutineContext = EmptyCoroutineContext,
  run: suspend CoroutineScope.() -> Unit
): Job = launch(context, block = run)

private fun <T> CoroutineScope.async(
  context: CoroutineContext = EmptyCoroutineContext,
  run: suspend CoroutineScope.() -> T
): Deferred<T> = async(context, block = run)

fun CoroutineScope.runMain(run: suspend CoroutineScope.() -> Unit) =
  run(Dispatchers.Main, run)

fun CoroutineScope.runIO(run: suspend CoroutineScope.() -> Unit) = run(Dispatchers.IO, run)

fun <T> CoroutineScope.asyncIO(run: suspend CoroutineScope.() -> T) = async(Dispatchers.IO, run)

/**
 * Coroutines started through lifecycleScope are cancelled when the owner's lifecycle is destroyed.
 */
private fun LifecycleOwner.run(
  context: CoroutineContext = EmptyCoroutineContext,
  run: suspend CoroutineScope.() -> Unit
) = lifecycleScope.run(context, run)

fun LifecycleOwner.runMain(run: suspend CoroutineScope.() -> Unit) =
  run(Dispatchers.Main, run)

fun LifecycleOwner.ruIO(run: suspend CoroutineScope.() -> Unit) =
  run(Dispatchers.IO, run)


/**
 * viewModelScope cancels these coroutines when the ViewModel is cleared.
 */
private fun ViewModel.run(
  context: CoroutineContext = EmptyCoroutineContext,
  run: suspend CoroutineScope.() -> Unit
) = viewModelScope.run(context, run)

fun ViewModel.runMain(run: suspend CoroutineScope.() -> Unit) =
  run(Dispatchers.Main, run)

fun ViewModel.runIO(run: suspend CoroutineScope.() -> Unit) =
  run(Dispatchers.IO, run)

/**
 * This returns Unit, so the Job is dropped and the caller cannot cancel or join the coroutine.
 */
fun runGlobalMain(run: suspend CoroutineScope.() -> Unit) {
  GlobalScope.launch(Dispatchers.Main) { run() }
}

fun runGlobalIO(run: suspend CoroutineScope.() -> Unit) {
  GlobalScope.launch(Dispatchers.IO) { run() }
}
