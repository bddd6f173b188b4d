/*
 * Result callback whose success and failure both carry an Int from tag, letting one listener tell
 * several requests apart.
 */
package com.melretec.eco.restful

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback

interface ResultListener<T> {
    fun onSuccess(data: T?, from: Int)

    fun onFail(
        errorType: BaseLibRestfulResultCallback.ErrorType?,
        errorCode: Int,
        errorMsg: String?,
        from: Int
    )
}
