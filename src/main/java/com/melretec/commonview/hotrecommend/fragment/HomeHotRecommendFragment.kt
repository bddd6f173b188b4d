/*
 * initView reads the tab list from the arguments and creates each page through ARouter from the
 * tab's url. It stores the tab in that page's arguments, then fills the pager with the pages and
 * links the tab bar to it through HotRecommendTabAdapter. viewBinding is set in getLayoutId and
 * must be set before initView reads it.
 */
package com.melretec.commonview.hotrecommend.fragment

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.cysalix.mixc.HotRecommendTabAdapter
import com.cysalix.mixc.TabFragmentStateAdapter
import com.cysalix.mixc.ViewHomeTabHotRecommendBinding
import com.melretec.api.launcher.ARouter
import com.melretec.basecommonlib.page.BaseFragment
import com.melretec.commonview.hotrecommend.model.HomeHotRecommendTabModel
import com.melretec.router.annotation.annotation.Router

/**
 * 热门推荐的全部 tab：参数 homeHotRecommendTabModel 带来的每个 tab 按其链接建一个子列表
 */
@Router(path = "/hotRecommend")
class HomeHotRecommendFragment : BaseFragment() {

    private lateinit var viewBinding: ViewHomeTabHotRecommendBinding

    override fun reduceLayout(): Boolean = true

    override fun getLayoutId(): Int {
        viewBinding = ViewHomeTabHotRecommendBinding.inflate(layoutInflater)
        mView = viewBinding.root
        return 0
    }

    override fun initView() {
        // Missing arguments, a wrong type or a null tabs list all give an empty list, so the pager
        // then has no pages.
        val tabs = (arguments?.getSerializable("homeHotRecommendTabModel") as? HomeHotRecommendTabModel)?.tabs ?: mutableListOf()
        val pages = ArrayList<Fragment>()
        for (tab in tabs) {
            // A tab without a url, or whose route does not give a Fragment, gets no page and is
            // skipped.
            val url = tab.url ?: continue
            val page = ARouter.newInstance().build(url).navigation() as? Fragment ?: continue
            // If the routed fragment has no arguments Bundle, the safe call skips the store and
            // the page gets no tab.
            page.arguments?.putSerializable("homeHotRecommendTabModel", tab)
            pages.add(page)
        }
        mView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The "look all" entry is hidden on this page, which already shows every tab. The pager
        // gets weight 1 with zero height so it fills the space the LinearLayout has left.
        viewBinding.lookAll.visibility = android.view.View.GONE
        viewBinding.viewpager.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        viewBinding.viewpager.adapter = TabFragmentStateAdapter(activity as AppCompatActivity, pages)
        // Opens on the first tab whose isSelect is 1. indexOfFirst returns -1 when no tab matches,
        // and coerceAtLeast turns that into page 0.
        viewBinding.viewpager.setCurrentItem(tabs.indexOfFirst { it.isSelect == 1 }.coerceAtLeast(0), false)
        viewBinding.tableLayout.setUpWithAdapter(HotRecommendTabAdapter(viewBinding.viewpager, tabs, "hotRecommend"))
    }
}
