/*
 * Holds one segment of a reference-counted segment list, with a fixed-size atomic array of slots
 * sized by SemaphoreKt.h(). Slots are read and written through atomic get, set, getAndSet and
 * compare-and-set, so concurrent callers see consistent values. Cleaning a slot writes a shared
 * marker, then notifies the base class.
 */
package com.cysalix.mixc

import java.util.concurrent.atomic.AtomicReferenceArray

import kotlinx.coroutines.sync.SemaphoreKt

internal class SemaphoreSegment(id: kotlin.Long, prev: com.cysalix.mixc.SemaphoreSegment?, pointers: kotlin.Int) :
    com.cysalix.mixc.RefCountedSegment<com.cysalix.mixc.SemaphoreSegment>(id, prev, pointers) {

    @JvmField
    var cells: AtomicReferenceArray<kotlin.Any?> = AtomicReferenceArray(SemaphoreKt.h())

    override fun getSlotsPerSegment(): kotlin.Int = SemaphoreKt.h()

    // Puts the shared marker value into the slot and lets the segment account for the cleaned slot.
    fun cleanSlot(index: kotlin.Int) {
        val marker = SemaphoreKt.e()
        cells.set(index, marker)
        onSlotCleaned()
    }

    /**
     * Writes only if the slot still holds expected, compared by reference; otherwise returns false
     * and leaves it unchanged.
     */
    fun casSlot(index: kotlin.Int, expected: kotlin.Any?, value: kotlin.Any?): kotlin.Boolean =
        cells.compareAndSet(index, expected, value)

    fun getSlot(index: kotlin.Int): kotlin.Any? = cells.get(index)

    fun getAndSetSlot(index: kotlin.Int, value: kotlin.Any?): kotlin.Any? = cells.getAndSet(index, value)

    fun setSlot(index: kotlin.Int, value: kotlin.Any?) {
        cells.set(index, value)
    }

    override fun toString(): kotlin.String = "SemaphoreSegment[id=$id, hashCode=${hashCode()}]"
}
