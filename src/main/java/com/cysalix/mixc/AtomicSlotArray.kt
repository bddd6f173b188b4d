/*
 * Keeps an array of references that grows when written past its end. Reads take one snapshot of
 * the volatile array without a lock, and synchronized writes copy the array into a larger one when
 * needed.
 */
package com.cysalix.mixc

import java.util.concurrent.atomic.AtomicReferenceArray

/**
 * 按索引读写的引用数组。
 * 写入超出当前长度的索引时，把旧值复制到一个更大的新[AtomicReferenceArray]中再写入。
 */
internal class AtomicSlotArray<T : Any>(initialLength: Int) {
    @Volatile
    private var array = AtomicReferenceArray<T?>(initialLength)

    fun size(): Int = array.length()

    fun get(index: Int): T? {
        val a = array
        return if (index < a.length()) a[index] else null
    }

    @Synchronized
    fun set(index: Int, value: T?) {
        val a = array
        val n = a.length()
        if (index < n) {
            a[index] = value // 用当前数组
        } else {
            // For example, set(9) on length 4 gives length max(10, 8) = 10, and set(5) gives 8; on
            // length 0, index + 1 alone sets the size.
            val r = AtomicReferenceArray<T?>(maxOf(index + 1, (n * 2)))
            for (i in 0 until n) r[i] = a[i] // 将旧的数组值复制到新数组
            r[index] = value
            array = r
        }
    }
}
