/*
 * Gson-mapped base card holding a numeric type and style, an id, a typed payload item, and
 * optional operations, css attributes, extra info and report data.
 */
package com.belberio.lib.page.model

import androidx.annotation.Keep
import com.belberio.lib.page.operation.Operation
import com.belberio.lib.page.report.ReportModel
import com.google.gson.annotations.SerializedName

@Keep
open class CardModel<T>(
    @SerializedName("cardType")
    val cardType: Int,
    @SerializedName("styleType")
    val styleType: Int = 1,
    @SerializedName("cardId")
    val cardId: String = "",
    @SerializedName("cardItem")
    var item: T? = null,
    @SerializedName("operations")
    var operations: Map<String, Operation>? = null,
    @SerializedName("css")
    var css: Map<String, Any?>? = null,
    @SerializedName("extraInfo")
    var extraInfo: HashMap<String, Any>? = null,
    @SerializedName("reportInfo")
    val reportInfo: ReportModel? = null,
) {

    override fun toString(): String {
        // Only type, style, id, item and operations are printed. The css, extraInfo and reportInfo
        // fields are left out.
        return "CardModel(cardType=$cardType, styleType=$styleType, cardId='$cardId', item=$item, operations=$operations)"
    }
}
