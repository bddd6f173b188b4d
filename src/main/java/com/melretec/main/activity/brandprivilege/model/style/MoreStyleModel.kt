/*
 * Holds serializable color strings for a "more" label and its divider, both empty by default.
 */
package com.melretec.main.activity.brandprivilege.model.style

import java.io.Serializable

open class MoreStyleModel(
        /** * 更多文字颜色   */
        var moreColor: String = "",
        /** * 分割线颜色  */
        var dividerColor: String = ""
) : Serializable
