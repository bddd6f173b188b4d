/*
 * Shows a paged list of brand coupon packages filtered by one receive status. The base fragment
 * drives loading through createAdapter, createPresenter and loadPage, and every page request sends
 * the page number with couponReceiveStatus to the presenter. initData reads the status from the
 * fragment arguments, so any request made before it uses the default 0. A coupon consume event
 * with a coupon id reloads the list from page 1.
 */
package com.melretec.main.activity.brandprivilege.fragment

import android.text.TextUtils
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.mixc.BrandPrivilegeConstants
import org.greenrobot.eventbus.Subscribe
import com.cysalix.mixc.FragmentBrandPrivilegeCouponPackageListBinding
import com.cysalix.mixc.PrivilegeCouponPackageAdapter
import org.greenrobot.eventbus.EventBus
import com.melretec.basecommonlib.baserv.BaseRvFragment
import com.melretec.basecommonlib.event.CouponConsumeEvent
import com.melretec.main.R
import com.melretec.main.activity.brandprivilege.model.BrandItemModel
import com.melretec.main.activity.brandprivilege.viewmodel.PrivilegeCouponPackagePresenter

class BrandPrivilegeCouponPackageListFragment :
    BaseRvFragment<BrandItemModel, PrivilegeCouponPackageAdapter, PrivilegeCouponPackagePresenter>() {

    /**
     * Sent with every page request, so changing it affects only later requests.
     */
    var couponReceiveStatus = 0

    private val privilegeCouponPackagePresenter by lazy {
        PrivilegeCouponPackagePresenter(
            this
        )
    }
    /**
     * Built once from the fragment context and the base class items list, and createAdapter hands
     * back this same instance.
     */
    private val privilegeCouponPackageAdapter by lazy {
        PrivilegeCouponPackageAdapter(
            context,
            items
        )
    }

    val viewBinding by lazy {
        FragmentBrandPrivilegeCouponPackageListBinding.inflate(layoutInflater)
    }

    override fun createAdapter(): PrivilegeCouponPackageAdapter {
        return privilegeCouponPackageAdapter
    }

    override fun loadPage(mPageNum: Int) {
        privilegeCouponPackagePresenter.requestPage(mPageNum, couponReceiveStatus)
    }

    override fun createPresenter(): PrivilegeCouponPackagePresenter {
        return privilegeCouponPackagePresenter
    }

    fun getParams() {
        val arguments = this.arguments
        // With no arguments the status falls back to the expired constant, but with arguments
        // lacking the key Bundle.getInt yields 0.
        couponReceiveStatus = arguments?.getInt(
            BrandPrivilegeConstants.COUPON_PACKAGE_STATUS
        ) ?: BrandPrivilegeConstants.COUPON_PACKAGE_STATUS_EXPIRED
    }

    override fun onItemSelected(pos: Int, item: BrandItemModel?) {}
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEventMainThread(couponConsumeEvent: CouponConsumeEvent?) {
        // Events that are null or have an empty coupon id are ignored.
        couponConsumeEvent?.takeIf { !TextUtils.isEmpty(it.couponId) }?.apply {
            pageNum = 1
            privilegeCouponPackagePresenter.requestPage(pageNum, couponReceiveStatus)
        }
    }

    override fun initData() {
        // Matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        getParams()
        // 修改loading背景
        mLoadingView.setBG(ResourceUtils.getColor(R.color.transparent))
        privilegeCouponPackagePresenter.initConfig()
    }
}
