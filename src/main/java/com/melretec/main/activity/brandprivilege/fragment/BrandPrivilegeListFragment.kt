/*
 * Shows the brand privileges for one card level as a list with two rows of tabs above it, one for
 * categories and one for brand sections, and keeps the tabs and the list in step in both
 * directions. lazyLoad reads the card name and level from the arguments, sets up the list,
 * observes the ViewModel's LiveData, and then shows either the privilege list or a no-centurion
 * layout. Tab rows are rebuilt on every categoryTabs or sectionTabs emission, and the tab models
 * chosen before a refresh are restored by equality. Tab clicks scroll the list through the
 * ViewModel's position lookups, while list scrolling selects tabs through getSelectedPositions.
 * The app bar's collapse offset is sent to the host listener and stored per card name.
 */
package com.melretec.main.activity.brandprivilege.fragment

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysalix.lib.utils.ColorUtil
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.lib.utils.ToastUtils
import com.cysalix.mixc.BrandPrivilegeConstants
import com.cysalix.mixc.BrandPrivilegeDataTraceUtils
import com.cysalix.mixc.CouponActionHelper
import com.cysalix.mixc.ExposureTracker
import com.cysalix.mixc.OnTabTopListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.melretec.basecommonlib.event.CouponConsumeEvent
import com.melretec.basecommonlib.page.SimpleKotlinLazyLoadFragment
import com.melretec.commonview.databinding.ItemHomeHotRecommendTabBinding
import com.melretec.main.R
import com.melretec.main.activity.brandprivilege.adapter.BrandPrivilegeListAdapter
import com.cysalix.mixc.BrandCouponActionDelegate
import com.melretec.main.activity.brandprivilege.model.BrandPrivilegeItem
import com.melretec.main.activity.brandprivilege.model.CategoryTabModel
import com.melretec.main.activity.brandprivilege.model.SectionNameModel
import com.melretec.main.activity.brandprivilege.viewmodel.BrandPrivilegeListViewModel
import com.melretec.main.databinding.FragmentBrandPrivilegeListBinding
import com.melretec.main.databinding.ItemTabBrandBinding
import kotlin.math.abs

/**
 * Implements BrandCouponActionDelegate so the adapter's coupon actions reach the ViewModel;
 * initData registers this fragment as the adapter's delegate before loading.
 */
class BrandPrivilegeListFragment : SimpleKotlinLazyLoadFragment(),BrandCouponActionDelegate {
    //CoordinatorLayout的滑动高度
    var verticalOffset: Int = 0
    private var onTabTopListener: OnTabTopListener? = null
    /**
     * Set only in refreshData, just before a reload, so initCategoryTabLayout can find the same
     * category again with indexOf after the tabs are rebuilt.
     */
    private var categorySelectTabModel: CategoryTabModel? = null
    private var brandSelectTabModel: SectionNameModel? = null


    /**
     * Scoped to this fragment and created on first access.
     */
    val viewModel: BrandPrivilegeListViewModel by lazy { ViewModelProvider(this).get(BrandPrivilegeListViewModel::class.java) }

    /**
     * Inflated without a parent; getContentView hands its root to the base class.
     */
    val viewBinding: FragmentBrandPrivilegeListBinding by lazy {
        FragmentBrandPrivilegeListBinding.inflate(layoutInflater)
    }

    /**
     * by lazy caches whatever the first access returns, so if context is null at that moment the
     * adapter stays null and every later privilegeAdapter?. call does nothing.
     */
    private val privilegeAdapter: BrandPrivilegeListAdapter? by lazy {
       context?.let {
           BrandPrivilegeListAdapter(it)
       }
    }

    /**
     * Filled by getParams; an empty value stops handlerCenturionCardlevel before anything is
     * shown, and the value is also the key under which the app bar offset is stored.
     */
    var cardName = ""
    var cardLevel = ""

    override fun getContentView(): View {
        return viewBinding.root
    }

    /**
     * 领取优惠券
     */
    override fun onClickReceiveCoupon(data: BrandPrivilegeItem) {
        // The dialog is closed by the pageState observer when a state with a non-"full" type
        // arrives.
        showProgressDialog("正在领取...")
        viewModel.receiveCoupon(data)
    }

    /**
     * 倒计时结束
     */
    override fun countdownEnd(data: BrandPrivilegeItem) {
        viewModel.onCountdownEnd(data)
    }

    override fun lazyLoad() {
        // Paired with unregister in onDestroy; onEventMainThread below carries the @Subscribe
        // annotation.
        EventBus.getDefault().register(this)
        // getParams must run before handlerCenturionCardlevel, which reads cardName and cardLevel,
        // and the observers are registered before initData calls loadData.
        setLoadingViewBG(R.color.transparent)
        getParams()
        initRecyclerView()
        observerDataChange()
        handlerCenturionCardlevel()
        initRecycleTrack()
    }

    private fun initRecycleTrack() {
        // The tracker reports (visible, position) pairs to onPrivilegeItemExposed, and only
        // visible reports lead to an exposure event.
        val tracker = ExposureTracker()
        val rv=viewBinding.recyclerView
        rv.addOnScrollListener(ExposureScrollListener(tracker))
        tracker.bind(rv) { visible, pos->onPrivilegeItemExposed(visible, pos) }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 监听券核销
     */
    @Subscribe
    fun onEventMainThread(eventObj: CouponConsumeEvent?) {
        // 核销券,调用重新加载数据
        eventObj?.let {
            // Reloads when the event carries a coupon id or a section id; an event with both empty
            // is ignored.
            if (!TextUtils.isEmpty(it.couponId) || !TextUtils.isEmpty(it.sectionId)) {
               refreshData()
            }

        }
    }

    override fun onReload() {
        // Unlike refreshData, this reloads without recording the currently selected tabs.
        viewModel.loadData()
    }

    private fun getCurrentPosition():Int{
        // Relies on initRecyclerView having set a LinearLayoutManager; the result is
        // RecyclerView.NO_POSITION (-1) when nothing is visible.
        val layoutManager = viewBinding.recyclerView.layoutManager as LinearLayoutManager
        return layoutManager.findFirstVisibleItemPosition()
    }

    override fun refreshData() {
        // A position of -1 means no category tab exists yet, in which case nothing reloads;
        // otherwise both selections are saved first so the rebuilt tab rows can select them again.
        if (viewBinding.categoryTabLayout.selectedTabPosition!=-1){
            categorySelectTabModel=viewModel.categoryTabs.value?.get(viewBinding.categoryTabLayout.selectedTabPosition)
            brandSelectTabModel=viewModel.sectionTabs.value?.get(viewBinding.brandTabLayout.selectedTabPosition)
            viewModel.loadData()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Sends this page's stored offset again each time it becomes visible, so the host sees the
        // offset of the page now shown.
        if (isVisibleToUser) {
            onTabTopListener?.onTabScrollOffset(verticalOffset)
        }
    }

    private fun initRecyclerView() {
        viewBinding.recyclerView.apply {
            adapter = privilegeAdapter
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Runs on every scroll, including scrolls started by a tab click, to bring
                    // both tab rows in line with the first visible item.
                    updateTabSelection()
                }
            })
        }
    }

    /**
     * 滚动到指定的位置
     */
    private fun scrollToPosition(position: Int?) {
        if (position!=null){
            val layoutManager = viewBinding.recyclerView.layoutManager as LinearLayoutManager
            // An offset of 0 puts the item at the top edge; a null position leaves the list where
            // it is.
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    fun getParams() {
        // A missing argument bundle or key becomes an empty string.
        cardName = arguments?.getString(BrandPrivilegeConstants.CARD_NAME) ?: ""
        cardLevel = arguments?.getString(BrandPrivilegeConstants.CARD_LEVEL) ?: ""

    }

    /**
     * 二期已经不用了，使用新的样式配置方案
     */
    @Deprecated(
        "二期已经不用了，使用新的样式配置方案", level = DeprecationLevel.WARNING
    )
    fun initTabBgStyle() {
        // Changes nothing unless both the style and its tabBgStyle are present.
        val cardBgStyle = viewModel.cardBgStyle ?: return
        cardBgStyle.tabBgStyle ?: return
        viewBinding.rootBg.setBackgroundColor(ColorUtil.parseColor(viewModel.cardBgStyle?.bgColor))
        viewBinding.tabBgView.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // The gradient runs from the start color at the top to the end color at the bottom.
            colors = intArrayOf(
                ColorUtil.parseColor(viewModel.cardBgStyle?.tabBgStyle?.tabBgStartColor),
                ColorUtil.parseColor(viewModel.cardBgStyle?.tabBgStyle?.tabBgEndColor)
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM

        }
    }

    //更新布局文件的样式
    private fun updateTabSelect(tab: TabLayout.Tab?, isSelected: Boolean, categoryName: CategoryTabModel) {
        tab?.let {
            // The tag is the binding stored in initCategoryTabLayout; this cast depends on that.
            val tabViewBinding = it.view.tag as ItemHomeHotRecommendTabBinding
            // The divider follows the tab's own selected state, while the text color below follows
            // the isSelected argument.
            tabViewBinding.divider.isVisible = it.isSelected
            //设置字体颜色
            val color = categoryName.let { model ->
                val style=model.categoryTabStyleModel
                if (isSelected) style?.categorySelectedTextColor else style?.categoryUnselectedTextColor
            }
            // A null color, which occurs when the model has no style, is passed to
            // ColorUtil.parseColor as it is.
            tabViewBinding.title.setTextColor(ColorUtil.parseColor(color))
        }
    }

    fun setOnTabTopListener(listener: OnTabTopListener) {
        this.onTabTopListener = listener
    }

    fun observerDataChange() {
        viewModel.categoryTabs.observe(this) {
            initCategoryTabLayout(it)
        }
        viewModel.sectionTabs.observe(this) {
            initBrandTabLayout(it)
        }
        // Replaces the adapter's whole list with the section items.
        viewModel.brandItems.observe(this) {
            privilegeAdapter?.setList(it)
        }
        viewModel.privilegeItem.observe(this) {
            // The emitted item itself is not used; any change to a single privilege redraws the
            // whole list.
            privilegeAdapter?.notifyDataSetChanged()
        }
        viewModel.pageState.observe(this) {
            // 1 加载中, 2 成功, 3 失败, 4 无数据
            when (it.state) {
                // Type "full" means a whole-page load shown with the loading view; other types
                // belong to actions that showed the progress dialog, such as receiving a coupon.
                1 -> {
                    showLoadingView()
                }
                2 -> {
                    if (it.type == "full") {
                        hideLoadingView()
                    } else {
                        hideProgressDialog()
                    }
                }
                3 -> {
                    // A failed full load shows the error view with the message, while a failed
                    // action closes the dialog and shows the message as a toast.
                    if (it.type == "full") {
                        hideLoadingView()
                        showErrorView(it.message, -1)
                    } else {
                        hideProgressDialog()
                        ToastUtils.toast(it.message)
                    }

                }
                4 ->{
                    // Only a full load shows the empty view; an action that returns no data just
                    // closes the dialog.
                    if (it.type == "full") {
                        hideLoadingView()
                        showEmptyView("当前卡级暂无可用权益\n 可切换其他卡级查看",R.mipmap.icon_brand_privilege_empty)
                    }else{
                        hideProgressDialog()
                    }
                }
            }
        }

    }

    private fun handlerCenturionCardlevel() {
        // With no card name, neither the list nor the no-centurion layout is set up and nothing is
        // loaded.
        if (TextUtils.isEmpty(cardName)) {
            return
        }

        // When hasCenturionCard is true, the tab bar, list, background and brand tabs are shown
        // and data loads; when false, only layoutNoCenturion is shown, filled with the card level
        // and name.
        val isCenturionCardlevel = viewModel.hasCenturionCard(cardLevel)
        viewBinding.tabBarLayout.isVisible = isCenturionCardlevel
        viewBinding.recyclerView.isVisible=isCenturionCardlevel
        viewBinding.layoutNoCenturion.isVisible=!isCenturionCardlevel
        viewBinding.rootBg.isVisible=isCenturionCardlevel
        viewBinding.brandTabLayout.isVisible=isCenturionCardlevel
        if (isCenturionCardlevel) {
            initData()
        } else {
            viewBinding.layoutNoCenturion.setData(cardLevel,cardName)
        }
    }

    private fun initData() {
        showLoadingView()
        // The delegate is set before loading so that coupon clicks on the first rows already reach
        // this fragment.
        privilegeAdapter?.setActionDelegate(this)
        //设置卡级名字
        viewModel.apply {
            setCardLevel(cardLevel)
            setCardName(cardName)
            loadData()
        }.also {
            // Runs right after loadData is called and passes whatever couponReceiverThemeConfig
            // holds at that moment.
            onTabTopListener?.couponReceiverTheme(viewModel.couponReceiverThemeConfig)
        }
    }

    /**
     * 获取屏幕当前的位置
     */
    fun RecyclerView.getCenterItemPosition(): Int {
        // Returns 0 when the layout manager is not linear or no child is found; otherwise picks
        // the child whose vertical center is nearest the list's center. With a height of 1000 the
        // center is 500, and children centered at 300 and 620 give offsets of 200 and 120, so the
        // second child wins.
        val layoutManager = this.layoutManager as? LinearLayoutManager ?: return 0
        var minOffset = Int.MAX_VALUE
        var centerView: View? = null
        val centerY = height / 2
        for (i in 0 until layoutManager.childCount) {
            val childView = layoutManager.getChildAt(i)
            childView?.let {
                val childCenterY = (it.top + it.bottom) / 2
                val offset = abs(childCenterY - centerY)
                if (offset < minOffset) {
                    minOffset = offset
                    centerView = it
                }
            }
        }
        return centerView?.let { layoutManager.getPosition(it) } ?: 0
    }

    /**
     * 品牌分类
     */
    private fun initBrandTabLayout(brandTabs: List<SectionNameModel>) {
        val brandTabLayout = viewBinding.brandTabLayout
        brandTabLayout.removeAllTabs()
        // The listener is detached while tabs are rebuilt and attached again at the end, so
        // building the row does not run selection styling or click tracking.
        brandTabLayout.removeOnTabSelectedListener(brandTabOnSelectedListener)
        val sectionTabs=viewModel.sectionTabs.value
        // Looks up the saved section in the current sectionTabs; with no saved section the
        // position is 0.
        val selectPosition=brandSelectTabModel?.let  {
           sectionTabs?.indexOf(it)?:0
        }?:0
        brandTabs.forEachIndexed { index, brandTabModel ->
            val tab = brandTabLayout.newTab()
            val tabViewBinding= ItemTabBrandBinding.inflate(LayoutInflater.from(brandTabLayout.context), null, false)
            tabViewBinding.tabName.text=brandTabModel.theme
            tab.customView = tabViewBinding.root
            tab.view.tag = tabViewBinding
            // Each tab starts with the selected or unselected look from its own style model.
            setBrandTabBgStyle(tabViewBinding,brandTabModel,index==selectPosition)
            tabViewBinding.root.setOnClickListener {
                onBrandTabClick(tab,brandTabModel)
            }
            // The first tab gets 16dp of left padding and the last gets 8dp of right padding.
            if (index == 0) {//第一个，设置左边距为16dp其他地方保持不变(需要对容器view进行操作)
                tabViewBinding.root.setPadding(
                    ResourceUtils.getDimension(R.dimen.dp_16),
                    0,
                    0,
                    0
                )
            } else if (index == brandTabs.size - 1) {//最后一个，设置右边距离为8dp其他地方保持不变(需要对容器view进行操作)
                tabViewBinding.root.setPadding(0, 0, ResourceUtils.getDimension(R.dimen.dp_8), 0)
            } else {
                tabViewBinding.root.setPadding(0, 0, 0, 0)
            }
            // addTab without a selection flag selects the tab only when it is the first one in the
            // row.
            brandTabLayout.addTab(tab)
        }
        /**
         *重新设置一下滚动位置
         */
        scrollToPosition(selectPosition)
        brandTabLayout.addOnTabSelectedListener(brandTabOnSelectedListener)
    }

    private fun onBrandTabClick(tab: TabLayout.Tab,brandSectionName: SectionNameModel){
        tab.select()
        // Selects the tab first, then scrolls the list to the first item of that section if the
        // ViewModel knows its position.
        scrollToPosition(viewModel.getSectionPosition(brandSectionName.id))
    }

    fun setBrandTabBgStyle(tabViewBinding:ItemTabBrandBinding,brandTabModel: SectionNameModel, isSelect:Boolean){
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // A 45 px corner radius rounds the tab background.
            cornerRadius = 45.0f
            val style = brandTabModel.brandTabStyleModel
            if (isSelect) {
                //设置选中的文字颜色
                tabViewBinding.tabName.setTextColor(ColorUtil.parseColor(style?.brandSelectedTextColor))
                //设置背景色
                setColor(ColorUtil.parseColor(style?.brandSelectedBgColor))
            } else {
                //设置未选中的文字颜色
                tabViewBinding.tabName.setTextColor(ColorUtil.parseColor(style?.brandUnselectedTextColor))
                setColor(ColorUtil.parseColor(style?.brandUnselectedBgColor))
                // Only unselected tabs get a 1 px outline.
                setStroke(1, ColorUtil.parseColor(style?.brandUnselectStrokeColor))
            }
            tabViewBinding.tabName.background = this
        }
    }

    private fun initCategoryTabLayout(categoryTabData: List<CategoryTabModel>) {
        val tabLayout = viewBinding.categoryTabLayout
        tabLayout.removeOnTabSelectedListener(categoryTabOnSelectedListener)
        //移除之前的View(因为可能需要刷新)
        tabLayout.removeAllTabs()
        val categoryTabs=viewModel.categoryTabs.value
        val selectPosition=categorySelectTabModel?.let {
            // A saved category that is no longer in the list (indexOf gives -1) falls back to the
            // first tab.
            categoryTabs?.indexOf(it)?.takeIf { idx -> idx >= 0 }?:0
        }?:0
        categoryTabData.forEachIndexed { index, categoryTab ->
            val tab = tabLayout.newTab()
            val tabViewBinding= ItemHomeHotRecommendTabBinding.inflate(LayoutInflater.from(tabLayout.context), null, false)
            tabViewBinding.title.text=categoryTab.categoryName
            tab.customView = tabViewBinding.root
            tab.view.tag = tabViewBinding
            tabViewBinding.root.setOnClickListener {
                onCategoryTabClick(tab,categoryTab)
            }
            val dividerBg = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                // The selected-state divider is drawn as a gradient from left to right.
                colors = intArrayOf(ColorUtil.parseColor(categoryTab.categoryTabStyleModel?.categorySelectedStartColor),
                    ColorUtil.parseColor(categoryTab.categoryTabStyleModel?.categorySelectedEndColor))
            }
            tabViewBinding.divider.apply {
                background = dividerBg
            }
            if (index == 0) {//第一个，设置左边距为16dp其他地方保持不变(需要对容器view进行操作)
                tabViewBinding.root.setPadding(
                    ResourceUtils.getDimension(R.dimen.dp_16),
                    0,
                    0,
                    0
                )
            } else if (index == categoryTabData.size - 1) {//最后一个，设置右边距离为8dp其他地方保持不变(需要对容器view进行操作)
                tabViewBinding.root.setPadding(0, 0, ResourceUtils.getDimension(R.dimen.dp_8), 0)
            } else {
                tabViewBinding.root.setPadding(0, 0, 0, 0)
            }
            // Styles are applied here directly because the selection listener is detached while
            // tabs are added.
            tabLayout.addTab(tab, selectPosition==index)
            updateTabSelect(tab,selectPosition==index,categoryTab)
        }
        /**
         *重新设置一下滚动位置
         */
        scrollToPosition(categoryTabData.getOrNull(selectPosition)?.let { viewModel.getCategoryPosition(it.id) })
        tabLayout.addOnTabSelectedListener(categoryTabOnSelectedListener)
        // Removing the listener before adding it keeps repeated rebuilds from registering it more
        // than once.
        viewBinding.tabBarLayout.removeOnOffsetChangedListener(appBarOffsetListener)
        viewBinding.tabBarLayout.addOnOffsetChangedListener(appBarOffsetListener)
    }

    private val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        onAppBarOffsetChanged(appBarLayout, verticalOffset)
    }

    private fun onCategoryTabClick(tab: TabLayout.Tab,categoryTab:CategoryTabModel) {
        tab.select()
        scrollToPosition(viewModel.getCategoryPosition(categoryTab.id))
    }

    private fun onAppBarOffsetChanged(
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        // AppBarLayout reports zero or negative offsets, so a reported -80 is stored here as 80.
        this@BrandPrivilegeListFragment.verticalOffset = -verticalOffset
        // Kept in a shared map keyed by cardName, so each card level has its own entry.
        CouponActionHelper.offsetMap.put(
            cardName, this@BrandPrivilegeListFragment.verticalOffset
        );
        onTabTopListener?.onTabScrollOffset(this@BrandPrivilegeListFragment.verticalOffset)
        // Uses the raw negative offset, so the background moves up by the same distance the app
        // bar collapses.
        viewBinding.rootBg.translationY = verticalOffset.toFloat()
    }


    private fun onPrivilegeItemExposed(visible:Boolean,position:Int) {
        if (visible) {
            // Positions outside the adapter list are ignored.
            val model=privilegeAdapter?.list?.getOrNull(position) ?: return
            BrandPrivilegeDataTraceUtils.exposureTrack(cardLevel, model, position)
        }
    }

    private val brandTabOnSelectedListener=object:TabLayout.OnTabSelectedListener{
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                // The model is looked up by tab position in the current sectionTabs; this also
                // runs when updateTabSelection selects a tab during scrolling, so the click event
                // is recorded then as well.
                val model=viewModel.sectionTabs.value?.get(it.position)
                if (model!=null){
                    val tabViewBinding=it.view.tag as ItemTabBrandBinding
                    setBrandTabBgStyle(tabViewBinding,model,true)
                   BrandPrivilegeDataTraceUtils.clickDataTrack(ResourceUtils.getString(R.string.analysys_brand_quick_tag),cardLevel)
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.let {
                val model=viewModel.sectionTabs.value?.get(it.position)
                if (model!=null){
                    val tabViewBinding=it.view.tag as ItemTabBrandBinding
                    setBrandTabBgStyle(tabViewBinding,model,false)
                }
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    // 品类的选择监听
    private val categoryTabOnSelectedListener=object:TabLayout.OnTabSelectedListener{
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                // The model is looked up by tab position in the current categoryTabs, and
                // selections made by scroll syncing are tracked here too.
                val model=viewModel.categoryTabs.value?.get(it.position)
                if (model!=null){
                    updateTabSelect(it, true,model)
                    BrandPrivilegeDataTraceUtils.clickDataTrack(
                        ResourceUtils.getString(R.string.analysys_brand_category),
                        cardLevel
                    )
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.let{
                val model=viewModel.categoryTabs.value?.get(it.position)
                if (model!=null){
                    updateTabSelect(it, false,model)
                }
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            //不用管
        }

    }

    private fun updateTabSelection() {
        // 获取当前位置
        val position = getCurrentPosition()
        // getSelectedPositions maps the first visible item to a pair of brand-tab and category-tab
        // indices; a null result leaves both rows unchanged.
        val pair=viewModel.getSelectedPositions(position)
        pair?.let {
            // A tab is selected only when it differs from the current one, so scrolling within one
            // section does not fire the listeners again.
            if (viewBinding.brandTabLayout.selectedTabPosition!=it.first){
                viewBinding.brandTabLayout.getTabAt(it.first)?.select()
            }
            if (viewBinding.categoryTabLayout.selectedTabPosition!=it.second){
                viewBinding.categoryTabLayout.getTabAt(it.second)?.select()
            }
        }
    }

    private class ExposureScrollListener(private val tracker: ExposureTracker) : RecyclerView.OnScrollListener()
}
