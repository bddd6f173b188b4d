package com.cysalix.mixc

import android.util.Log

/**
 * 通过 Android [Log] 输出调试日志的实现
 */
object AndroidLogger : Logger {
    override fun debug(tag: String, message: String) {
        // Written to logcat at DEBUG priority under the given tag.
        Log.d(tag, message)
    }
}
