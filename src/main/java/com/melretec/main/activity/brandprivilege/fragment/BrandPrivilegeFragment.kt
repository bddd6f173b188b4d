/*
 * Shows brand privileges per card level: a ViewPager2 of level cards on top and a ViewPager of
 * list pages below, one page per entry of the card-level resource array. Page listeners keep the
 * two pagers in step, and selecting a list page updates the level name, the header offset, the
 * theme and a page-view trace. Child list pages report back through OnTabTopListener: scroll
 * offsets move the card container, and a theme config is stored and applied to the current level.
 * Level codes and display names come from two parallel arrays indexed by the same position.
 */
package com.melretec.main.activity.brandprivilege.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.cysalix.lib.restful.RestApiInterfaceFactory
import com.cysalix.lib.service.IUserInfoService
import com.cysalix.lib.utils.ColorUtil
import com.cysalix.mixc.BrandPrivilegeConstants
import com.cysalix.mixc.BrandPrivilegeDataTraceUtils
import com.cysalix.mixc.BrandPrivilegeRestful
import com.cysalix.mixc.CardStyleConfigUtils
import com.cysalix.mixc.CouponActionHelper
import com.cysalix.mixc.FragmentBrandPrivilegeBinding
import com.cysalix.mixc.OnTabTopListener
import com.cysalix.mixc.ParamsBuilder
import com.melretec.api.launcher.ARouter
import com.melretec.basecommonlib.page.SimpleKotlinLazyLoadFragment
import com.melretec.basecommonlib.restful.MixcBaseCallback
import com.melretec.main.R
import com.melretec.main.activity.brandprivilege.model.MyReceiveCouponCountModel
import com.melretec.main.activity.brandprivilege.model.style.CardBgStyleConfigModel

/**
 * 品牌特权：上方卡级卡片（左右滑动切换），下方每个卡级一页品牌特权列表，右上角进入我的领券
 */
class BrandPrivilegeFragment : SimpleKotlinLazyLoadFragment(), OnTabTopListener {

    private val viewBinding by lazy {
        FragmentBrandPrivilegeBinding.inflate(layoutInflater)
    }

    /**
     * Parallel with cardNames: one position gives a level code and its display name, so both
     * arrays need the same length and order.
     */
    private val cardLevels by lazy { resources.getStringArray(R.array.brand_privilege_card_levels) }
    private val cardNames by lazy { resources.getStringArray(R.array.brand_privilege_card_names) }

    /**
     * Set by couponReceiverTheme from a child page; until then applyTheme leaves the colours as
     * they are.
     */
    private var themeConfig: CardBgStyleConfigModel? = null

    override fun getContentView(): View = viewBinding.root

    override fun lazyLoad() {
        // childFragmentManager is used because the list pages are nested in this fragment; each
        // page gets its level code and name and reports scroll and theme back here.
        viewBinding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount() = cardLevels.size

            override fun getItem(position: Int): Fragment = BrandPrivilegeListFragment().apply {
                arguments = Bundle().apply {
                    putString(BrandPrivilegeConstants.CARD_LEVEL, cardLevels[position])
                    putString(BrandPrivilegeConstants.CARD_NAME, cardNames[position])
                }
                setOnTabTopListener(this@BrandPrivilegeFragment)
            }
        }
        viewBinding.tableLayout.adapter = CardAdapter()
        // Swiping the cards moves the list pager, whose own listener then does the selection work.
        viewBinding.tableLayout.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewBinding.viewPager.currentItem = position
            }
        })
        // Mirrors the selection to the cards; that page is then already current on the card pager,
        // so the two listeners stop after one round.
        viewBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewBinding.tableLayout.currentItem = position
                onCardLevelSelected(position)
            }
        })
        // Traces the click with the current level code before opening the coupon package page.
        viewBinding.couponCountLayout.setOnClickListener {
            BrandPrivilegeDataTraceUtils.clickDataTrack(getString(R.string.brand_coupon_package_title), currentCardLevel())
            ARouter.newInstance().build("/brandprivilege/couponPackage").navigation(context)
        }
        // 默认选中会员自己的卡级
        val userInfoService = ARouter.newInstance().findServiceByName("userInfo") as? IUserInfoService
        // indexOf gives -1 when the user service is missing, no card is bound or its level is not
        // in the array, and coerceAtLeast turns that into 0, the first level. Example: with three
        // levels and the member on the second, position is 1.
        val position = cardLevels.indexOf(userInfoService?.bindCard?.cardLevel).coerceAtLeast(0)
        // The list pager's listener is already registered, so moving to a non-zero position fires
        // it and runs onCardLevelSelected.
        viewBinding.viewPager.currentItem = position
        // Jumps without animation so the cards open on the member's level.
        viewBinding.tableLayout.setCurrentItem(position, false)
        // Position 0 is already current, so no page listener fires; the selection work runs here
        // by hand.
        if (position == 0) onCardLevelSelected(position)
        loadCouponCount()
    }

    /**
     * Empty string when the pager's current item is outside the level array.
     */
    private fun currentCardLevel() = cardLevels.getOrNull(viewBinding.viewPager.currentItem) ?: ""

    /**
     * The theme is looked up through currentCardLevel, which reads the list pager rather than
     * position; both agree when called from the pager's listener or from lazyLoad.
     */
    private fun onCardLevelSelected(position: Int) {
        viewBinding.currentCardLevel.text = cardNames[position]
        // Restores the header offset stored for this level in CouponActionHelper.offsetMap, keyed
        // by display name; a level with no entry resets the cards to offset 0.
        onTabScrollOffset(CouponActionHelper.offsetMap[cardNames[position]] ?: 0)
        applyTheme()
        BrandPrivilegeDataTraceUtils.pageviewDataTrack(getString(R.string.analysys_brand_page), cardLevels[position])
    }

    /**
     * Sends an empty parameter map; the response updates the count label only if the fragment is
     * still added, so a response that arrives after it is removed is dropped.
     */
    private fun loadCouponCount() {
        RestApiInterfaceFactory.newInstance().createRetrofitInterface(BrandPrivilegeRestful::class.java)
            .getMyReceiveCouponCount(ParamsBuilder.buildRequestParams(BrandPrivilegeRestful.R_MY_RECEIVE_COUPON_COUNT, HashMap<String, String>()))
            .enqueue(object : MixcBaseCallback<MyReceiveCouponCountModel>() {
                override fun onSuccess(data: MyReceiveCouponCountModel?) {
                    if (!isAdded) return
                    // A null response shows a count of 0.
                    viewBinding.couponCount.text = getString(R.string.brand_coupon_package_count, data?.count ?: 0)
                }
            })
    }

    /** The list page's header scrolls away: the cards move up with it. */
    override fun onTabScrollOffset(verticalOffset: Int) {
        // Negative translation: an offset of 120 moves the card container 120 pixels up, and 0
        // puts it back.
        viewBinding.llContainer.translationY = -verticalOffset.toFloat()
    }

    /**
     * Stores the config so later level changes can reapply it, then applies it to the current
     * level now.
     */
    override fun couponReceiverTheme(cardBgStyleConfigModel: CardBgStyleConfigModel?) {
        themeConfig = cardBgStyleConfigModel
        applyTheme()
    }

    private fun applyTheme() {
        // Returns with no change when no config is stored or no theme matches the current level,
        // so the previous colours stay.
        val theme = themeConfig?.cardLevelThemes?.firstOrNull { it.cardLevel == currentCardLevel() } ?: return
        viewBinding.root.setBackgroundColor(ColorUtil.parseColor(theme.bgColor))
        viewBinding.currentCardLevel.setTextColor(ColorUtil.parseColor(theme.themeColor))
        // A missing myReceivedColors passes null to ColorUtil.parseColor.
        viewBinding.couponCount.setTextColor(ColorUtil.parseColor(theme.myReceivedColors?.textColor))
    }

    /** One card a level, showing its name. */
    private inner class CardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Anonymous holders with no fields; onBindViewHolder looks the name view up on every bind.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_brand_privilege_card, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.card_name)!!.text = cardNames[position]
            // Card colours come from the shared style config by level code, apart from
            // themeConfig; a missing style passes null to parseColor.
            val theme = CardStyleConfigUtils.getInstance().getCardBgStyleByLevel(cardLevels[position])
            holder.itemView.setBackgroundColor(ColorUtil.parseColor(theme?.themeColor))
        }

        /**
         * Same count as the list pager, so the positions of the two pagers line up.
         */
        override fun getItemCount() = cardLevels.size
    }
}
