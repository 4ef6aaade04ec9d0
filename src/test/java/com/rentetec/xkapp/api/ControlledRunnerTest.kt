/*
 * Checks how ControlledRunner treats a call that arrives while an earlier one is still running.
 * joinPreviousOrRun gives the second caller the first call's result, and cancelPreviousThenRun
 * cancels the first call and runs the second. Both tests run on the single runBlocking thread, so
 * each yield() is what lets a coroutine just started by async reach its suspension point before
 * the next step.
 */
package com.rentetec.xkapp.api

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ControlledRunnerTest {

    @Test
    fun joinPreviousOrRun_joinsTheRunningCall() = runBlocking {
        val runner = ControlledRunner<String>()
        val release = CompletableDeferred<Unit>()
        var runs = 0
        val first = async { runner.joinPreviousOrRun { runs++; release.await(); "first" } }
        // Without this yield the first async would not yet be inside the runner, and the second
        // call would find nothing to join.
        yield()
        val second = async { runner.joinPreviousOrRun { runs++; "second" } }
        yield()
        // Only now can the first block finish. The second caller has been waiting on it, so both
        // get "first" and runs stays at 1.
        release.complete(Unit)
        assertEquals("first", first.await())
        assertEquals("first", second.await())
        assertEquals(1, runs)
        // Once nothing runs, the next call runs its own block.
        assertEquals("third", runner.joinPreviousOrRun { runs++; "third" })
        assertEquals(2, runs)
    }

    @Test
    fun cancelPreviousThenRun_cancelsTheRunningCall() = runBlocking {
        val runner = ControlledRunner<String>()
        val never = CompletableDeferred<Unit>()
        val first = async {
            // The block waits on a deferred that is never completed, so it can only end by
            // cancellation. The catch turns that into the value "cancelled", so first.await()
            // returns normally.
            try {
                runner.cancelPreviousThenRun { never.await(); "first" }
            } catch (e: CancellationException) {
                "cancelled"
            }
        }
        yield()
        val second = async { runner.cancelPreviousThenRun { "second" } }
        // The second call gets its own result while the first is cancelled. never staying
        // incomplete shows the first block did not finish on its own.
        assertEquals("second", second.await())
        assertEquals("cancelled", first.await())
        assertTrue(!never.isCompleted)
    }
}
