package com.cysalix.mixc

/**
 * Remembers the H5 pages that asked the app for the member's token, newest last.
 */
object UrlTracker {

    private const val MAX_SIZE = 20

    val urls = ArrayList<String>()

    @Synchronized
    fun record(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        urls.remove(url)
        urls.add(url)
        if (urls.size > MAX_SIZE) {
            urls.removeAt(0)
        }
    }
}
