/*
 * Runs the payment of an order as a sequence: createOrder or payAgain stores the chosen pay type
 * and, on server success, the pay info; pay() then starts a Pay, which reports back through
 * onPayResult because this class is its listener. Unless the user cancelled, onPayResult asks the
 * server for the real status, and every stage is published as a (code, message) pair on
 * payResultLiveData. The verifyingPayResultData flag keeps one verification request at a time. The
 * available pay types are loaded separately into payTypeList through the shared presenter.
 */
package com.cysalix.mixc

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.cysalix.lib.activity.view.IBaseView
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback
import com.cysalix.lib.utils.McGsonUtil
import com.cysalix.lib.utils.ResourceUtils
import com.melretec.basecommonlib.BaseCommonLibApplication
import com.melretec.basecommonlib.model.PayInfoResultData
import com.melretec.basecommonlib.pay.Pay
import com.melretec.basecommonlib.presenter.PayTypeBasePresenter
import com.melretec.basecommonlib.restful.MixcBaseCallback
import com.melretec.basecommonlib.restful.MixcCommonRestful
import com.melretec.basecommonlib.restful.resultdata.VerifyPayResultData
import com.melretec.eco.R
import com.melretec.eco.model.EcoOrderConfirmModel
import com.melretec.eco.restful.EcoRestful
import com.util.pay.model.PayModel
import com.util.pay.model.PayTypeModel
import com.util.pay.model.PayTypeTotalModel

class OrderPayViewModel : BaseViewModel(), Pay.PayResultListener {
    companion object {
        /**
         * Codes for the order-fetch phase, kept apart from the status codes 1 to 4 that are
         * published after a payment.
         */
        const val FETCH_ORDER_DATA = 10
        const val FETCH_ORDER_SUCCESS = 20
        const val FETCH_ORDER_ERROR = 30
    }

    /**
     * Filled only by a successful createOrder or payAgain, and read by pay().
     */
    var payInfoModel: PayInfoResultData? = null
    private var payTypeModel: PayTypeModel? = null
    var verifyPayResultData: VerifyPayResultData? = null
    /**
     * Set by pay() for pay types 99 and 98 and never cleared by this class; it is public, so
     * callers can read and reset it.
     */
    var needResumeVerifyPayResultData: Boolean = false
    /**
     * Holds the Pay from the latest pay() call, so that verifyUnionPay and onPayResult can reach
     * it.
     */
    private var curPay: Pay? = null
    /**
     * True while a verification request is in flight; it is cleared on the cancel path and in both
     * verification callbacks.
     */
    var verifyingPayResultData = false
    /**
     * The first value is a FETCH_* code during the order fetch, or a status 1 to 4 after payment;
     * the second is the text to show, which may be empty.
     */
    val payResultLiveData = MutableLiveData<Pair<Int, String>>()
    private val payTypeBasePresenter = PayTypeBasePresenter<IBaseView>()
    val payTypeList = MutableLiveData<ArrayList<PayTypeModel>>()

    /**
     * A null order number is sent as an empty string; the only caller is getPayStatusTip, for
     * status 1.
     */
    private fun notifyPaySuccessEvent(orderNumber: String?) {
        OrderObserverManager.getInstance()
            .dispatchEvent(OrderEvent(1, orderNumber.orEmpty()))
    }

    fun pay(activity: Activity) {
        // Does nothing until payTypeModel and payInfoModel are both set, which needs a successful
        // createOrder or payAgain first.
        val typeModel = payTypeModel ?: return
        val payInfo = payInfoModel ?: return
        // Each call builds a new Pay and replaces curPay, so a result for an earlier Pay can no
        // longer be forwarded through verifyUnionPay.
        Pay(activity, this).also { pay ->
            curPay = pay
            if (payInfo.payType == 99 ||
                payInfo.payType == 98
            ) {
                needResumeVerifyPayResultData = true
            }

            pay.startPay(
                PayModel(
                    payInfo.orderNo,
                    payInfo.payData,
                    payInfo.payType,
                    typeModel.phonePayShowModel
                )
            )

        }

    }

    /**
     * Requests fresh pay info for an existing order, sending payType as a string; payTypeModel is
     * replaced before the request, whatever its result.
     */
    fun payAgain(orderNo: String, payModel: PayTypeModel) {
        val params = LinkedHashMap<String, Any>()
        params["orderNo"] = orderNo
        params["payType"] = payModel.payType.toString()
        payTypeModel = payModel
        // Assigning value must happen on the main thread, while the network callbacks use
        // postValue instead.
        payResultLiveData.value =
            Pair(FETCH_ORDER_DATA, ResourceUtils.getString(R.string.eco_get_order_info))
        createService(MixcCommonRestful::class.java).payAgain(
            ParamsBuilder.buildRequestParams(
                "v1/app/orders/topay",
                params
            )
        )
            .enqueue(object : MixcBaseCallback<PayInfoResultData>() {
                override fun onSuccess(baseResultData: PayInfoResultData) {
                    payInfoModel = baseResultData
                    payResultLiveData.postValue(Pair(FETCH_ORDER_SUCCESS, ""))

                }

                override fun onFail(
                    type: BaseLibRestfulResultCallback.ErrorType?,
                    errorCode: Int,
                    errorMessage: String?
                ) {
                    payResultLiveData.postValue(
                        Pair(
                            FETCH_ORDER_ERROR,
                            ResourceUtils.getString(R.string.eco_get_order_info_fail)
                        )
                    )

                }
            })

    }


    fun verifyUnionPay(requestCode: Int, resultCode: Int, data: Intent?) {
        // Does nothing if pay() has not run yet, because curPay is still null.
        curPay?.dealUnionPayResult(requestCode, resultCode, data)
    }


    override fun onPayResult(
        orderNumber: String,
        state: Int,
        errorNumber: String?,
        errorType: Int
    ) {
        // A second result that arrives before the server has answered the first is dropped.
        if (verifyingPayResultData) return
        curPay?.unregisterWxReceiver()
        verifyingPayResultData = true

        val param = LinkedHashMap<String, Any>()
        param["orderNo"] = orderNumber

        // Error type 3 counts as a cancel: it is reported without any server check and without the
        // success event, and the flag is reset so that a later result can be verified.
        if (errorType == 3) {
            payResultLiveData.value =
                Pair(
                    errorType,
                    ResourceUtils.getString(
                        BaseCommonLibApplication.getApp(),
                        R.string.eco_pay_cancel
                    )
                )
            verifyingPayResultData = false
            return
        }

        createService(MixcCommonRestful::class.java).verifyPayResult(
            ParamsBuilder.buildRequestParams(
                "v1/app/orders/verify-status",
                param
            )
        )
            .enqueue(object : MixcBaseCallback<VerifyPayResultData>() {
                override fun onSuccess(data: VerifyPayResultData?) {
                    verifyingPayResultData = false

                    verifyPayResultData = data

                    // For example, a payResult of "Y" gives (1, "") and fires the success event;
                    // "0" gives status 4 with the confirm text; any other value gives status 2,
                    // the failure text. A null result, including null data, gives (1, "") but
                    // fires no success event.
                    val payStatus: Pair<Int, String> =
                        if (verifyPayResultData?.payResult == null) {
                            Pair(1, "")
                        } else if (verifyPayResultData?.payResult == "Y") {
                            getPayStatusTip(1, orderNumber)
                        } else if (verifyPayResultData?.payResult == "0") {//支付结果未知
                            getPayStatusTip(4, orderNumber)
                        } else {
                            getPayStatusTip(2, orderNumber)
                        }
                    payResultLiveData.setValue(payStatus)
                }

                override fun onFail(
                    type: BaseLibRestfulResultCallback.ErrorType?,
                    errorCode: Int,
                    errorMessage: String?
                ) {
                    // A failed verification request is reported as status 4, an unknown result,
                    // not as a failed payment.
                    verifyingPayResultData = false
                    val payStatus: Pair<Int, String> =
                        getPayStatusTip(4, orderNumber)
                    payResultLiveData.setValue(payStatus)

                }

            })

    }

    /**
     * Turns a status into its (status, text) pair; status 1 gets empty text but sends the success
     * event, and any status outside 1 to 4 gets empty text.
     */
    private fun getPayStatusTip(errorType: Int, orderNumber: String?): Pair<Int, String> {
        var tipInfo = ""
        when (errorType) {
            4 -> {
                //支付结果未知
                tipInfo = ResourceUtils.getString(
                    BaseCommonLibApplication.getApp(),
                    R.string.gpgood_pay_confirm
                )
            }

            3 -> {
                tipInfo = ResourceUtils.getString(
                    BaseCommonLibApplication.getApp(),
                    R.string.eco_pay_cancel
                )
            }

            2 -> {
                tipInfo = ResourceUtils.getString(
                    BaseCommonLibApplication.getApp(),
                    R.string.eco_pay_fail
                )
            }

            1 -> {
                notifyPaySuccessEvent(orderNumber)
            }
        }
        return Pair(errorType, tipInfo)
    }

    fun createOrder(model: EcoOrderConfirmModel, payModel: PayTypeModel) {
        // For delivery way 7 the address is removed from the caller's own model, so it never
        // reaches the request.
        if (model.deliveryWay == 7) {
            model.address = null
        }
        // Gson turns the model's fields into the request keys, so renaming a field changes the
        // request that is sent.
        val params = McGsonUtil.objectToMap(model)
        payTypeModel = payModel
        payResultLiveData.value =
            Pair(FETCH_ORDER_DATA, ResourceUtils.getString(R.string.eco_get_order_info))
        createService(EcoRestful::class.java).createOrder(
            ParamsBuilder.buildRequestParams(
                "v1/app/orders/confirm",
                params
            )
        )
            .enqueue(object : MixcBaseCallback<PayInfoResultData>() {
                override fun onSuccess(baseResultData: PayInfoResultData) {
                    payInfoModel = baseResultData
                    payResultLiveData.postValue(Pair(FETCH_ORDER_SUCCESS, ""))

                }

                override fun onFail(
                    errorType: BaseLibRestfulResultCallback.ErrorType,
                    errorCode: Int,
                    errorMessage: String?
                ) {
                    // Uses the server's message when present, unlike payAgain, which always shows
                    // the generic text.
                    payResultLiveData.postValue(
                        Pair(
                            FETCH_ORDER_ERROR,
                            errorMessage ?: ResourceUtils.getString(R.string.eco_get_order_info_fail)
                        )
                    )

                }
            })
    }


    /**
     * On failure this publishes an empty list instead of keeping the old one, so observers always
     * get a reply.
     */
    fun fetchPayList(activity: Activity, merchantCode: String, orderApp: Int) {
        payTypeBasePresenter.fetchPayWays(
            activity,
            merchantCode,
            orderApp,
            object : PayTypeListFetchListener {
                override fun onFetchSuccess(list: ArrayList<PayTypeModel>) {
                    payTypeList.value = list
                }

                override fun onFetchFail() {
                    payTypeList.value = arrayListOf()
                }

            })
    }

    fun fetchPayTypesByTotal(payTypeTotalModel: PayTypeTotalModel) {
        // This replaces the presenter's listener on each call, and it is set before
        // handlePayTypeResult so that the result reaches payTypeList.
        payTypeBasePresenter.setPayTypeListener(object : PayTypeListFetchListener {
            override fun onFetchSuccess(list: ArrayList<PayTypeModel>) {
                payTypeList.value = list
            }

            override fun onFetchFail() {
                payTypeList.value = arrayListOf()
            }

        })
        payTypeBasePresenter.handlePayTypeResult(payTypeTotalModel)
    }

}
