/*
 * Shows the member's received coupons in three tabs by coupon status: unused, used and expired.
 * The statuses array drives the pager: its size is the page count, and each position's status is
 * passed to a new list fragment as an argument, so reordering the array reorders the pages. Tab
 * titles come from a string-array resource that needs one title per status, in the same order.
 */
package com.melretec.main.activity.brandprivilege.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.cysalix.lib.view.titlebar.TitleBarLayout
import com.cysalix.mixc.BrandPrivilegeConstants
import com.cysalix.mixc.BrandPrivilegeCouponPackageBinding
import com.melretec.basecommonlib.page.BaseKotlinActivity
import com.melretec.main.R
import com.melretec.main.activity.brandprivilege.fragment.BrandPrivilegeCouponPackageListFragment

/**
 * 我的领券：按券状态分页（待使用、已使用、已过期），每页一个领券记录列表
 */
class BrandPrivilegeCouponPackageActivity : BaseKotlinActivity() {

    /**
     * Inflated lazily on first use; getContentView returns its root, so the content view and the
     * widgets share one binding.
     */
    private val viewBinding by lazy {
        BrandPrivilegeCouponPackageBinding.inflate(layoutInflater)
    }

    private val statuses = intArrayOf(
        BrandPrivilegeConstants.COUPON_PACKAGE_STATUS_UNUSED,
        BrandPrivilegeConstants.COUPON_PACKAGE_STATUS_USED,
        BrandPrivilegeConstants.COUPON_PACKAGE_STATUS_EXPIRED
    )

    override fun getContentView(): View = viewBinding.root

    override fun contentMode(): Int = CONTENT_MODE_UNDER_STATUS_BAR

    override fun initWidget() {
        // The base page's title view is hidden; the layout's own title bar is set up in its place.
        hideTitleView()
        viewBinding.titleLayout.setTitleText(getString(R.string.brand_coupon_package_title))
        viewBinding.titleLayout.showBackIndicator(true)
        // Back and close both finish the activity; tapping the title does nothing.
        viewBinding.titleLayout.setTitleBackListener(object : TitleBarLayout.TitleListener {
            override fun onBackClick() {
                finish()
            }

            override fun onCloseClick() {
                finish()
            }

            override fun onTitleClick() {}
        })
        val titles = resources.getStringArray(R.array.brand_coupon_package_tabs)
        // getItem builds a fresh list fragment for a position; the fragment manager calls it only
        // for pages it does not hold yet.
        viewBinding.viewpager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = statuses.size

            override fun getItem(position: Int): Fragment =
                BrandPrivilegeCouponPackageListFragment().apply {
                    arguments = Bundle().apply {
                        // The status at this position is the page's only argument.
                        putInt(BrandPrivilegeConstants.COUPON_PACKAGE_STATUS, statuses[position])
                    }
                }
        }
        // Bound after the adapter is set, so the tab layout can read the page count and pair it
        // with the titles.
        viewBinding.tabLayout.setViewPager(viewBinding.viewpager, titles)
    }
}
