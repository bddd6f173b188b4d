/*
 * Exposes a crash-detail launch call whose body ignores the given context and does nothing.
 */
package com.belberio.lib.debug.crash

import android.content.Context

object CrashDetailLauncher {

    fun launchCrashDetailPage(context: Context) {
        
    }
}
