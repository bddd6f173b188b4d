/*
 * Every nested type is Serializable too, because serializing the model walks into its nested
 * objects, and a member that isn't serializable fails at runtime.
 */
package com.melretec.eco.page.productdetail

import androidx.annotation.Keep
import com.umeng.so.model.WechatShareProgramModel
import java.io.Serializable

/** 商品详情的基本信息（页面数据 extraInfo 的 baseInfo）：当前 SKU、已选规格、底部按钮、分享信息 */
@Keep
class EPDBaseInfoModel : Serializable {
    var skuId: String? = null
    /**
     * An ArrayList rather than a List, matching what EcoSkuPanel.newInstance takes for its spec
     * value ids.
     */
    var specDetailIds: ArrayList<String>? = null
    var bottomParams: List<BottomParam>? = null
    var shareInfo: ShareInfo? = null

    /** 底部按钮：文字，样式 "0" 为不可点 */
    @Keep
    class BottomParam : Serializable {
        var btnContent: String? = null
        /**
         * Kept as the server's string; "0" marks a button that can't be tapped.
         */
        var btnStyle: String? = null
    }

    @Keep
    class ShareInfo : Serializable {
        var shareTitle: String? = null
        var shareContent: String? = null
        var shareImageUrl: String? = null
        var extraParams: ExtraParams? = null
    }

    /** 分享为微信小程序时的参数 */
    @Keep
    class ExtraParams : Serializable {
        var wXMiniProgramObject: WechatShareProgramModel? = null
    }
}
