/*
 * Hosts the order confirmation screen. It reads a serialized order from the launching intent, asks
 * EcoOrderConfirmViewModel for pre-order data and shows the returned floor list in a RecyclerView
 * through FloorAdapter. After a successful load, the view model's pay types go through
 * OrderPayViewModel and come back into the view model and the adapter. The pay button creates an
 * order, and payResultLiveData then drives the progress dialogs, the payment call and the move to
 * the order detail page. Adapter events, an EventBus address event, onActivityResult and onResume
 * all feed changes back into the two view models.
 */
package com.melretec.eco.page.orderconfirm

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysalix.lib.common.recyclerview.divider.HorizontalDividerFactory
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.lib.utils.ScreenUtils
import com.cysalix.lib.utils.ToastUtils
import com.cysalix.mixc.RouterNavigator
import com.cysalix.mixc.TextHelper
import com.melretec.basecommonlib.BaseCommonLibApplication
import com.melretec.basecommonlib.model.H5AddressInfoModel
import com.melretec.basecommonlib.page.BaseKotlinActivity
import com.melretec.eco.R
import com.melretec.eco.databinding.ActivityEcoOrderConfirmBinding
import com.melretec.eco.floor.orderconfirm.remark.FloorEcoOrderRemarkModel
import com.melretec.eco.floor.orderdetail.goodsinfo.EcoTradePriceModel
import com.melretec.eco.model.EcoOrderConfirmModel
import com.cysalix.mixc.EcoOrderConfirmViewModel
import com.cysalix.mixc.FloorAdapter
import com.cysalix.mixc.OrderPayViewModel
import com.melretec.router.annotation.annotation.Router
import com.util.pay.model.PayTypeModel
import com.util.pay.model.PayTypeTotalModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Router(path = "/eco/order/confirm")
class EcoOrderConfirmActivity : BaseKotlinActivity() {

    /**
     * Inflated on first access; getContentView hands its root to the base activity.
     */
    private val viewBinding by lazy { ActivityEcoOrderConfirmBinding.inflate(layoutInflater) }

    /**
     * Both view models are scoped to this activity, so they share its lifetime and survive
     * configuration changes.
     */
    private val viewModel: EcoOrderConfirmViewModel by lazy { ViewModelProvider(this).get(EcoOrderConfirmViewModel::class.java) }

    private val payViewModel: OrderPayViewModel by lazy { ViewModelProvider(this).get(OrderPayViewModel::class.java) }

    private val adapter: FloorAdapter by lazy {
        // The adapter reports floor interactions as an event id plus an untyped payload, which
        // onEventCallBack dispatches.
        FloorAdapter(this, ::onEventCallBack)
    }

    /**
     * Set by adapter event 1300001 and consumed once in onResume, which reloads the order with the
     * "progress" type.
     */
    private var isGotoSelectAddress = false

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun getContentView(): View {
        return viewBinding.root
    }

    private fun loadConfirmOrderInfo(){
        // The safe cast means a missing or mistyped extra leaves the view model's existing
        // orderConfirmModel as it is and skips the buyType assignment.
        val orderInfo = intent.getSerializableExtra("confirmOrderInfo") as? EcoOrderConfirmModel
        orderInfo?.let {
            viewModel.orderConfirmModel = it
            // Overwrites any buyType that came with the caller's model.
            viewModel.orderConfirmModel.buyType = "IMMEDIATE_BUY"
        }
    }

    override fun initWidget() {
        initTitleView(ResourceUtils.getString(R.string.eco_order_confirm), true, false)
        setDeFaultBg(R.color.color_f7f8f9)

        // Full-page loading starts here and is hidden by state 2 or 3 for type "full".
        showLoadingView()

        // Must run before fetchPreOrderInfo so the request is built from the intent's order.
        loadConfirmOrderInfo()

        with(viewBinding) {
            recyclerView.layoutManager = LinearLayoutManager(this@EcoOrderConfirmActivity)
            recyclerView.adapter = adapter
            // Adds a transparent 10dp gap between floors with no line drawn.
            recyclerView.addItemDecoration(
                HorizontalDividerFactory.newInstance(BaseCommonLibApplication.getApp())
                    .createDividerByColorId(
                        R.color.transparent,
                        ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), 10f),
                        false
                    )
            )

            // 观察数据变化
            viewModel.orderConfirmLiveData.observe(this@EcoOrderConfirmActivity) {
                // Each emission replaces the whole adapter list.
                adapter.list = it
            }

            // 获取订单确认信息
            viewModel.fetchPreOrderInfo("full")

            // 观察支付方式数据变化
            payViewModel.payTypeList.observe(this@EcoOrderConfirmActivity) { payTypes ->
                if (!payTypes.isNullOrEmpty()) {
                    // On a null or empty list only a toast is shown, and the view model keeps its
                    // previous pay types.
                    viewModel.updatePayTypeList(payTypes)
                    viewModel.payTypeListModel?.let {
                        adapter.updateFloorModel(it)
                    }
                } else {
                    ToastUtils.toast(this@EcoOrderConfirmActivity, ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.eco_get_pay_list_fail))
                }
            }

            // 提交支付
            payButton.setOnClickListener {
                // Nothing happens if isCanBuy is false or no pay type is selected; the createOrder
                // outcome arrives through payResultLiveData.
                if (viewModel.isCanBuy()) {
                    viewModel.selectPayTypeModel?.run {
                        payViewModel.createOrder(viewModel.orderConfirmModel, this)
                    }
                }
            }
        }

        /*页面状态*/
        observePageState()

        /*支付结果*/
        observePayStatus()
    }

    private fun observePageState() {
        viewModel.pageStateLiveData.observe(this) {
            // The type string picks the indicator: "full" uses the page loading view, and any
            // other value uses a dialog.
            when (it.state) {
                // 加载中
                1 -> {
                    if (it.type == "full") {
                        showLoadingView()
                    } else {
                        showProgressDialog("加载中...")
                    }

                }
                // 加载成功
                2 -> {
                    // get payList
                    viewModel.payTypeListModel?.let { model ->
                        val totalModel = PayTypeTotalModel()
                        // New lists are set before addAll, so each successful load fills fresh
                        // lists instead of sharing the model's own.
                        totalModel.setPayTypeList(arrayListOf())
                        totalModel.setSupportPhonePayList(arrayListOf())

                        totalModel.payTypeList.addAll(model.payTypeList)
                        totalModel.supportPhonePayList.addAll(model.supportPhonePayList)
                        // The result feeds payTypeList, whose observer calls updatePayTypeList, so
                        // every successful load refreshes the pay types.
                        payViewModel.fetchPayTypesByTotal(totalModel)

                        (viewModel.findCardItemById(1300004) as? EcoTradePriceModel)?.let { goodsInfo ->
                            with(goodsInfo) {
                                // The button label changes only when payTypeListModel is non-null
                                // and card 1300004 is an EcoTradePriceModel.
                                viewBinding.payButton.text = BaseCommonLibApplication.getApp().getString(R.string.eco_pay_money, TextHelper.formatPriceWithSymbol(totalPrice))
                            }

                        }
                    }

                    if (it.type == "full") {
                        hideLoadingView()
                    } else {
                        hideProgressDialog()
                    }
                }
                // 加载失败
                3 -> {
                    if (it.type == "full") {
                        hideLoadingView()
                        // The error view goes with full-page loads; onReload then repeats the
                        // "full" fetch.
                        showErrorView(it.message, -1)
                    } else {
                        // A null message hides the dialog without a toast.
                        it.message?.let { msg ->
                            ToastUtils.toast(this, msg)
                        }
                        hideProgressDialog()
                    }
                }
                else -> {
                    /* do nothing */
                }
            }
        }
    }

    private fun observePayStatus() {
        payViewModel.payResultLiveData.observe(this) {
            // The dialog is hidden on every result before branching, and code 10 shows it again
            // with new text.
            hideProgressDialog()
            when (it.first) {
                1 -> {
                    // 支付成功
                    payViewModel.verifyPayResultData?.orderNo?.let { orderNo ->
                        RouterNavigator.openEcoOrderDetail(orderNo)
                        // Opens the detail page and closes this one; with no orderNo the user
                        // stays on this screen.
                        onBackPressed()
                    }
                }
                in 2..4 -> {
                    // 支付失败
                    if (!it.second.isNullOrEmpty()) {
                        ToastUtils.toast(this, it.second)
                    }

                    // Failure takes its orderNo from payInfoModel, not from verifyPayResultData as
                    // success does.
                    payViewModel.payInfoModel?.orderNo?.let { orderNo ->
                        RouterNavigator.openEcoOrderDetail(orderNo)
                        onBackPressed()
                    }
                }
                10 -> {
                    // it.second is used as the dialog text.
                    showProgressDialog(it.second)
                }
                20 -> {
                    hideProgressDialog()
                    // 开始支付
                    payViewModel.pay(this)
                }
                30 -> {
                    hideProgressDialog()
                    ToastUtils.toast(this, it.second)
                }
            }
        }
    }

    /**
     * Payloads are safe-cast, so a payload of the wrong type for its id is silently ignored.
     */
    private fun onEventCallBack(eventId: Int?, params: Any?) {
        when(eventId){
            1300007 -> {
                (params as? FloorEcoOrderRemarkModel)?.let {
                    viewModel.updateRemarkContent(it)
                    // Remark changes update both the view model and the adapter, while pay type
                    // and delivery way only update the view model.
                    adapter.updateFloorModel(it)
                }
            }

            1300005 -> {
                (params as? PayTypeModel)?.let {
                    viewModel.updateSelectedPayType(it)
                }
            }

            1300006 -> {
                (params as? Int)?.let {
                    viewModel.updateDeliveryWay(it)
                }
            }

            1300001 -> {  //进入地址选择
                // Only records that address selection began; the reload happens in onResume.
                isGotoSelectAddress = true
            }

            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(h5AddressInfoModel: H5AddressInfoModel) {
        // 选择地址后的返回
        h5AddressInfoModel.cardType = 1300001
        // Tags the model with the same id that onEventCallBack uses for address selection, then
        // hands it to the view model.
        viewModel.updateAddressModel(h5AddressInfoModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result is forwarded regardless of requestCode or resultCode; verifyUnionPay
        // decides whether it applies.
        payViewModel.verifyUnionPay(requestCode, resultCode, data)
    }

    override fun onReload() {
        /*重新载入页面*/
        viewModel.fetchPreOrderInfo("full")
    }

    override fun onResume() {
        super.onResume()
        // 重新验证订单
        if (payViewModel.needResumeVerifyPayResultData) {
            // The flag is cleared only when an orderNo exists, so a resume without one leaves
            // verification pending.
            payViewModel.payInfoModel?.let {
                it.orderNo?.let { orderNo ->
                    payViewModel.needResumeVerifyPayResultData = false
                    // The flag is cleared before this call, so later resumes do not verify again;
                    // it reports code 4 with an empty message.
                    payViewModel.onPayResult(orderNo, it.payType, "", 4)
                }
            }
        }
        // 监听地址变化，页面恢复执行，
        if (isGotoSelectAddress) {
            // Reset before fetching so that one return from address selection triggers one reload,
            // using the dialog path in observePageState.
            isGotoSelectAddress = false
            viewModel.fetchPreOrderInfo("progress")
        }
    }
}
