/*
 * Ties the thread that builds the handler to a job's cancellation. When the job cancels, that
 * thread is interrupted. One int state moves from initialized either to disposed or, through
 * cancelling, to cancelled. Every change is a compare-and-set, so cancel and dispose may race from
 * different threads. Call register after construction to subscribe, and call dispose when the
 * guarded work ends. Dispose spins while an interrupt is being delivered, then clears the flag.
 */
package com.cysalix.mixc

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Interrupts the thread that created it when [job] gets cancelled.
 */
class JobCancellationHandler(
    private val job: CancellableJob
) : (Throwable?) -> Unit {
    /**
     * Captured at construction, so the handler must be built on the thread that cancel should
     * interrupt.
     */
    private val thread = Thread.currentThread()

    /**
     * Read and written through STATE_UPDATER, so it must stay a volatile Int named _state.
     */
    @Volatile
    private var _state = 0

    private var handle: Disposable? = null

    override fun invoke(cause: Throwable?) = cancel(cause)

    fun cancel(cause: Throwable?) {
        loop@ while (true) { // lock-free loop on state
            val state = _state
            when (state) {
                STATE_INITIALIZED -> {
                    // Only the caller that wins the CAS interrupts, so this handler interrupts the
                    // thread at most once; a lost CAS loops again.
                    if (STATE_UPDATER.compareAndSet(
                            this,
                            state,
                            STATE_CANCELLING
                        )
                    ) {
                        // Interrupt the thread that created this handler
                        thread.interrupt()
                        // A plain write suffices here, because only the CAS winner can hold the
                        // CANCELLING state.
                        _state = STATE_CANCELLED
                        return
                    }
                }

                STATE_DISPOSED, STATE_CANCELLING, STATE_CANCELLED -> return
                else -> illegalState(state)
            }
        }
    }

    fun dispose() {
        loop@ while (true) { // lock-free loop on state
            val state = _state
            when (state) {
                STATE_INITIALIZED -> {
                    if (!STATE_UPDATER.compareAndSet(
                            this,
                            state,
                            STATE_DISPOSED
                        )
                    ) continue@loop // retry on cxs failure

                    // The handle is still null if dispose runs before register, and then no
                    // subscription is removed.
                    handle?.dispose()
                    return // quit immediately on success
                }

                // wait until the interrupt has been delivered
                STATE_CANCELLING -> continue@loop

                // Thread.interrupted clears the flag of the thread calling dispose, which matches
                // the interrupted thread only when dispose runs there.
                STATE_CANCELLED -> {
                    // Clear the interrupted status
                    Thread.interrupted()
                    return
                }

                else -> illegalState(state)
            }
        }
    }

    fun register() {
        handle = job.invokeOnCompletion(
            onCancelling = true,
            invokeImmediately = true,
            handler = this
        )
        // The loop only confirms the state, since a CAS from INITIALIZED to itself changes
        // nothing. If dispose ran first, the DISPOSED state reaches illegalState and throws.
        loop@ while (true) { // lock-free loop on state
            val state = _state
            when (state) {
                STATE_INITIALIZED -> {
                    if (!STATE_UPDATER.compareAndSet(
                            this,
                            state,
                            STATE_INITIALIZED
                        )
                    ) continue@loop

                    return
                }

                STATE_CANCELLING, STATE_CANCELLED -> return
                else -> illegalState(state)
            }
        }
    }

    fun illegalState(state: Int): Nothing {
        throw IllegalStateException("Illegal state $state")
    }

    private companion object {
        val STATE_UPDATER: AtomicIntegerFieldUpdater<JobCancellationHandler> =
            AtomicIntegerFieldUpdater.newUpdater(
                JobCancellationHandler::class.java,
                "_state"
            )

        const val STATE_INITIALIZED = 0
        const val STATE_DISPOSED = 1
        const val STATE_CANCELLING = 2
        const val STATE_CANCELLED = 3
    }
}
