/*
 * Describes an operation read by Gson: a type code, an optional content map and report data.
 * makeOperation turns it into a route result through the shared OperationProvider.
 */
package com.belberio.lib.page.operation

import android.text.TextUtils
import androidx.annotation.Keep
import com.cysalix.mixc.RouteResult
import com.belberio.lib.page.report.ReportModel
import com.google.gson.annotations.SerializedName

/**
 * 操作模型
 */
@Keep
open class Operation(
    @SerializedName("type")
    val type: String?,
    @SerializedName("content")
    val content: HashMap<String, Any>? = null,
    @SerializedName("reportInfo")
    val reportInfo: ReportModel? = null
) {
    fun makeOperation(): RouteResult? {
        // A null or empty type returns null before any dispatcher is asked.
        if (TextUtils.isEmpty(type)) {
            return null
        }
        return OperationProvider.instance.createOperation(type!!, content)
    }

}
