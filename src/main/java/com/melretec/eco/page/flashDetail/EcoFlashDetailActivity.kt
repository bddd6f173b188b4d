/*
 * Shows a detail screen for the id passed in the "baseId" extra. onConfig reads that id and picks
 * a light or dark theme. initWidget wires up the view-model observers and requests the data. Each
 * detail model the view model delivers rebuilds three things: the tab bar, an optional background
 * video and a vertical ViewPager2. The pager holds one page per enter picture first, then the tab
 * pages, so every tab index is offset by the enter-picture count. A page-change callback keeps the
 * selected tab, the tab bar's visibility and the next-page arrow in step with the pager.
 */
package com.melretec.eco.page.flashDetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.viewpager2.widget.ViewPager2
import com.cysalix.lib.utils.ScreenUtils
import com.cysalix.lib.utils.StatusBarHeightUtil
import com.cysalix.mixc.EcoFlashDetailBinding
import com.cysalix.mixc.FlashDetailFragmentFactory
import com.cysalix.mixc.FlashDetailPagerAdapter
import com.cysalix.mixc.FlashDetailViewModel
import com.cysalix.mixc.PlayerFactory
import com.melretec.basecommonlib.page.BaseFragment
import com.melretec.basecommonlib.page.BaseKotlinActivity
import com.melretec.basecommonlib.view.mcplayer.McSimpleVideoView
import com.melretec.eco.R
import com.melretec.eco.page.flashDetail.fragment.EcoFlashDetailEnterFragment
import com.melretec.eco.page.flashDetail.model.EcoFlashDetailModel
import com.melretec.eco.page.flashDetail.model.FlashTabModel
import com.melretec.eco.restful.EcoFlashRestfulTool
import com.melretec.router.annotation.annotation.Router

@Router(path = "/eco/flash/detail")
class EcoFlashDetailActivity : BaseKotlinActivity() {

    companion object {
        const val TAG = "EcoFlashDetailActivity"
    }

    /**
     * Used when neither the cached detail for baseId nor the "type" extra supplies a theme.
     */
    private val mDefaultTheme = "DARK"

    // Pager index to return to when the first tab is clicked
    private var firstTabSelectVpIndex = 0

    /**
     * Held so that a second delivery of detail data can unregister the previous callback before
     * registering a new one, leaving only one active listener.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun contentMode(): Int {
        return 2
    }

    private val viewBinding by lazy {
        EcoFlashDetailBinding.inflate(layoutInflater)
    }

    private var mTheme = mDefaultTheme

    /**
     * Stays empty if the intent has no "baseId" extra; it serves as the cache key in getThemeData,
     * the request argument in loadData and an argument to each tab fragment.
     */
    private var baseId = ""

    private val viewModel: FlashDetailViewModel by lazy { ViewModelProvider(this).get(FlashDetailViewModel::class.java) }

    override fun getContentView(): View {
        return viewBinding.root
    }

    /**
     * The observers are registered before loadData starts the request, so the loading state and
     * the result reach this screen.
     */
    override fun initWidget() {
        initTopBar()
        observerPageState()
        observerFLashDetail()
        loadData()
    }

    /**
     * The cached model's theme for this baseId wins, then the "type" extra, then DARK; only the
     * exact value "BRIGHT" selects the light style, and any other value selects the dark one.
     */
    override fun onConfig(savedInstanceState: Bundle?) {
        baseId = intent?.getStringExtra("baseId") ?: ""
        mTheme = getThemeData() ?: mDefaultTheme
        if (mTheme == "BRIGHT") {
            setTheme(R.style.FlashDetailLightTheme)
        } else {
            setTheme(R.style.FlashDetailDarkTheme)
        }
    }

    override fun onDestroy() {
        try {
            // Wrapped in try so that a failure while releasing the player still lets
            // super.onDestroy run.
            viewBinding.videoView.clearPlayer(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onReload() {
        loadData()
    }

    private fun observerPageState() {
        // State codes map as 1 loading, 2 content, 3 error with the model's message, 4 empty; any
        // other code leaves the view unchanged.
        viewModel.pageStateLiveData.observe(this) { pageStateModel ->
            when (pageStateModel.state) {
                1 -> {
                    showLoadingView()
                }

                2 -> {
                    hideLoadingView()
                }

                3 -> {
                    showErrorView(pageStateModel.message, -1)
                }

                4 -> {
                    showEmptyView(getString(R.string.has_no_content), -1)
                }
            }
        }
    }

    private fun initTopBar() {
        // Both the back button and the tab bar get a top margin equal to the status bar height, so
        // they sit below it.
        viewBinding.ivBack.apply {
            (layoutParams as ConstraintLayout.LayoutParams).topMargin =
                StatusBarHeightUtil.getStatusBarHeight(context)
        }
        viewBinding.tabLayout.apply {
            (layoutParams as ConstraintLayout.LayoutParams).topMargin =
                StatusBarHeightUtil.getStatusBarHeight(context)
        }
        viewBinding.ivBack.setOnClickListener {
            onBack()
        }
    }

    private fun observerFLashDetail() {
        // The tab bar is built before the pager because initViewPager2 reads the new tabCount to
        // style the dividers.
        viewModel.flashDetailData.observe(this) { flashDetail ->
            initTabLayout(flashDetail)
            initVideoView(flashDetail)
            initViewPager2(flashDetail)
        }
    }

    private fun initTabLayout(flashDetail: EcoFlashDetailModel) {
        val enterSize = getEnterSize(flashDetail)
        // The pager starts on position 0, which is an enter page whenever enter pictures exist, so
        // the tab bar begins hidden; the page callback shows it once a tab page is reached.
        if (enterSize > 0) {
            viewBinding.tabLayout.visibility = View.GONE
        } else {
            viewBinding.tabLayout.visibility = View.VISIBLE
        }
        viewBinding.tabLayout.removeAllTabs()
        val tabList = flashDetail.tabList
        if (tabList != null) {
            // With a single tab there is no indicator and no click handler, so tapping it does
            // nothing.
            if (tabList.size > 1) {
                viewBinding.tabLayout.setSelectedTabIndicator(R.drawable.shape_tab_white_indicator)
            } else {
                viewBinding.tabLayout.setSelectedTabIndicator(null)
            }
            for (i in 0 until tabList.size) {
                val newTab = viewBinding.tabLayout.newTab()
                val tabName = tabList[i]?.tabName ?: ""
                newTab.text = tabName
                viewBinding.tabLayout.addTab(newTab)
                val targetView = newTab.view
                // The tag stores the tab index. Tab 0 returns to firstTabSelectVpIndex, and any
                // other tab i goes to pager position i + enterSize. Example: with 2 enter
                // pictures, tab 1 opens pager position 3.
                targetView.tag = i
                if (tabList.size > 1) {
                    targetView.setOnClickListener {
                        val targetIndex = it.tag as Int
                        val enter = getEnterSize(flashDetail)
                        if (targetIndex == 0) {
                            viewBinding.viewPager.currentItem = firstTabSelectVpIndex
                        } else {
                            viewBinding.viewPager.currentItem = targetIndex + enter
                        }
                    }
                }
            }
        }

    }

    private fun initViewPager2(flashDetail: EcoFlashDetailModel) {
        val fragments = createFragments(flashDetail)
        val pagerAdapter = FlashDetailPagerAdapter(this@EcoFlashDetailActivity, fragments)
        viewBinding.viewPager.apply {
            // Keeps one neighbouring page on each side alive.
            offscreenPageLimit = 1
            adapter = pagerAdapter
            orientation = ViewPager2.ORIENTATION_VERTICAL
        }
        val childCount = viewBinding.tabLayout.tabCount
        // The range includes childCount, and the safe cast skips any index that has no child or a
        // child that is not a LinearLayout; each LinearLayout found gets padded middle dividers
        // between its children.
        for (i in 0..childCount) {
            (viewBinding.tabLayout.getChildAt(i) as? LinearLayout)?.apply {
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                dividerDrawable = ContextCompat.getDrawable(
                    this@EcoFlashDetailActivity,
                    R.drawable.shape_tab_divider
                )
                dividerPadding = ScreenUtils.dp2px(10f)
            }
        }
        viewBinding.ivNextPage.setOnClickListener {
            // Moves forward one page; on the last page, or with no adapter, the click does
            // nothing.
            val lastFragmentIndex = (viewBinding.viewPager.adapter?.itemCount ?: 0) - 1
            if (viewBinding.viewPager.currentItem < lastFragmentIndex) {
                viewBinding.viewPager.currentItem = viewBinding.viewPager.currentItem + 1
            }
        }
        pageChangeCallback?.let { viewBinding.viewPager.unregisterOnPageChangeCallback(it) }
        viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Example with 2 enter pictures: position 0 gives -2, which is clamped to tab 0,
                // and records 0; position 2 gives tab 0 and records 2; position 3 gives tab 1. Tab
                // 0 therefore returns to the most recent page visited at or before the first tab
                // page.
                var tabPosition = position - getEnterSize(flashDetail)
                if (tabPosition <= 0) {
                    firstTabSelectVpIndex = position
                    tabPosition = 0
                }
                // The tab bar is hidden while an enter picture is showing and visible on the tab
                // pages.
                if (position < getEnterSize(flashDetail)) {
                    viewBinding.tabLayout.visibility = View.GONE
                } else {
                    viewBinding.tabLayout.visibility = View.VISIBLE
                }
                viewBinding.tabLayout.selectTab(viewBinding.tabLayout.getTabAt(tabPosition))
                // The next-page arrow is hidden only on the final page.
                if (position == pagerAdapter.itemCount - 1) {
                    viewBinding.ivNextPage.visibility = View.GONE
                } else {
                    viewBinding.ivNextPage.visibility = View.VISIBLE
                }
            }
        }.also { pageChangeCallback = it })
    }

    private fun getEnterSize(flashDetail: EcoFlashDetailModel): Int {
        // A null list counts as zero enter pages.
        return flashDetail.enterPicList?.size ?: 0
    }

    private fun createFragments(flashDetail: EcoFlashDetailModel): List<BaseFragment> {
        val fragments = arrayListOf<BaseFragment>()
        val enterPicList = flashDetail.enterPicList
        // Both branches append the tab pages; the enter-picture check only decides whether enter
        // pages come first.
        if (enterPicList.isNullOrEmpty()) {
            addFragmentByTabList(flashDetail.tabList, fragments)
        } else {
            enterPicList.forEach { url ->
                fragments.add(createEnterFragment(url))
            }
            addFragmentByTabList(flashDetail.tabList, fragments)
        }
        return fragments
    }

    private fun createEnterFragment(url: String?): EcoFlashDetailEnterFragment {
        return EcoFlashDetailEnterFragment().apply {
            // Any existing arguments bundle is reused, and the url is stored even when null.
            val bundle = arguments ?: Bundle()
            bundle.putString("flash_enter_pic", url)
            arguments = bundle
        }
    }

    private fun addFragmentByTabList(
        tabList: List<FlashTabModel?>?,
        array: ArrayList<BaseFragment>
    ) {
        // A null tab model is still passed to the factory, and any null fragment it returns is
        // dropped. The page count can then fall below the tab count, which shifts the tab-to-page
        // mapping.
        tabList?.forEach { tabModel ->
            val fragment = FlashDetailFragmentFactory.onCreateFlashDetailFragment(tabModel, baseId)
            fragment?.also {
                array.add(it)
            }
        }
    }

    private fun initVideoView(flashDetail: EcoFlashDetailModel) {
        val videoUrl = flashDetail.bgVideoUrl
        if (videoUrl.isNullOrEmpty()) {
            viewBinding.videoView.visibility = View.GONE
        } else {
            viewBinding.videoView.apply {
                visibility = View.VISIBLE
                // An existing player is kept, so a second delivery of the data restarts playback
                // on the same player.
                if(!hasPlayer()) {
                    setPlayer(PlayerFactory.createPlayer(context), true)
                }
                playWithCache(flashDetail.bgVideoUrl, true)
                setPlayActionListener(object : McSimpleVideoView.PlayActionListener {
                    // Either a playback error or the end of playback removes the video entirely.
                    override fun onPlayError(error: PlaybackException?) {
                        handlePlayFinish()
                    }

                    override fun onPlaybackStateChanged(playbackState: Int) {
                        if (playbackState == Player.STATE_ENDED) {
                            handlePlayFinish()
                        }
                    }
                })
            }
        }
    }


    private fun handlePlayFinish() {
        // The player is released and the view hidden, so a finished video is not replayed until
        // the data is delivered again.
        viewBinding.videoView.clearPlayer(true)
        viewBinding.videoView.visibility = View.GONE
    }


    private fun changeTheme(theme: String?) {
        // Does nothing for an empty theme or the current one; otherwise it relaunches this screen
        // with the theme in "type" and the same baseId, finishes this instance and fades between
        // them. Because getThemeData checks the cache first, a cached theme for this baseId still
        // overrides the "type" extra.
        if (theme.isNullOrEmpty() || mTheme == theme) return
        val intent = Intent(
            this@EcoFlashDetailActivity, EcoFlashDetailActivity::class.java
        )
        intent.putExtra("type", theme)
        intent.putExtra("baseId", baseId)
        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.anim_alpha_show, R.anim.anim_alpha_hide)
    }

    private fun loadData() {
        viewModel.requestDetailInfo(baseId)
    }

    private fun getThemeData(): String? {
        val cacheData = EcoFlashRestfulTool.instance.cacheDetailData
        // Once the key exists, the cached model's theme is returned even when it is null, and the
        // "type" extra is not consulted; onConfig then falls back to DARK.
        if (cacheData.containsKey(baseId)) {
            val detailModel = cacheData[baseId] as EcoFlashDetailModel?
            return detailModel?.theme
        }
        return intent.getStringExtra("type")
    }
}
