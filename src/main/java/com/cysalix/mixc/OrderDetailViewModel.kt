/*
 * Loads an order's details, builds them into a list of floor models separated by divider floors,
 * and runs order actions: cancel, refund check and receipt confirmation. fetchOrderDetail posts
 * the floors and the base info's operate items to LiveData, and passes the caller's style string
 * to every setState call for that fetch. The action methods pass this object to EcoOrderUtils as
 * the EcoService.Listener. That listener role lets onRequestStart, onOperationSuccess and
 * onRequestError drive the progress state, and it posts the result of action 3 to
 * checkApplyRefund.
 */
package com.cysalix.mixc

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.lib.utils.ToastUtils
import com.google.gson.JsonElement
import com.melretec.basecommonlib.BaseCommonLibApplication
import com.melretec.basecommonlib.floor.divide.DivideFloorModel
import com.melretec.basecommonlib.model.CheckApplyRefundModel
import com.melretec.basecommonlib.model.FloorModel
import com.melretec.basecommonlib.restful.MixcBaseCallback
import com.melretec.eco.R
import com.melretec.eco.page.orderdetail.model.EcoBaseInfoModel
import com.melretec.eco.page.orderdetail.model.EcoOperateItemModel
import com.melretec.eco.page.orderdetail.model.EcoOrderDetailModel
import com.melretec.eco.restful.EcoRestful
import com.melretec.eco.util.EcoOrderUtils

class OrderDetailViewModel : BaseViewModel(), EcoService.Listener {

    companion object {
        const val ORDER_NO_KEY = "orderNo"
    }

    /**
     * Starts as an empty list, so observers see no floors until a fetch succeeds.
     */
    val orderDetailLiveData = MutableLiveData<List<FloorModel>>(emptyList())

    val operateListLiveData = MutableLiveData<List<EcoOperateItemModel?>>(emptyList())

    /**
     * Receives the result of action 3 cast to CheckApplyRefundModel; a result of any other type is
     * posted as null.
     */
    val checkApplyRefund = SingleLiveEvent<CheckApplyRefundModel?>()

    /**
     * Holds the order number from the last fetchOrderDetail call; the listener callbacks use their
     * own orderNo parameter instead.
     */
    private var orderNo: String = ""

    /**
     * Set on each successful fetch, and set to null when the response has no base info.
     */
    var baseInfoModel: EcoBaseInfoModel? = null

    /**
     * State 5 clears the progress that onRequestStart showed, on both failure and success.
     */
    override fun onRequestError(orderNo: String, action: Int, errorMsg: String?) {
        ToastUtils.toast(errorMsg)
        setState(5, "", "progress")
    }

    override fun onOperationSuccess(orderNo: String, action: Int, result: Any?) {
        setState(5, "", "progress")
        // Only action 3 publishes its result; the other actions only clear the progress.
        if (action == 3) {
            checkApplyRefund.postValue(result as? CheckApplyRefundModel)
        }
    }

    override fun onRequestStart(orderNo: String, action: Int) {
        when (action) {
            // Only actions 1, 2 and 3 show progress; any other action leaves the state unchanged.
            1, 2, 3 -> {
                setState(1, "", "progress")
            }
        }
    }

    /**
     * A null model from createFloorModel is dropped, so that item adds no floor.
     */
    private fun addFloorItem(cardItemElement: JsonElement, result: MutableList<FloorModel>, cardType: Int) {
        // createFloorModel receives the model type that WrapFactory gives for this card type.
        val model = createFloorModel(cardType, cardItemElement, WrapFactory.getWrapInterface(cardType).getModelType())
        if (model != null) {
            result.add(model)
        }
    }

    fun cancelOrder(context: Context, orderNo: String) {
        // Passing this view model as the listener sends the action's start, success and error to
        // the callbacks above.
        EcoOrderUtils.cancelOrder(context, orderNo, this@OrderDetailViewModel)
    }

    fun checkApplyRefund(context: Context, orderNo: String, finalTime: String?) {
        EcoOrderUtils.checkApplyRefund(context, orderNo, finalTime, this@OrderDetailViewModel)
    }

    fun confirmReceive(context: Context, orderNo: String) {
        EcoOrderUtils.confirmReceive(context, orderNo, this@OrderDetailViewModel)
    }

    private fun createDivide(): DivideFloorModel {
        return DivideFloorModel().apply {
            // Each divider uses card type 50001, a transparent background and a 10dp height, so it
            // only adds space.
            cardType = 50001
            bgColor = ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.transparent)
            heightDp = 10f
        }
    }

    fun fetchOrderDetail(orderNoInput: String, style: String) {
        orderNo = orderNoInput
        // The style string is passed through as progressText on every state change of this fetch.
        setState(1, "", style)
        val param: MutableMap<String, Any?> = LinkedHashMap()
        param[ORDER_NO_KEY] = orderNo

        createService(EcoRestful::class.java)
            .getOrderDetail(
                ParamsBuilder.buildRequestParams(
                    "v1/app/orders/detail",
                    param
                )
            )
            .enqueue(
            object : MixcBaseCallback<EcoOrderDetailModel?>() {
                override fun onSuccess(orderDetailModel: EcoOrderDetailModel?) {
                    if (orderDetailModel == null) {
                        setState(4, failMessage = "", progressText = style)
                        return
                    }

                    // The list starts with a divider and adds one after each kept item. For
                    // example, two kept items give divider, item, divider, item, divider, which is
                    // five floors.
                    val data = mutableListOf<FloorModel>().apply {
                        add(createDivide())
                        orderDetailModel.items?.forEach { orderItem ->
                            if (orderItem?.cardItem == null) {
                                return@forEach
                            }
                            if (WrapFactory.getWrapInterface(orderItem.cardType).getModelType() == null) {
                                return@forEach
                            }
                            addFloorItem(orderItem.cardItem!!, this, orderItem.cardType)
                            add(createDivide())
                        }
                    }

                    baseInfoModel = orderDetailModel.baseInfo
                    // Operate items are posted only when present, so a missing list keeps the
                    // previously posted value.
                    orderDetailModel.baseInfo?.let {
                        it.operateItems?.let {
                            operateListLiveData.postValue(it)
                        }
                    }

                    // Floors are posted after the base info and operate items are handled, and
                    // state 2 follows.
                    orderDetailLiveData.postValue(data)

                    setState(2, failMessage = "", progressText = style)
                }

                override fun onFail(
                    e: BaseLibRestfulResultCallback.ErrorType, errorNo: Int,
                    errorMsg: String
                ) {
                    // On failure, state 3 carries the server's error message.
                    setState(
                        3,
                        failMessage = errorMsg,
                        progressText = style
                    )
                }
            })
    }

}
