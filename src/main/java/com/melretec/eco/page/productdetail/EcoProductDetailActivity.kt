/*
 * Shows a product detail page whose product id comes from the launching intent. In onCreate,
 * processIntent reads gbId and an optional skuId, either from a VIEW intent's query string or from
 * intent extras, and backs out if no id is found. initWidget then gives the view model the id and
 * the card group helper, starts the first refresh, and observes page state, base info and events.
 * A scroll listener keeps a running vertical offset that fades the title bar in and hides the tab
 * layout. The bottom button opens a SKU panel for logged-in users, and a successful login event
 * reloads the page.
 */
package com.melretec.eco.page.productdetail

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysalix.lib.BaseLibApplication
import com.cysalix.lib.model.UserInfoModel
import com.cysalix.lib.restful.result.BaseLibResultData
import com.cysalix.lib.utils.ScreenUtils
import com.cysalix.lib.utils.StatusBarHeightUtil
import com.cysalix.lib.view.CustomClickListener
import com.cysalix.mixc.ActivityEcoProductDetailBinding
import com.cysalix.mixc.CollectionUtils2
import com.cysalix.mixc.IEcoSkuListener
import com.cysalix.mixc.LoginResultEvent
import com.cysalix.mixc.CardGroupHelper
import com.cysalix.mixc.RouterNavigator
import com.cysalix.mixc.WeChatProgramManager
import com.cysalix.mixc.createCardGroupHelper
import com.cysalix.mixc.observeString
import com.belberio.lib.page.model.PageModel
import com.google.android.material.tabs.TabLayout
import com.melretec.basecommonlib.page.BaseKotlinActivity
import com.melretec.basecommonlib.restful.MixcBaseCallback
import com.melretec.eco.R
import com.melretec.eco.view.sku.EcoSkuPanel
import com.melretec.router.annotation.annotation.Router
import com.umeng.so.model.WechatShareProgramContainerModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述：商品详情页
 *
 */
@Router(path = "/eco/productDetail?gbId=%1\$s")
class EcoProductDetailActivity : BaseKotlinActivity() {

    /**
     * Inflated lazily on first access; getContentView hands its root to the base class.
     */
    private val viewBinding: ActivityEcoProductDetailBinding by lazy {
        ActivityEcoProductDetailBinding.inflate(layoutInflater)
    }

    fun getTabView(): TabLayout {
        return viewBinding.tabLayout
    }


    private val viewModel: EPDViewModel by lazy { ViewModelProvider(this)[EPDViewModel::class.java] }
    /**
     * Set by processIntent from gbId; if it stays empty, the page calls onBack.
     */
    private var spuId: String = ""
    /**
     * Passed only to the first refresh; it stays empty when the intent has no skuId.
     */
    private var initSkuId: String = ""
    /**
     * One listener instance is reused by every SKU panel that initBottom opens.
     */
    val skuListener = SkuListenerImp()
    private val titleBackDrawableId = R.mipmap.icon_back_arrow_white_normal
    private val titleBackTTDrawableId = R.mipmap.ic_title_back_n_333333_v2
    private val shareDrawableId = R.mipmap.icon_wechat_n
    /**
     * Scroll distance at which the title is fully opaque. For example, an offset of 127 gives an
     * alpha of about 0.5.
     */
    private val maxOffset = 255   // 完全显示的高度，超出这个偏移改变title背景颜色
    /**
     * Running sum of the dy values from the scroll listener, not a position read from the list.
     */
    private var scrollOffsetY = 0

    /**
     * 页面分页控制器
     */
    private val pageController: CardGroupHelper by lazy {
        viewBinding.pageView.createCardGroupHelper()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(resultEvent: LoginResultEvent?) {
        // Null events and failed logins are ignored.
        if (resultEvent != null && resultEvent.isSuccess) {
            onReload()
        }
    }

    override fun onReload() {
        // 刷新商品详情信息
        viewModel.refresh()
    }

    override fun showErrorView(tipString: String, tipIcon: Int) {
        viewBinding.loadingView.showErrorView(tipString, tipIcon)
        // The reload delegate is set only the first time, so later errors keep the existing one.
        if (viewBinding.loadingView.reloadDataDelegate == null) {
            viewBinding.loadingView.reloadDataDelegate = this
        }
        // Content, share icon and bottom bar stay hidden until hideLoadingView shows them again.
        viewBinding.mainContent.isVisible = false
        viewBinding.titleBar.iconShare.isVisible = false
        viewBinding.vgBottom.isVisible = false
    }

    override fun showLoadingView() {
        showProgressDialog("加载中")
        viewBinding.loadingView.hideLoadingView()
    }


    /**
     * 注册事件
     *
     * @return
     */
    override fun isEventBusEnabled(): Boolean {
        return true
    }


    override fun contentMode(): Int {
        return 2
    }

    override fun getContentView(): View {
        return viewBinding.root
    }


    /**
     * 关闭默认手势右边关闭
     * @return
     */
    override fun needSwipe(): Boolean {
        return false
    }


    /**
     * initData runs before the observers are registered. LiveData still delivers the latest value
     * when an observer attaches, so no state is lost.
     */
    override fun initWidget() {
        initData()
        initLoadingView()
        initTitle()
        initMainRecycler()
        initBottom()
        initObserve()
    }


    /**
     * Parses the intent before super.onCreate, so the ids are set before any base-class setup that
     * runs inside it.
     */
    override fun onCreate(bundle: Bundle?) {
        processIntent()
        super.onCreate(bundle)
    }


    private fun initObserve() {
        viewModel.baseInfoLiveData.observe(this) {
            val bottomParams = it?.bottomParams
            // An empty list leaves the button unchanged. Otherwise only the first entry is used: a
            // btnStyle of "0" disables the button, and any other value, including null, enables
            // it.
            if (CollectionUtils2.isEmpty(bottomParams)) {
                return@observe
            }
            it?.bottomParams?.get(0)?.run {
                viewBinding.bottomActionText.text = btnContent ?: ""
                viewBinding.bottomActionText.isEnabled = btnStyle != "0"
            }
        }

        // Any non-empty string the data provider emits for this key is shown as a toast.
        pageController?.let { controller ->
            controller.dataProvider.observeString("2").subscribe {
                if (!TextUtils.isEmpty(it)) {
                    showToast(it)
                }
            }
        }

        viewModel.eventLiveData.observe(this) {
            // Only the value 1 changes the back icon; all other values are ignored.
            if (it != null && it == 1) {
                viewBinding.titleBar.iconBack.setImageResource(titleBackDrawableId)
            }
        }
    }


    private fun initData() {
        // init must receive the page controller before refresh starts the first request.
        viewModel.spuId = spuId
        viewModel.init(pageController)
        // This first request carries initSkuId, while onReload calls refresh with no argument.
        viewModel.refresh(initSkuId)
    }


    private fun initLoadingView() {
        viewModel.pageStateLiveData.observe(this) {
            // Loading shows the progress dialog. States 2 and 5 only hide it, and state 3 hides it
            // and then shows the error view with the state's message. Other states change nothing.
            when (it.state) {
                1 -> showLoadingView()
                2 -> hideLoadingView()
                3 -> {
                    hideLoadingView()
                    showErrorView(it.message, R.mipmap.icon_eco_error)
                }

                5 -> hideLoadingView()
            }
        }
    }

    override fun hideLoadingView() {
        hideProgressDialog()
        viewBinding.loadingView.hideLoadingView()
        viewBinding.mainContent.isVisible = true
        viewBinding.titleBar.iconShare.isVisible = true
        viewBinding.vgBottom.isVisible = true
    }

    /**
     * 标题栏的设置，包括返回键，分享键
     */
    private fun initTitle() {
        val layoutParams = viewBinding.titleBar.root.layoutParams
        // The bar height is the status bar height plus 48dp, so its content starts below the
        // status bar.
        layoutParams.height = StatusBarHeightUtil.getStatusBarHeight(this) + ScreenUtils.dp2px(48f)
        viewBinding.titleBar.root.layoutParams = layoutParams

        viewBinding.titleBar.iconBack.setOnClickListener {
            onBackPressed()
        }

        viewBinding.titleBar.iconShare.setOnClickListener(object : CustomClickListener() {
            override fun onSingleClick(view: View?) {
                // Reads the current base info when tapped. Nothing is shared if the info or its
                // shareInfo is still null.
                val detailInfo = viewModel.baseInfoLiveData.value
                if (detailInfo != null) {
                    val shareInfo = detailInfo.shareInfo
                    if (shareInfo != null) {
                        val programContainerModel = WechatShareProgramContainerModel()
                        programContainerModel.programModel = shareInfo.extraParams?.wXMiniProgramObject
                        programContainerModel.shareCoverUrl = shareInfo.shareImageUrl
                        programContainerModel.title = shareInfo.shareTitle
                        programContainerModel.description = shareInfo.shareContent
                        WeChatProgramManager().shareWxProgram(this@EcoProductDetailActivity, programContainerModel)
                    }
                }
            }
        })

        // Resets the offset and applies alpha 0 with the tab layout visible. The next line then
        // sets the back icon to titleBackTTDrawableId, overriding the icon chosen at offset 0
        // until the first scroll or event.
        scrollOffsetY = 0
        updateTitleAnimProcess(scrollOffsetY)
        viewBinding.titleBar.iconBack.setImageResource(titleBackTTDrawableId)


    }

    /**
     * 初始化底部下单按钮
     */
    private fun initBottom() {
        viewBinding.bottomActionArea.setOnClickListener(object : CustomClickListener() {
            override fun onSingleClick(view: View?) {
                // Users who are not logged in go to login instead. After a successful login, the
                // LoginResultEvent triggers a reload.
                if (UserInfoModel.isLogin(BaseLibApplication.getInstance())) {
                    val baseInfo = viewModel.baseInfoLiveData.value
                    if (baseInfo != null) {
                        // Nothing opens until base info has loaded, because specDetailIds come
                        // from it.
                        EcoSkuPanel.newInstance(spuId, baseInfo.specDetailIds).also {
                            it.setSkuListener(skuListener)
                            it.show(supportFragmentManager, "dialog")
                        }
                    }
                } else {
                    RouterNavigator.openLogin()
                }

            }
        })
    }

    fun isScrollTop(): Boolean {
        val findFirstCompletelyVisibleItemPosition =
            (viewBinding.pageView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
        // Returns false whenever the layout manager is not a LinearLayoutManager, or when the
        // first item is not completely visible.
        return findFirstCompletelyVisibleItemPosition != null && findFirstCompletelyVisibleItemPosition == 0
    }

    /**
     * 初始化主要的内容
     */
    private fun initMainRecycler() {

        viewBinding.pageView.run {
            setHasFixedSize(true)
            setItemViewCacheSize(20)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The offset is accumulated rather than measured, so it can drift. When
                    // scrolling up with the first item fully visible, it is forced back to 0 so
                    // the title matches the top state.
                    scrollOffsetY += dy
                    if (dy < 0 && scrollOffsetY > 0 && isScrollTop()) {
                        scrollOffsetY = 0
                    }
                    updateTitleAnimProcess(scrollOffsetY)
                }
            })
        }

    }

    /**
     * 更新title的透明度和tab的显示
     */
    private fun updateTitleAnimProcess(scrollOffset: Int) {
        // Example: an offset of 100 gives 0.39, so the title alpha is 0.39 and the back icon is
        // titleBackDrawableId. An offset of 510 gives 2.0, which is capped at 1. The tab layout
        // hides once the value reaches 0.99, an offset of about 253.
        val fraction = scrollOffset * 1.0f / maxOffset
        val process = 1.0f.coerceAtMost(fraction)
        viewBinding.titleBar.run {
            titleBackground.alpha = process
            if (process > 0.5) {
                iconBack.setImageResource(titleBackTTDrawableId)
            } else {
                iconBack.setImageResource(titleBackDrawableId)
            }
        }
        viewBinding.tabLayout.isVisible = process < 0.99f
    }


    /**
     * 处理参数
     *
     */
    private fun processIntent() {
        intent?.let {
            // VIEW intents read query parameters from the data URI, and all other intents read
            // string extras. A missing value keeps the empty default.
            if (!TextUtils.isEmpty(it.action) && it.action == Intent.ACTION_VIEW) {
                it.data?.let { getData ->
                    getData.getQueryParameter("gbId")?.also { spuId ->
                        this.spuId = spuId
                    }
                }
                it.data?.let { getData ->
                    getData.getQueryParameter("skuId")?.also { skuId ->
                        initSkuId = skuId
                    }
                }
            } else {
                it.getStringExtra("gbId")?.also { gbId ->
                    spuId = gbId
                }
                it.getStringExtra("skuId")?.also { skuId ->
                    initSkuId = skuId
                }
            }

        }

        // The statistics fields below are still assigned after onBack is called.
        if (spuId.isEmpty()) {
            onBack()
        }

        statisticsPageNameResId = R.string.eco_datastatistics_epd_detail
        statisticsPageParam = spuId
    }

    /**
     * An inner class, so it can reach viewModel. Fetch errors go to the generic fail handler, and
     * updated base info is handed to viewModel.updateBaseInfo.
     */
    inner class SkuListenerImp : IEcoSkuListener {
        override fun onFetchServiceError(resultData: BaseLibResultData<*>) {
            MixcBaseCallback<Any>().handlerFetchDataFail(resultData)
        }

        override fun onUpdateBaseInfo(info: PageModel<Any>) {
            viewModel.updateBaseInfo(info)
        }

    }
}
