package com.melretec.main.activity.brandprivilege.model.style

import java.io.Serializable

/**
 * Background of a privilege item or button: base colour, gradient fill, gradient border and text
 * colour; every colour defaults to an empty string.
 */
open class ItemBgStyleModel(
        /** * 底色 */
        var baseColor: String = "",
        /** * 填充渐变起始色 */
        var fillStartColor: String = "",
        /** * 填充渐变结束色 */
        var fillEndColor: String = "",
        /** * 边框渐变起始色 */
        var borderStartColor: String = "",
        /** * 边框渐变结束色 */
        var borderEndColor: String = "",
        /** * 文字颜色 */
        var textColor: String = ""
) : Serializable
