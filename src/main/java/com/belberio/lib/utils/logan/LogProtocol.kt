package com.belberio.lib.utils.logan

import com.google.gson.Gson
import java.io.Serializable

// Property names are the JSON keys read by Gson.
data class LogProtocol(
    val c: String,
    val f: Int,
    val l: Long,
    val n: String,
    val i: Int,
    val m: Boolean,
) : Serializable {
    companion object {
        /**
         * One Gson instance is shared by every parse; Gson is thread-safe, so concurrent calls can
         * reuse it.
         */
        private val gson = Gson()
        fun fromJson(log: String): LogProtocol {
            return gson.fromJson(log, LogProtocol::class.java)
        }
    }
}
