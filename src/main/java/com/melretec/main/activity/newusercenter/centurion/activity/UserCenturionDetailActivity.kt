/*
 * Hosts the centurion card detail screen, reached through router path "/centurioncard". The base
 * activity shows the lazily inflated binding root. initWidget prepares the embedded detail view,
 * makes its close callback finish this activity, and then starts its data load.
 */
package com.melretec.main.activity.newusercenter.centurion.activity

import android.view.View
import com.cysalix.mixc.ActivityUserCenturionDetailBinding
import com.melretec.basecommonlib.page.BaseKotlinActivity
import com.melretec.router.annotation.annotation.Router

/**
 * @description  用户百夫长卡详情页
 */
@Router(path = "/centurioncard")
class UserCenturionDetailActivity:BaseKotlinActivity() {

    /**
     * Inflated on first access, which happens when the base activity calls getContentView.
     */
    private val viewBinding:ActivityUserCenturionDetailBinding by lazy {
        ActivityUserCenturionDetailBinding.inflate(layoutInflater)
    }

    override fun getContentView(): View = viewBinding.root

    override fun contentMode(): Int = 2

    override fun initWidget() {

        viewBinding.userCenturionDetailView.apply {
            initViews()
            setCenturionDelegateView(object :UserCenturionDetailView.Delegate{
                override fun onClose() {
                    finish()
                }
            })
            // The close delegate is registered before loading begins.
            loadData()
        }

    }
}
