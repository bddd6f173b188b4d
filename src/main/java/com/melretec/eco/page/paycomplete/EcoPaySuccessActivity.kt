package com.melretec.eco.page.paycomplete

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.melretec.basecommonlib.page.BaseKotlinActivity
import com.melretec.eco.R

/**
 * The eco order's pay success page (route /eco/pay/success in $eco; nothing else names it): its title
 * and the success text.
 */
class EcoPaySuccessActivity : BaseKotlinActivity() {

    override fun getContentView(): View = TextView(this).apply {
        gravity = Gravity.CENTER
        textSize = 18f
        setText(R.string.eco_pay_success)
    }

    override fun initWidget() {
        initTitleView(getString(R.string.eco_pay_success), true, false)
    }
}
