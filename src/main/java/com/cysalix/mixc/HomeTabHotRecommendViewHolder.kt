/*
 * Binds a home card's hot-recommend tabs to a ViewPager2 of child list fragments and a tab strip.
 * setData first refreshes the mounted flag from the delegate, then builds fragments and tab names
 * from the tab models. It then hands that fragment list to a new pager adapter and wires the
 * see-all button. A page callback records the selected fragment as currentChildView. topSpace, set
 * through resetTopSpace, caps how far the item may sit from the top while isAtTop still reports
 * true.
 */
package com.cysalix.mixc

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cysalix.lib.utils.ScreenUtils
import com.melretec.api.launcher.ARouter
import com.melretec.basecommonlib.page.BaseFragment
import com.melretec.commonview.hotrecommend.model.HomeHotRecommendTabModel
import com.melretec.commonview.nestscroll.fragment.BaseChildListFragment
import com.melretec.main.mixchome.model.HomeCardModel
import com.cysalix.mixc.HomeCardActionDelegate as IHomeCardActionDelegate

class HomeTabHotRecommendViewHolder(
    itemView: View,
    val viewBinding: ViewHomeTabHotRecommendBinding,
    private val homeCardActionDelegate: IHomeCardActionDelegate
) : BaseTabViewHolder<HomeCardModel, BaseChildListFragment>(itemView, homeCardActionDelegate) {

    private var topSpace = 0

    /**
     * 子view列表
     */
    private var mChildViews = mutableListOf<BaseChildListFragment>()

    /**
     * 标签名列表
     */
    private var mTabNames = mutableListOf<String>()

    fun resetTopSpace(topSpace: Int) {
        this.topSpace = topSpace
    }

    override fun setData(data: HomeCardModel) {
        // This must run first, because isTabMounted, refreshed here, decides the channel and
        // arguments in createFragments and the see-all visibility.
        updateItemViewHeight()
        createFragments(data.getHotRecommendTabs())
        updateViewPage(data.getHotRecommendTabs())
        updateLookAllView(data.getHotRecommendTabs())
    }

    fun updateItemViewHeight() {
        isTabMounted = homeCardActionDelegate.isTabMounted()
        updateTopSpace(topSpace)
    }

    private fun updateLookAllView(tabs: MutableList<HomeHotRecommendTabModel>?) {
        viewBinding.lookAll.setOnClickListener { view: View? ->
            ARouter.newInstance().build("/hotRecommend/all")
                .withSerializable("homeHotRecommendTabModel", HomeHotRecommendTabModel(tabs = tabs))
                .navigation()
        }
        viewBinding.lookAll.visibility = if (isTabMounted) View.GONE else View.VISIBLE
    }

    private fun updateViewPage(tabs: MutableList<HomeHotRecommendTabModel>?) {
        viewBinding.viewpager.apply {
            // A new adapter is built on each bind, over the fragment list that createFragments
            // just rebuilt.
            adapter = TabFragmentStateAdapter((context as AppCompatActivity), mChildViews)
            try {
                // Unregistering first keeps repeated binds from stacking the same callback.
                unregisterOnPageChangeCallback(pageChangeCallback)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            registerOnPageChangeCallback(pageChangeCallback)
            offscreenPageLimit = 1
            isUserInputEnabled = false
            id = View.generateViewId()
            // indexOfFirst gives -1 when no tab has isSelect == 1, and only a null list falls back
            // to 0; for example, flags [0,1,0] select page 1.
            setCurrentItem(tabs?.indexOfFirst { tab -> tab.isSelect == 1 } ?: 0, false)
        }
        viewBinding.tableLayout.setUpWithAdapter(
            HotRecommendTabAdapter(
                viewBinding.viewpager,
                tabs,
                "home"
            )
        )
    }

    override fun changeLayoutHeight() {
        if (isTabMounted) {
            super.changeLayoutHeight()
        } else {
            // When not tab-mounted, the item wraps its content instead of taking the base class
            // height.
            itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * 处理上层 recyclerview 是否处于顶部
     */
    override fun isAtTop(): Boolean {
        val offsetTop = getOffsetTop()
        when {
            // With offset 0, the item counts as at top only when the delegate's first visible
            // position has reached this item; if that lookup throws, the topSpace check alone
            // decides.
            offsetTop == 0 -> {
                try {
                    if (layoutPosition != RecyclerView.NO_POSITION) {
                        if (homeCardActionDelegate.getFirstVisiblePosition() >= layoutPosition && offsetTop <= topSpace) {
                            return true
                        }
                    }
                } catch (ex: Exception) {
                    if (offsetTop <= topSpace) {
                        return true
                    }
                }
            }
            // Any offset up to topSpace counts as at top; for example, with topSpace 20 an offset
            // of 12 gives true and an offset of 30 gives false.
            offsetTop <= topSpace -> {
                return true
            }
            else -> {
                return false
            }
        }
        return false
    }

    override fun initView() {
        if (!isTabMounted) {
            // The height change is deferred through post, so it runs on a later main-thread turn
            // and not during initView.
            itemView.post {
                changeLayoutHeight()
            }
        }
        tabBarHeight = ScreenUtils.dp2px(30f)
    }

    override fun getChildViews() = mChildViews.toTypedArray()

    override fun getTabNames() = mTabNames.toTypedArray()

    private fun createFragment(url: String?): BaseFragment? {
        if (url == null) {
            return null
        }
        // A route the app lacks yields null, and the tab is skipped below; a resolved route must
        // yield a BaseChildListFragment, or the cast below throws.
        return ARouter.newInstance().build(url).navigation() as? BaseFragment
    }

    /**
     * 创建Fragment列表
     */
    private fun createFragments(tabs: List<HomeHotRecommendTabModel>) {
        val topSpacing = getFeedsTopSpace()
        mChildViews.clear()
        mTabNames.clear()
        // Mounted cards tag their fragments with channel home, and the others with homeRecommend.
        val channelId = if (isTabMounted) "home" else "homeRecommend"
        // Fragments that fail to resolve are skipped, so the insert index only advances on success
        var index = 0
        for (i in tabs.indices) {
            val tab = tabs[i]
            createFragment(tab.url)?.let {
                // Because of the safe calls, a fragment created without an arguments bundle
                // receives none of these values.
                it.arguments?.putInt("argument_feeds_topspace", topSpacing)
                it.arguments?.putSerializable("homeHotRecommendTabModel", tab)
                it.arguments?.putBoolean("isTabMounted", isTabMounted)
                it.arguments?.putString("channel", channelId)
                // Names and fragments are inserted at the same index, so the two lists stay
                // aligned position for position.
                mTabNames.add(index, tab.title ?: "")
                mChildViews.add(index, it as BaseChildListFragment)
                index++
            }

        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // position indexes mChildViews directly, so the pager must show the same fragments, in
            // the same order, as this list.
            currentChildView = mChildViews[position]
        }
    }
}
