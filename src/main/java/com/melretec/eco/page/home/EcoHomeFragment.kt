/*
 * Shows a paged home screen of flash items in a ViewPager2 tied to a tab layout, with a pulsing
 * slide-up hint over it. Setup runs in initWidget: it sets the status bar, starts the hint
 * animation, installs an adapter over an empty list, links the tabs and then requests home data.
 * The listener's success path hands the server list to the adapter and re-centres the pager. Both
 * the adapter and the root view report events to onEventCallBack, which compares them with
 * currentPos. Resume, pause and setUserVisibleHint feed a VisibilityHelper that calls the
 * adapter's onShow and onHide.
 */
package com.melretec.eco.page.home

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback
import com.cysalix.lib.utils.LogUtil
import com.cysalix.lib.utils.ScreenUtils
import com.cysalix.lib.utils.StatusBarLightModeUtil
import com.cysalix.mixc.BadgeViewUtils
import com.cysalix.mixc.EcoHomeAdapter
import com.cysalix.mixc.FragmentEcoHomeBinding
import com.cysalix.mixc.SinePulseInterpolator
import com.cysalix.mixc.ViewPagerTabAdapter
import com.cysalix.mixc.VisibilityHelper
import com.melretec.basecommonlib.page.BaseKotlinFragment
import com.melretec.eco.R
import com.melretec.eco.page.flashDetail.EcoFlashDetailActivity
import com.melretec.eco.restful.EcoFlashRestfulTool
import com.melretec.eco.restful.RequestType
import com.melretec.eco.restful.ResultListener
import com.melretec.router.annotation.annotation.Router

@Router(path = "/eco/home")
class EcoHomeFragment : BaseKotlinFragment() {


    /**
     * Holds an adapter position, not a data index; onPageSelected keeps it current, and events 6,
     * 7 and 8 are checked against it.
     */
    private var currentPos = 0
    private var adapter: EcoHomeAdapter? = null
    private var alphaAnimator:ObjectAnimator?= null

    /**
     * Lazy, so the binding is inflated the first time getContentView or any view access reads it.
     */
    private val viewBindingDelegate = lazy {
        FragmentEcoHomeBinding.inflate(layoutInflater)
    }
    private val viewBinding: FragmentEcoHomeBinding by viewBindingDelegate

    override fun getContentView(): View {
        return viewBinding.root
    }

    /**
     * Lazy helper that forwards show and hide changes to HelpListenerImp, which passes them on to
     * the adapter.
     */
    private val fragmentVisiableHelpDelegate = lazy {
        VisibilityHelper(HelpListenerImp())
    }
    private val fragmentVisiableHelp:VisibilityHelper  by fragmentVisiableHelpDelegate

    override fun initWidget() {
        initAll()
    }

    /**
     * Starts empty, so the pager first shows nothing; later data arrives through adapter.setData,
     * not through this list.
     */
    private var datas: MutableList<EcoHomeItemMode> = ArrayList()

    /**
     * initData runs last so that a result arriving from the request finds the adapter already
     * built; with a null adapter onSuccess would only resize the tabs.
     */
    private fun initAll() {
        setStateBar()
        initPullUp()
        initViewPager(datas)
        initTab()
        initData()
    }

    private fun initData() {
        requestHomeInfo()
    }

    private fun initPullUp() {
        // Root view events share the adapter's handler, so a slide-up gesture on the root can also
        // send event 8.
        viewBinding.root.setCallback { eventId, params ->
            onEventCallBack(eventId, params)
        }

        val animSlideUp = viewBinding.animSlideUpView
        startAlphaBreathAnimation(animSlideUp)
    }

    private fun initTab() {
        BadgeViewUtils.setTabSpacing(
            viewBinding.tabLayout,
            ScreenUtils.getByW375(80)
        )

        val tabAdapter = ViewPagerTabAdapter(viewBinding.viewPager)
        viewBinding.tabLayout.setUpWithAdapter(tabAdapter)
    }

    private fun initViewPager(list: MutableList<EcoHomeItemMode>) {
        adapter = EcoHomeAdapter(list){eventId, params ->
            onEventCallBack(eventId, params)
        }

        // With the initial empty list, size 0 gives the tabs WRAP_CONTENT width.
        adjustTabByDatas(list)
        viewBinding.viewPager.offscreenPageLimit = 1
        viewBinding.viewPager.adapter = adapter
        // Jumps without animation to the position the adapter reports for index 0 and resets
        // holderResumeDoneOnce first; onSuccess repeats this same sequence.
        adapter?.apply {
            currentPos = getCenterPosition(0)
            setCurrentSelectedPos(currentPos)
            holderResumeDoneOnce = false
            viewBinding.viewPager.setCurrentItem(currentPos, false)
        }
        viewBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                adapter?.let { adapter ->
                    currentPos = position
                    adapter.setCurrentSelectedPos(position)
                    // The real position is used only for logging here.
                    val real = adapter.getRealPosition(position)
                    LogUtil.d("ecohome","onPageSelected "+position+"  real= "+real)
                }
            }
        })

    }


    // 6: show the slide-up tip, 7: hide it, 8: slid up to open the detail page
    private fun onEventCallBack(eventId: Int?,params:Any?) {
        when (eventId) {
            6->{
                // A params value that is not an Int becomes null, which never equals currentPos,
                // so the event is ignored. For example, if page 5 sends 6 while currentPos is 4,
                // the hint stays hidden.
                val pos = params as? Int
                if(pos == currentPos){
                    val slide = viewBinding.animSlideUpView
                    slide.visibility = View.VISIBLE
                }
            }
            7->{
                val pos = params as? Int
                if(pos == currentPos){
                    val slide = viewBinding.animSlideUpView
                    slide.visibility = View.GONE
                }
            }

            8->{
                // Event 8 ignores params and opens the item at the currently selected page.
                val item = adapter?.getItemByPosition(currentPos)
                item?.let {
                    gotoFlashDetailActivity(it)
                }
            }

        }
    }

    // 网络请求监听器
    private val listener: ResultListener<EcoHomeRestfulMode> = object : ResultListener<EcoHomeRestfulMode> {
        override fun onSuccess(t: EcoHomeRestfulMode?, codeCount: Int) {
            hideLoadingView()
            // A null result or brandInfo hides the loading view but leaves the adapter and pager
            // unchanged.
            t?.brandInfo?.let { brandInfo ->
                val list = brandInfo as MutableList<EcoHomeItemMode>
                LogUtil.d("ecohome"," data success")
                // Each item gets its list index in cCPARAM_INDEX before the list reaches the
                // adapter: the third item gets 2.
                list.forEachIndexed { index, item ->
                    item.cCPARAM_INDEX = index
                }
                adjustTabByDatas(list)

                adapter?.apply {
                    setData(list) //更新数据
                    currentPos = getCenterPosition(0)
                    setCurrentSelectedPos(currentPos)
                    holderResumeDoneOnce = false
                    viewBinding.viewPager.setCurrentItem(currentPos, false) //默认选中第一页
                }
            }
        }

        override fun onFail(
            errorType: BaseLibRestfulResultCallback.ErrorType?,
            errorCode: Int,
            errorMsg: String?,
            codeCount: Int
        ) {
            LogUtil.e("ecohome"," data error=${errorMsg} errorCode=${errorCode}")
            // Shows the server message; the icon argument is fixed at -1, and showErrorView passes
            // -1 on in any case.
            showErrorView(errorMsg, -1)
        }
    }

    private fun requestHomeInfo() {
        // 请求闪购信息
        EcoFlashRestfulTool.instance
            .requestHomeInfo(RequestType.CacheOrNetwork, listener)
    }

    override fun reduceLayout(): Boolean {
        return true
    }



    private fun setStateBar() {
        activity?.window?.let {
            StatusBarLightModeUtil.setStatusBarLightMode(it, false)
        }
    }

    override fun hideLoadingView() {
        viewBinding.loadingView.visibility = View.GONE
        viewBinding.loadingView.hideLoadingView()
    }

    override fun onReload() {
        // Called back by the loading view through the reloadDataDelegate set in showErrorView, and
        // re-issues the same request with the same listener.
        requestHomeInfo()
    }

    override fun showErrorView(tipString: String?, tipIcon: Int) {
        viewBinding.loadingView.visibility = View.VISIBLE
        viewBinding.loadingView.showErrorView(tipString, -1)
        // Set only once, so repeated errors do not reassign the delegate.
        if (viewBinding.loadingView.reloadDataDelegate == null) {
            viewBinding.loadingView.reloadDataDelegate = this
        }
    }

    private fun adjustTabByDatas(data: MutableList<EcoHomeItemMode>) {
        // Two or more items stretch the tabs to MATCH_PARENT; one item, or none, uses
        // WRAP_CONTENT.
        if(data.size > 1){
            BadgeViewUtils.setLayoutWidth(viewBinding.tabLayout,ViewGroup.LayoutParams.MATCH_PARENT)
        }else{
            BadgeViewUtils.setLayoutWidth(viewBinding.tabLayout,ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun startAlphaBreathAnimation(view: View) {
        // Fades alpha from 0 to 1 every 2500 ms, endlessly, shaped by SinePulseInterpolator; the
        // animator is kept so onDestroy can cancel it.
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        alphaAnimator = alpha
        alpha?.apply {
            duration = 2500
            interpolator = SinePulseInterpolator()
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    inner class HelpListenerImp : VisibilityHelper.VisibilityListener{
        override fun onShown() {
            LogUtil.d("ecohome","onShow")
            adapter?.onShow()
        }

        override fun onHidden() {
            LogUtil.d("ecohome","onHide")
            adapter?.onHide()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reapplies the status bar mode whenever the fragment becomes visible, then passes the
        // flag to the helper together with the resume and pause signals.
        if(isVisibleToUser){
            setStateBar()
        }
        fragmentVisiableHelp.setVisibleToUser(isVisibleToUser)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDefaultBg = R.color.BLACK
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    override fun onResume() {
        super.onResume()
        fragmentVisiableHelp.show()
    }
    override fun onPause() {
        super.onPause()
        fragmentVisiableHelp.hide()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The animator repeats without end, so onDestroy cancels it here.
        alphaAnimator?.cancel()
    }

    private fun gotoFlashDetailActivity(item: EcoHomeItemMode) {
        // A null or blank baseId means no navigation; theme is sent as the "type" extra only when
        // it is not blank.
        if(item.baseId.isNullOrBlank()){
            return
        }
        val intent = Intent(context, EcoFlashDetailActivity::class.java)
        intent.putExtra("baseId", item.baseId)
        if(!item.theme.isNullOrBlank()){
            intent.putExtra("type", item.theme)
        }
        activity?.startActivity(intent)
        // Replaces the default activity transition with the alpha show and hide animations.
        activity?.overridePendingTransition(R.anim.anim_alpha_show,R.anim.anim_alpha_hide)
    }

}
