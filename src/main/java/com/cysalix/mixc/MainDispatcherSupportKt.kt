/*
 * Turns a failed dispatcher creation into either an EmptyProvider placeholder or a thrown error,
 * depending on fastServiceEnabled; isMissing then spots the placeholder through immediate.
 */
package com.cysalix.mixc

fun missingMainDispatcherError(): Nothing =
    throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")


fun createDispatcherError(cause: Throwable? = null, errorHint: String? = null): EmptyProvider =
    if (fastServiceEnabled) {
        EmptyProvider(cause, errorHint)
    } else {
        // With the flag off, the caught cause is rethrown when present, otherwise the missing-Main
        // error is thrown.
        cause?.let { throw it }
        missingMainDispatcherError()
    }

fun Provider.isMissing(): Boolean = immediate is EmptyProvider

fun Factory.tryCreateDispatcher(factories: List<Factory>): Provider = try {
    createDispatcher(factories)
} catch (e: Throwable) {
    createDispatcherError(e, hintOnError())
}

private val fastServiceEnabled = true

const val loaderName = "kotlinx.coroutines.fast.service.loader"
