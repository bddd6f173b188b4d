package com.melretec.commonview.hotrecommend.model

import java.io.Serializable

/**
 * 热门推荐的一个 tab；"查看全部" 页收到的是装着全部 tab 的一项
 */
data class HomeHotRecommendTabModel(
    var title: String? = null,
    var url: String? = null,
    var isSelect: Int = 0,
    var tabs: MutableList<HomeHotRecommendTabModel>? = null
) : Serializable
