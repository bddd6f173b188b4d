/*
 * Screen at route /hotRecommend/all that hosts HomeHotRecommendFragment under a title bar in the
 * common fragment container.
 */
package com.melretec.commonview.hotrecommend.activity

import com.melretec.basecommonlib.page.BaseActivity
import com.melretec.commonview.R
import com.melretec.commonview.hotrecommend.fragment.HomeHotRecommendFragment
import com.melretec.router.annotation.annotation.Router

/**
 * 热门推荐“查看全部”页：把收到的 tab 交给 HomeHotRecommendFragment
 */
@Router(path = "/hotRecommend/all")
class HomeHotRecommendActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_common_fragment

    override fun initView() {
        initTitleView(getString(R.string.hot_recommend_title), true, false)
        val fragment = HomeHotRecommendFragment()
        // The whole Intent extras Bundle becomes the fragment's arguments. The fragment therefore
        // reads homeHotRecommendTabModel from whatever the caller put into the Intent.
        fragment.arguments = intent.extras
        // replace is used instead of add, so the container holds one fragment even if initView
        // runs again.
        supportFragmentManager.beginTransaction().replace(R.id.common_fragment, fragment).commit()
    }
}
