/*
 * Reports whether a view is currently attached to a window, using View.isAttachedToWindow.
 */
package com.cysalix.mixc

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.KITKAT)
object ViewAttachHelper {
    fun isViewAttached(view: View): Boolean {
        return view.isAttachedToWindow
    }
}
