package com.rentetec.xkapp.api

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one call at a time per instance. [joinPreviousOrRun] hands a caller the result of the call
 * already running (the request is not sent twice); [cancelPreviousThenRun] cancels the running
 * call (its caller gets a CancellationException) and runs the new one.
 */
class ControlledRunner<T> {

    private val activeTask = AtomicReference<Deferred<T>?>(null)

    suspend fun cancelPreviousThenRun(block: suspend () -> T): T {
        activeTask.get()?.cancelAndJoin()
        return coroutineScope {
            val newTask = async(start = CoroutineStart.LAZY) { block() }
            newTask.invokeOnCompletion { activeTask.compareAndSet(newTask, null) }
            while (!activeTask.compareAndSet(null, newTask)) {
                // Another call got in first: cancel it too, then try again.
                activeTask.get()?.cancelAndJoin()
                yield()
            }
            newTask.await()
        }
    }

    suspend fun joinPreviousOrRun(block: suspend () -> T): T {
        activeTask.get()?.let { return it.await() }
        return coroutineScope {
            val newTask = async(start = CoroutineStart.LAZY) { block() }
            newTask.invokeOnCompletion { activeTask.compareAndSet(newTask, null) }
            var result: T? = null
            var done = false
            while (!done) {
                if (activeTask.compareAndSet(null, newTask)) {
                    result = newTask.await()
                    done = true
                } else {
                    val running = activeTask.get()
                    if (running != null) {
                        // Another call started meanwhile: join it and drop ours unsent.
                        newTask.cancel()
                        result = running.await()
                        done = true
                    } else {
                        yield()
                    }
                }
            }
            @Suppress("UNCHECKED_CAST")
            result as T
        }
    }
}
