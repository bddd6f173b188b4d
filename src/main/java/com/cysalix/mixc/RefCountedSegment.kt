/*
 * A base class for linked segments whose removal depends on one packed atomic int. tryAcquire and
 * release move the pointer half by 1 shl 16, and onSlotCleaned adds one to the cleaned half. A
 * segment counts as removable when that int equals getSlotsPerSegment() and i() is false.
 */
package com.cysalix.mixc

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * 带指针计数的链表段基类。
 *
 * [cleanedAndPointers] 的高16位存储指向此段的指针数，低16位存储已清理的槽位数。
 * 没有指针且全部槽位都已清理时，此段可被移除。
 */
internal abstract class RefCountedSegment<S : RefCountedSegment<S>>(
    @JvmField val segmentId: Long,
    prev: S?,
    pointers: Int
) : zo0<S>(prev) {
    @Volatile
    private var cleanedAndPointers = pointers shl 16

    /**
     * 判断此段是否没有指针且全部槽位都已被清理。
     */
    override fun g(): Boolean = cleanedAndPointers == getSlotsPerSegment() && !i()

    /**
     * 通知此段的一个槽位已被清理。
     * 若全部槽位都已清理且没有指针，则移除此段。
     */
    fun onSlotCleaned() {
        if (CLEANED_AND_POINTERS_UPDATER.incrementAndGet(this) == getSlotsPerSegment() && !i())
            l()
    }

    val id: Long
        get() = segmentId

    /**
     * 减少指针计数器，返回此段是否已可被移除。
     */
    fun release(): Boolean {
        // For example, with 16 slots, all cleaned, and one pointer left, the value is 65536 + 16;
        // subtracting 65536 leaves 16, so the call returns true.
        return CLEANED_AND_POINTERS_UPDATER.addAndGet(this, -(1 shl 16)) == getSlotsPerSegment() && !i()
    }

    /**
     * 增加指针计数器；此段已可被移除时不增加并返回false。
     */
    fun tryAcquire(): Boolean {
        var cp: Int
        do {
            cp = cleanedAndPointers
            // A segment already counted as removable is never re-acquired, and the loop retries
            // whenever another thread changed the value between the read and the compareAndSet.
            if (cp == getSlotsPerSegment() && !i()) return false
        } while (!CLEANED_AND_POINTERS_UPDATER.compareAndSet(this, cp, cp + (1 shl 16)))
        return true
    }

    /**
     * 每段的槽位数。
     */
    abstract fun getSlotsPerSegment(): Int

    companion object {
        private val CLEANED_AND_POINTERS_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(RefCountedSegment::class.java, "cleanedAndPointers")
    }
}
