/*
 * A lazily loaded points-exchange home screen. On its first lazy load it wires the gift list, the
 * search box and the sign-in button, subscribes to the view model's LiveData and requests a
 * refresh. Floor data goes to the adapter, header data fills the points area, a sign-in result
 * opens a dialog, and page state drives the loading, progress and error views. Scrolling the
 * parent list fades the expanded header into a search bar by comparing scrolloffsetY with
 * targetScrollOffset. isSigned is written by header data and by sign-in results, and read by the
 * sign-in click handler.
 */
package com.melretec.mixcmarket.activity.home

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysalix.lib.common.recyclerview.view.CustomParentRecyclerView
import com.cysalix.lib.model.UserInfoModel
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.lib.utils.UITools
import com.cysalix.mixc.DateFormats
import com.cysalix.mixc.RouterNavigator
import com.cysalix.mixc.EventTracker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.melretec.api.launcher.ARouter
import com.cysalix.mixc.LoginResultEvent
import com.melretec.basecommonlib.page.SimpleKotlinLazyLoadFragment
import com.melretec.basecommonlib.utils.PublicMethod
import com.melretec.basecommonlib.utils.SwitchMallObserver
import com.melretec.commonview.nestscroll.IHomeActionDelegate
import com.melretec.commonview.nestscroll.NSParentRecycleView
import com.melretec.mixcmarket.R
import com.melretec.mixcmarket.activity.home.adapter.MixcMarketHomeAdapter
import com.melretec.mixcmarket.activity.home.model.MixcMarketHomeHeaderInfo
import com.melretec.mixcmarket.activity.home.model.SignInResultModel
import com.melretec.mixcmarket.activity.home.viewmodel.MixcMarketHomeViewModel
import com.melretec.mixcmarket.databinding.FragmentMixcNewMarketBinding
import com.melretec.router.annotation.annotation.Router
import kotlin.math.min

/**
 * 积分兑换，全部礼品
 */
@Router(path = "/market/allGifts")
class MixcMarketHomeFragment : SimpleKotlinLazyLoadFragment(), IHomeActionDelegate, SwitchMallObserver.ISwitchMallObserver {

    override fun getContentView(): View = viewBinding.root

    /**
     * Inflated on first access; getContentView is what first touches it, so the root view is
     * created when the base page asks for content.
     */
    val viewBinding: FragmentMixcNewMarketBinding by lazy {
        FragmentMixcNewMarketBinding.inflate(layoutInflater)
    }

    val mixcMarketHomeViewModel: MixcMarketHomeViewModel by lazy { ViewModelProvider(this).get(MixcMarketHomeViewModel::class.java) }

    /**
     * Lazy because requireContext() throws before the fragment is attached.
     */
    private val mixcMarketHomeAdapter: MixcMarketHomeAdapter by lazy {
        MixcMarketHomeAdapter(requireContext(), ::onEventCallBack, this)
    }

    /**
     * Running total of the parent list's vertical scroll in pixels, kept by the nest-scroll
     * listener.
     */
    private var scrolloffsetY = 0
    /**
     * Scroll distance over which the header fully collapses; updateSignStatus switches it between
     * dp_180 and dp_80.
     */
    private var targetScrollOffset = ResourceUtils.getDimension(R.dimen.dp_180)

    /**
     * Background of layoutHeader; its alpha rises from 0 to 255 as the header collapses.
     */
    val bgDrawable = ResourceUtils.getDrawable(R.drawable.white)

    /**
     * 是否签到
     */
    private var isSigned = false

    private val nestScrollListener = object : NSParentRecycleView.NestScrollListener() {
        override fun onChildScrollableChanged(scrollable: Boolean) {
        }

        override fun onSelfScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
            super.onSelfScrolled(recyclerView, dx, dy)

            // Summing dy can drift, so the total is reset to 0 when scrolling up and the list
            // reports it is at the top.
            scrolloffsetY += dy
            if (dy < 0 && scrolloffsetY > 0 && viewBinding.recycleGift.isScrollTop) {
                scrolloffsetY = 0
            }

            // Share of the header still expanded. With a target of 540 px and an offset of 270 px
            // this gives 1 - 0.5 = 0.5; at 540 px or beyond it gives 0.
            val offsetAlpha = 1.0f - min(1.0f, scrolloffsetY.toFloat() / targetScrollOffset)

            // The rule link stays opaque only when fully expanded; any scroll takes half off, so
            // 0.8 becomes 0.3.
            val tempAlpha = if (offsetAlpha == 1.0f) offsetAlpha else offsetAlpha - 0.5f
            viewBinding.signinRule.alpha = tempAlpha
            viewBinding.myPoint.alpha = offsetAlpha
            viewBinding.myPointValue.alpha = offsetAlpha

            // The search box does the reverse and is shown only once more than 30% of the target
            // has been scrolled (offsetAlpha below 0.7).
            viewBinding.keyEt.alpha = 1 - offsetAlpha
            viewBinding.pointOverDate.alpha = offsetAlpha
            viewBinding.keyEt.visibility = if (offsetAlpha < 0.7f) View.VISIBLE else View.GONE

            // mutate() gives this drawable its own state, so changing its alpha does not affect
            // other drawables loaded from the same resource.
            bgDrawable.mutate().alpha = (255 * (1 - offsetAlpha)).toInt()

            // The adapter receives the collapsed fraction, 0 when expanded and 1 when collapsed.
            mixcMarketHomeAdapter.setHeaderAlpha(1 - offsetAlpha)

            viewBinding.layoutStarLottie.alpha = offsetAlpha
            viewBinding.layoutStarLottie.scaleX = offsetAlpha
            viewBinding.layoutStarLottie.scaleY = offsetAlpha
            // The star layer shrinks toward the horizontal centre of startLottie and a point 10 px
            // from the top.
            viewBinding.layoutStarLottie.pivotX = viewBinding.startLottie.width / 2f
            viewBinding.layoutStarLottie.pivotY = 10f

            // Any scroll of the parent list closes the soft keyboard.
            UITools.hideSoftInput(viewBinding.keyEt)
        }
    }

    private fun initSearchView() {
        viewBinding.keyEt.apply {
            imeOptions = EditorInfo.IME_ACTION_DONE//设置软键盘的回车键
            inputType = EditorInfo.TYPE_CLASS_TEXT
            // Only the Done key starts a search. Returning false leaves the default IME handling
            // in place.
            setOnEditorActionListener { _, actionId, _ ->
                //点击搜索
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val key = text.toString()
                    mixcMarketHomeAdapter.search(key)
                }
                false
            }
            addTextChangedListener(SearchTextWatcher(viewBinding.keyEt, this@MixcMarketHomeFragment))
        }
    }

    /**
     * Shows the full-page loader before refreshing. It runs on first load, on reload, after a
     * login event and when a mall switch succeeds.
     */
    fun fetchData() {
        showLoadingView()
        mixcMarketHomeViewModel.refresh()
    }

    private fun onEventCallBack(eventId: Int?, params: Any?) {

    }

    /**
     * Observers are bound to the fragment's own lifecycle and are registered once, from lazyLoad.
     */
    fun observerData() {
        //楼层数据
        mixcMarketHomeViewModel.floorList.observe(this) {
            mixcMarketHomeAdapter.setList(it)
        }

        //签到
        mixcMarketHomeViewModel.signInResult.observe(this) {
            // Set before the dialog opens, so a later tap on the sign-in button takes the
            // already-signed branch.
            isSigned = true
            signSuccessful(it)
        }

        //头部信息
        mixcMarketHomeViewModel.headerInfo.observe(this) { floorData ->
            val headerInfo = floorData.headerInfo
            // A null userPoint shows "--"; otherwise the fraction is dropped, so 1234.0 shows as
            // "1234".
            viewBinding.myPointValue.text = (headerInfo.userPoint?.toInt() ?: "--").toString()

            // The expiry line is shown only when there is a date and pointExpiredNum is present
            // and above zero; every other case hides it.
            if (headerInfo.pointExpiredDate.isNullOrEmpty()) {
                viewBinding.pointOverDate.visibility = View.GONE
            } else {
                val data = headerInfo.pointExpiredNum
                if (data != null) {
                    val expireNum = data.toInt()
                    if (expireNum > 0) {
                        viewBinding.pointOverDate.visibility = View.VISIBLE
                        viewBinding.pointOverDate.text =
                                "${DateFormats.formatDateOnly(headerInfo.pointExpiredDate)}到期：" + "${expireNum}颗"
                    } else {
                        viewBinding.pointOverDate.visibility = View.GONE
                    }
                } else {
                    viewBinding.pointOverDate.visibility = View.GONE
                }
            }

            // Listeners are set again on each header emission, so each click uses the latest
            // headerInfo.
            viewBinding.myPoint.setOnClickListener {
                // 我的金币
                EventTracker.trackButtonClick(
                    ResourceUtils.getString(R.string.analysys_wxx_home),
                    ResourceUtils.getString(R.string.signin_my_point)
                )
                // Users who are not logged in are sent to the login route instead of their points
                // page.
                if (!UserInfoModel.isLogin(context)) {
                    ARouter.newInstance().build("/user/login").navigation(context)
                } else {
                    headerInfo.myPointUrl?.let { PublicMethod.onCustomClick(requireContext(), it) }
                }
            }

            viewBinding.signinRule.setOnClickListener {
                headerInfo.signInRuleUrl?.let { it1 ->
                    PublicMethod.onCustomClick(requireContext(), it1)

                    EventTracker.trackButtonClick(
                        ResourceUtils.getString(R.string.analysys_wxx_home),
                        ResourceUtils.getString(R.string.analysys_sign_in_rule)
                    )
                }
            }

            // Header data overrides any earlier value, including one set by a sign-in result.
            isSigned = headerInfo.isSigned == 1

            viewBinding.signin.setBackgroundResource(
                if (headerInfo.isSigned == 1) R.mipmap.icon_signin_date else R.mipmap.icon_signin_action
            )
        }

        // 加载状态
        mixcMarketHomeViewModel.pageState.observe(this) {
            // Status 1 shows the progress dialog for type "progress" and the full loader
            // otherwise. Status 2 clears them. Status 3 also shows the error view for type "full".
            // Only type "full" ends pull-to-refresh.
            when (it.status) {
                1 -> {
                    if (it.type == "progress") {
                        showProgressDialog(it.message)
                    } else {
                        this.showLoadingView()
                    }
                }
                2 -> {
                    if (it.type == "full") {
                        this.hideLoadingView()
                        viewBinding.recycleGift.refreshComplete()
                    } else if (it.type == "progress") {
                        hideProgressDialog()
                    }
                }
                3 -> {
                    if (it.type == "full") {
                        this.hideLoadingView()
                        viewBinding.recycleGift.refreshComplete()
                        this.showErrorView(it.message, -1)
                    } else if (it.type == "progress") {
                        hideProgressDialog()
                    }
                }
            }
        }
    }

    /**
     * Views are set up before the observers and the fetch, so the adapter and binding exist when
     * data arrives. EventBus throws if this object registers twice, so this must run only once.
     */
    override fun lazyLoad() {
        EventBus.getDefault().register(this)
        initRecyclerView()
        initSearchView()
        observerData()
        fetchData()
        SwitchMallObserver.getInstance().addObserver(this)
    }

    //签到成功
    fun signSuccessful(signInResultModel: SignInResultModel) {
        viewBinding
        signInfoStatus(false)

        SignInSuccessDialog.newInstance(signInResultModel).apply {
            // Runs when the dialog's animation ends.
            setOnLottieEndAction {
                signInfoStatus(true)
                mixcMarketHomeViewModel.onSignInSuccess()

            }
        }.show(requireActivity().supportFragmentManager, "mask")
    }

    fun signInfoStatus(isVisible: Boolean) {
        viewBinding.signin.visibility = if (isVisible) View.VISIBLE else View.GONE
        viewBinding.startLottie.visibility = if (isVisible) View.VISIBLE else View.GONE
        viewBinding.myPoint.visibility = if (isVisible) View.VISIBLE else View.GONE
        viewBinding.myPointValue.visibility = if (isVisible) View.VISIBLE else View.GONE
        viewBinding.signinRule.visibility = if (isVisible) View.VISIBLE else View.GONE
        viewBinding.layoutStarLottie.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Undoes both registrations made in lazyLoad.
     */
    override fun onDestroy() {
        super.onDestroy()
        SwitchMallObserver.getInstance().removeObserver(this)
        EventBus.getDefault().unregister(this)
    }

    /**
     * No thread mode is given, so this runs on whichever thread posts the event.
     */
    @Subscribe
    fun onEventMainThread(loginResultEvent: LoginResultEvent) {
        onReload()
    }

    override fun onReload() {
        fetchData()
    }

    /**
     * Only status 1 triggers a refetch; all other statuses are ignored.
     */
    override fun onSwitchMallStatus(status: Int, errorMsg: String?) {
        if (status == 1) {
            fetchData()
        }
    }

    /**
     * 更新顶部区域
     */
    fun updateSignStatus(headerInfo: MixcMarketHomeHeaderInfo) {
        // isSigned 0 shows the sign-in button and star, and keeps the longer 180 dp collapse
        // distance. Any other value hides them and uses 80 dp.
        viewBinding.signin.visibility = if (headerInfo.isSigned == 0) View.VISIBLE else View.GONE
        viewBinding.startLottie.visibility = if (headerInfo.isSigned == 0) View.VISIBLE else View.GONE

        targetScrollOffset = if (headerInfo.isSigned == 0) {
            ResourceUtils.getDimension(R.dimen.dp_180)
        } else {
            ResourceUtils.getDimension(R.dimen.dp_80)
        }
    }

    private fun updateTitleHeight(height: Int) {
        // Assigning layoutParams back is what makes the view request a new layout with the new
        // height.
        viewBinding.layoutTitle.layoutParams = viewBinding.layoutTitle.layoutParams.apply {
            this.height = height
        }
    }

    override fun getMainRecyclerView(): RecyclerView {
        return viewBinding.recycleGift
    }

    fun initRecyclerView() {
        viewBinding.recycleGift.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mixcMarketHomeAdapter
            refreshHeader.setArrowImageView(R.drawable.loading_04)
            setRefreshProgressStyle(-1)
            setOnNestScrollListener(nestScrollListener)
            loadMoreComplete()

            // The adapter receives the list's top padding, read after the list is configured.
            mixcMarketHomeAdapter.setTopPadding(paddingTop)

            setLoadingListener(object : CustomParentRecyclerView.LoadingListener {
                override fun onRefresh() {
                    // Pull-to-refresh skips showLoadingView and relies on a "full" page state to
                    // call refreshComplete.
                    mixcMarketHomeViewModel.refresh()
                }

                override fun onLoadMore() {

                }
            })
        }

        viewBinding.signin.setOnClickListener {
            // 签到按钮基本可见时才响应点击
            if (viewBinding.layoutStarLottie.alpha >= 0.9f) {
                if (!UserInfoModel.isLogin(context)) {
                    ARouter.newInstance().build("/user/login").navigation(context)
                } else if (!isSigned) {
                    EventTracker.trackButtonClick(
                        ResourceUtils.getString(R.string.analysys_wxx_home),
                        ResourceUtils.getString(R.string.analysys_sign_in)
                    )

                    mixcMarketHomeViewModel.signIn("progress")
                } else {
                    EventTracker.trackButtonClick(
                        ResourceUtils.getString(R.string.analysys_wxx_home),
                        ResourceUtils.getString(R.string.analysys_sign_in_calendar)
                    )
                    RouterNavigator.openMixcTime(false, false)
                }
            }
        }

        // Using the shared bgDrawable lets the scroll listener's alpha changes show on the header.
        viewBinding.layoutHeader.setBackgroundDrawable(bgDrawable)

        viewBinding.startLottie.apply {
            setAnimationUrl("https://assets.example/app/brandprivilege/star.json", true)
            startAnim()
        }
    }
}
