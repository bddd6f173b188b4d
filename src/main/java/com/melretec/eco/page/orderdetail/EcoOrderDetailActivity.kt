/*
 * Shows the detail page for one order, whose number comes from the launch intent. It renders the
 * order as floors in a RecyclerView, with a row of action buttons at the bottom; both are fed by
 * OrderDetailViewModel live data. initWidget registers this screen as an order observer, reads the
 * intent, wires all observers and requests a "full" load. Later reloads come from order events,
 * floor callbacks or retry, and their style picks the loading view or the progress dialog. Bottom
 * buttons dispatch to view-model actions. Paying continues through OrderPayViewModel: it fetches
 * pay types, opens the pay type page with request code 100, and pays again in onActivityResult.
 */
package com.melretec.eco.page.orderdetail

import android.content.Intent
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.lib.utils.ScreenUtils
import com.cysalix.lib.utils.ToastUtils
import com.cysalix.mixc.BottomOneButtonLabelDialog
import com.cysalix.mixc.EcoOrderDetailBinding
import com.cysalix.mixc.DialogUtils
import com.cysalix.mixc.EcoRefundDialog
import com.cysalix.mixc.FloorAdapter
import com.cysalix.mixc.OrderDetailViewModel
import com.cysalix.mixc.OrderEvent
import com.cysalix.mixc.OrderObserverManager
import com.cysalix.mixc.OrderPayViewModel
import com.cysalix.mixc.RouterNavigator
import com.melretec.api.launcher.ARouter
import com.melretec.basecommonlib.BaseCommonLibApplication
import com.melretec.basecommonlib.page.BaseKotlinActivity
import com.melretec.basecommonlib.utils.PublicMethod
import com.melretec.eco.R
import com.melretec.eco.page.orderdetail.model.EcoOperateItemModel
import com.melretec.router.annotation.annotation.Router
import com.util.pay.model.PayTypeModel

@Router(path = "/eco/orderDetail?orderNo=%1\$s")
class EcoOrderDetailActivity : BaseKotlinActivity(), OrderObserverManager.OrderObserver {

    /**
     * The Lazy itself is kept so onDestroy can check isInitialized and dismiss the dialog only if
     * it was ever built.
     */
    private val resultDialogLazy = lazy {
        BottomOneButtonLabelDialog(this)
    }
    private val resultDialog by resultDialogLazy
    /**
     * Sum of the left and right dimens, used as the horizontal padding on each side of every
     * bottom button.
     */
    private val dp20 by lazy {
        ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.activity_eod_bottom_layout_view_left_10) +
                ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.activity_eod_bottom_layout_view_right_10)
    }
    private val dp12 by lazy {
        ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.size_12_dp)
    }
    private val dp10 by lazy {
        ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.size_10_dp)
    }
    private val viewBinding: EcoOrderDetailBinding by lazy {
        EcoOrderDetailBinding.inflate(layoutInflater)
    }

    /**
     * Both view models are scoped to this activity, so they survive configuration changes with it.
     */
    private val viewModel: OrderDetailViewModel by lazy { ViewModelProvider(this).get(OrderDetailViewModel::class.java) }

    /**
     *  订单编号
     */
    private var orderNo: String = ""
    /**
     * Built on the first refund request and reused after that; onDestroy releases it.
     */
    private var mRefundDialog: EcoRefundDialog? = null

    private val payViewModel: OrderPayViewModel by lazy { ViewModelProvider(this).get(OrderPayViewModel::class.java) }

    /**
     * Rebuilds the bottom bar so each non-null item becomes a single-line, centered, auto-sized
     * button. Null items are skipped, but they still count in operateItems.size and so narrow the
     * width cap.
     */
    private fun generateTextViews(llContainer: LinearLayout, operateItems: List<EcoOperateItemModel?>) {
        // Clearing first makes each live data emission replace the buttons rather than append to
        // them.
        llContainer.removeAllViews()
        val padding = dp10
        // Gives each item an equal share of the screen width, after the right padding dimen and
        // one gap per item. For example, a 1080 px screen, a 30 px right padding, a 30 px dp10 and
        // 3 items give (1080 - 30 - 90) / 3 = 320 px. An empty list yields 0, which means no cap
        // is set.
        val maxWidth = if (operateItems.isEmpty()) {
            0
        } else {
            (ScreenUtils.getScreenW(this) - ResourceUtils.getDimension(
                this,
                R.dimen.activity_eod_bottom_layout_padding_right
            ) - operateItems.size * padding) / operateItems.size
        }
        operateItems.forEach {
            it?.let {
                val textView = AppCompatTextView(this)
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The right margin equals the per-item gap subtracted in maxWidth, so the buttons
                // fit side by side.
                params.setMargins(0, dp12, padding, dp12)
                textView.layoutParams = params
                textView.text = it.text ?: ""
                if (maxWidth > 0) {
                    textView.maxWidth = maxWidth
                }
                textView.setPadding(dp20, padding, dp20, padding)
                textView.maxLines = 1
                textView.gravity = Gravity.CENTER
                setTextStyle(it.styleType, textView)
                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    textView,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
                )
                // Long labels shrink uniformly from 14 down to 6 dip in 1 dip steps to stay on one
                // line within maxWidth.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    textView,
                    6,
                    14,
                    1,
                    TypedValue.COMPLEX_UNIT_DIP
                )
                // The listener captures this item's clickEventType, so every button dispatches its
                // own action.
                textView.setOnClickListener { _ ->
                    onBottomItemClick(it.clickEventType)
                }
                llContainer.addView(textView)
            }
        }
    }

    override fun onOrderEvent(orderEvent: OrderEvent?) {
        // Events for other orders, or with a null order number, are ignored.
        if (orderEvent?.orderNo != null && orderEvent.orderNo == orderNo) {
            when (orderEvent.type) {
                // These event types reload as "progress", which shows a dialog over the current
                // content instead of the full loading view.
                2, 4, 5, 7, 1 -> {
                    loadOrderData("progress")
                }
            }
        }
    }

    companion object {
        private const val TAG = "EcoOrderDetailActivity"
    }

    /**
     * 点击事件
     *
     * @param clickType 事件类型
     */
    private fun onBottomItemClick(clickType: Int?) {
        // A null or unknown click type does nothing.
        when (clickType) {
            //联系商家
            EcoOperateItemModel.ClickEventType.CONTACT.value -> {
                contactMerchants()
            }
            //取消
            EcoOperateItemModel.ClickEventType.CANCEL.value -> {
                // Cancelling first asks the server whether a refund may be applied; the answer
                // arrives in the checkApplyRefund observer.
                val time = viewModel.baseInfoModel?.finalTime
                toRefund(time)
            }
            //退款详情
            EcoOperateItemModel.ClickEventType.CANCEL_DETAIL.value -> {
                val url = viewModel.baseInfoModel?.refundDetailUrl ?: ""
                PublicMethod.onCustomClick(this, url)
            }
            //确认收货
            EcoOperateItemModel.ClickEventType.CONFIRM.value -> {
                toConfirmRecepit()
            }
            //继续支付
            EcoOperateItemModel.ClickEventType.PAY_CONTINUE.value -> {
                (viewModel.baseInfoModel?.mallCode)?.let {
                    showProgressDialog(R.string.is_loading_please_wait)
                    payViewModel.fetchPayList(this, it, 2)
                } ?: ToastUtils.toast(R.string.eco_mall_null)
            }

            //重新购买
            EcoOperateItemModel.ClickEventType.PAY_AGAIN.value -> {
                val url = viewModel.baseInfoModel?.goodsDetailUrl ?: ""
                PublicMethod.onCustomClick(this, url)
            }
            //取消订单
            EcoOperateItemModel.ClickEventType.CANCEL_ORDER.value -> {
                toCancelOrder()
            }
        }
    }

    private fun onEventCallBack(eventId: Int?, params: Any?) {
        // A null event id maps to -1 and falls through. Only id 1 triggers a full reload.
        when (eventId ?: -1) {
            1 -> {
                loadOrderData("full")
            }
        }
    }

    /**
     *  观察按钮列表
     */
    private fun initBottomView() {
        // Every emission rebuilds the whole button row.
        viewModel.operateListLiveData.observe(this) {
            generateTextViews(llContainer = viewBinding.bottomLayout, operateItems = it)
        }
    }

    /**
     *  获取启动参数
     */
    private fun initIntentData() {
        intent?.let {
            orderNo = it.getStringExtra("orderNo") ?: ""
        }
    }

    /**
     *  初始化状态列表
     */
    private fun initRecycleView() {
        // Floor events from the adapter are forwarded to onEventCallBack.
        viewBinding.recyclerView.adapter = FloorAdapter(this) { eventId, params ->
            onEventCallBack(eventId, params)
        }
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The nullable cast makes the update a no-op if the adapter is missing.
        viewModel.orderDetailLiveData.observe(this) {
            (viewBinding.recyclerView.adapter as FloorAdapter?)?.setList(it)
        }
    }

    /**
     *  加载订单数据
     *
     *  @param style full、progress
     */
    private fun loadOrderData(style: String) {
        // The style comes back as the page state's type, which observerPageState uses to pick the
        // indicator.
        viewModel.fetchOrderDetail(orderNo, style)
    }

    /**
     *  观察申请退款状态
     */
    private fun observerActionState() {
        viewModel.checkApplyRefund.observe(this) {
            // Action "1" shows a dialog whose button contacts the merchant. Action "2" only toasts
            // the content. Any other action, including null, opens the refund dialog.
            when (it?.action) {
                "1" -> {
                    // The same dialog instance is reused, so its content and listener are replaced
                    // on every show.
                    resultDialog.apply {
                        setContent(it?.content)
                        //  联系商家
                        setButtonText("联系商家")
                        setButtonClickListener(object : BottomOneButtonLabelDialog.DialogBottomRightClickListener {
                            override fun onClick(
                                alertDialog: BottomOneButtonLabelDialog?,
                                rightParam: Any?
                            ) {
                                alertDialog?.dismiss()
                                contactMerchants()
                            }
                        })
                        show()
                    }

                }
                "2" -> {
                    ToastUtils.toast(it?.content)
                }
                else -> {
                    toRefundInner()
                }
            }
        }
    }

    private fun observerPageState() {
        viewModel.pageStateLiveData.observe(this) {
            // State 1 shows an indicator and 2 hides it, both matched to the load style. State 3
            // shows the error view. State 4 shows the empty view. State 5 only hides the progress
            // dialog.
            when (it.state) {
                1 -> {
                    if (it.type == "full") {
                        showLoadingView()
                    } else if (it.type == "progress" && !isShowProgressDialog()) {
                        showProgressDialog(R.string.is_loading_please_wait)
                    }
                }
                2 -> {
                    if (it.type == "full") {
                        hideLoadingView()
                    } else if (it.type == "progress") {
                        hideProgressDialog()
                    }
                }
                5 -> {
                    hideProgressDialog()
                }
                4 -> {
                    hideProgressDialog()
                    showEmptyView(getString(R.string.has_no_data), -1)
                }
                3 -> {
                    if (it.type == "full") {
                        showErrorView(it.message, -1)
                    } else if (it.type == "progress") {
                        hideProgressDialog()
                        showErrorView(it.message, -1)
                    }
                }
            }
        }
    }

    private fun observerPayStatus() {
        payViewModel.payResultLiveData.observe(this) {
            // The dialog is hidden on every emission, since any result ends the pending request.
            hideProgressDialog()
            when (it.first) {
                in 2..4 -> {
                    if (!it.second.isNullOrEmpty()) {
                        ToastUtils.toast(this, it.second)
                    }
                }
                10 -> {
                    showProgressDialog(it.second)
                }
                20 -> {
                    hideProgressDialog()
                    // Code 20 starts the actual payment.
                    payViewModel.pay(this)
                }
                30 -> {
                    hideProgressDialog()
                    ToastUtils.toast(this, it.second)
                }
            }
        }

        payViewModel.payTypeList.observe(this) {
            hideProgressDialog()
            // An empty pay type list shows a failure toast. Otherwise the pay type page opens with
            // request code 100, which onActivityResult matches.
            if (it.size == 0) {
                ToastUtils.toast(
                    this,
                    ResourceUtils.getString(
                        BaseCommonLibApplication.getInstance(),
                        R.string.eco_get_pay_list_fail
                    )
                )
            } else {
                ARouter.newInstance()
                    .build("/groupbuy/payType")
                    .withParcelableArrayList(RouterNavigator.payTypeListKey, it)
                    .setRequestCode(100).navigation(this)
            }
        }
    }

    /**
     * 设置按钮样式
     *
     * @param styleType 样式
     */
    private fun setTextStyle(styleType: Int?, textView: TextView) {
        // Only PRIMARY gets the dark background with white text; NORMAL, null and any other value
        // get the light style.
        when (styleType) {
            EcoOperateItemModel.StyleType.PRIMARY.value -> {
                textView.setTextColor(ResourceUtils.getColor(textView.context, R.color.white))
                textView.setBackgroundResource(R.drawable.bg_color_1e1e1e_radius_20dp)
            }
            EcoOperateItemModel.StyleType.NORMAL.value -> {
                textView.setTextColor(ResourceUtils.getColor(textView.context, R.color.color_333333))
                textView.setBackgroundResource(R.drawable.bg_color_f7f8f9_radius_20dp)
            }
            else -> {
                textView.setTextColor(ResourceUtils.getColor(textView.context, R.color.color_333333))
                textView.setBackgroundResource(R.drawable.bg_color_f7f8f9_radius_20dp)
            }
        }
    }

    /**
     * 取消订单
     */
    private fun toCancelOrder() {
        viewModel.cancelOrder(this, orderNo)
    }

    /**
     *  检查申请退款
     */
    private fun toCheckApplyRefund(finalTime: String?) {
        viewModel.checkApplyRefund(this, orderNo, finalTime)
    }

    /**
     * 确认收货
     */
    private fun toConfirmRecepit() {
        viewModel.confirmReceive(this, orderNo)
    }

    /**
     * 发起退款
     */
    private fun toRefund(finalTime: String?) {
        toCheckApplyRefund(finalTime)
    }

    /**
     * 退款弹框
     */
    private fun toRefundInner() {
        if (mRefundDialog == null) {
            mRefundDialog = EcoRefundDialog(this)
        }
        // No dialog is shown while the base info has not loaded.
        viewModel.baseInfoModel?.let {
            mRefundDialog?.showDialog(it)
        }
    }

    /**
     * 拨打电话
     */
    private fun contactMerchants() {
        // The merchant number may be null, and it is passed to callPhone as is.
        callPhone(viewModel.baseInfoModel?.merchantTelNo)
    }

    override fun getContentView(): View {
        return viewBinding.root
    }

    override fun initWidget() {
        initTitleView(getString(R.string.eco_order_detail), true, false)
        OrderObserverManager.getInstance().addObserver(this)
        // The intent must be read before loadOrderData, because the load and the event filter both
        // use orderNo.
        initIntentData()
        initBottomView()
        initRecycleView()
        observerPageState()
        loadOrderData("full")
        observerPayStatus()
        observerActionState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This handles the pay type page opened from the payTypeList observer. The chosen
        // PayTypeModel is used to pay again for this order.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            val payTypeModel = data?.getSerializableExtra(
                RouterNavigator.payTypeCompleteInfoKey
            ) as PayTypeModel
            payViewModel.payAgain(orderNo, payTypeModel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the shared order manager from calling back into a destroyed
        // activity.
        OrderObserverManager.getInstance().removeObserver(this)
        mRefundDialog?.let { DialogUtils.release(it) }
        // This avoids building the dialog only to dismiss it.
        if (resultDialogLazy.isInitialized()) {
            resultDialog.dismiss()
        }
    }

    /**
     * A retry from the error or empty view always does a full reload.
     */
    override fun onReload() {
        loadOrderData("full")
    }

    override fun onResume() {
        super.onResume()
        // When the pay view model asks for it, the pay result is verified once on resume. The flag
        // is cleared before the check so later resumes do not repeat it. If the stored order
        // number is null, the flag stays set.
        if (payViewModel.needResumeVerifyPayResultData) {
            payViewModel.payInfoModel?.let {
                if (it.orderNo != null) {
                    payViewModel.needResumeVerifyPayResultData = false
                    payViewModel.onPayResult(
                        it.orderNo!!, it.payType,
                        "", 4
                    )
                }
            }
        }
    }
}
