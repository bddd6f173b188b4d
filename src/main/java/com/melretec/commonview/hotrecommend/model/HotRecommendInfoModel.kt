package com.melretec.commonview.hotrecommend.model

import java.io.Serializable

/**
 * 热门推荐的一项（商品或积分礼品）：type 1 为积分，其余为商品
 */
data class HotRecommendInfoModel(
    var bizName: String? = null,
    var bizPictureUrl: String? = null,
    var targetUrl: String? = null,
    var value: String? = null,
    var type: Int? = null,
    var slogan: String? = null,
    var discount: String? = null,
    var tag: Tag? = null,
    var resourceRank: Int = 0
) : Serializable {

    /** 角标：有图片时显示图片，否则显示文字 */
    data class Tag(var imageUrl: String? = null, var value: String? = null) : Serializable
}
