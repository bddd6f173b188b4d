/*
 * Runs the three order actions through one request helper. Each action builds its parameters with
 * params, makes its call on an EcoRestful interface and hands it to request. request tells the
 * listener the action has started. On success it reports the result and the end, then dispatches
 * the order event with the order number if the event is nonzero. On failure it reports the error
 * message and the end.
 */
package com.melretec.eco.util

import android.content.Context
import com.cysalix.lib.restful.RestApiInterfaceFactory
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback
import com.cysalix.mixc.EcoService
import com.cysalix.mixc.OrderEvent
import com.cysalix.mixc.OrderObserverManager
import com.cysalix.mixc.ParamsBuilder
import com.melretec.basecommonlib.model.CheckApplyRefundModel
import com.melretec.basecommonlib.restful.MixcBaseCallback
import com.melretec.eco.restful.EcoRestful
import retrofit2.Call

/**
 * The eco order's actions: cancel (1), confirm receipt (2), may a refund be applied for (3). The
 * listener hears each start, failure and success by action; a done cancel (order event 2) or receipt
 * (order event 7) is dispatched to the order pages.
 */
object EcoOrderUtils {

    @JvmStatic
    fun cancelOrder(context: Context, orderNo: String, listener: EcoService.Listener) {
        // Action 1; a successful cancel dispatches order event 2.
        request(orderNo, 1, 2, listener) { it.orderCancel(params("v1/app/orders/cancel", orderNo)) }
    }

    @JvmStatic
    fun confirmReceive(context: Context, orderNo: String, listener: EcoService.Listener) {
        request(orderNo, 2, 7, listener) { it.confirmReceipt(params("v1/app/orders/receive", orderNo)) }
    }

    @JvmStatic
    fun checkApplyRefund(context: Context, orderNo: String, finalTime: String?, listener: EcoService.Listener) {
        // Order event 0, so a refund check dispatches nothing; finalTime may be null and is passed
        // as it is.
        request(orderNo, 3, 0, listener) {
            it.checkApplyRefund(params("v1/refund/checkApply", orderNo, "finalTime" to finalTime))
        }
    }

    private fun params(path: String, orderNo: String, vararg more: Pair<String, Any?>): Map<String, String> {
        // A linked map keeps orderNo first and the extras in the order given; an extra also named
        // orderNo would replace it.
        val param: MutableMap<String, Any?> = linkedMapOf("orderNo" to orderNo)
        param.putAll(more)
        return ParamsBuilder.buildRequestParams(path, param)
    }

    /** orderEvent 0: the action changes no order. */
    private fun <T> request(
        orderNo: String, action: Int, orderEvent: Int, listener: EcoService.Listener,
        call: (EcoRestful) -> Call<com.cysalix.lib.restful.result.BaseLibResultData<T>>
    ) {
        // Called before enqueue, on the caller's thread, so the listener can show progress before
        // any answer comes.
        listener.onRequestStart(orderNo, action)
        call(RestApiInterfaceFactory.newInstance().createRetrofitInterface(EcoRestful::class.java))
            .enqueue(object : MixcBaseCallback<T>() {
                override fun onSuccess(result: T?) {
                    listener.onOperationSuccess(orderNo, action, result)
                    // onRequestEnd follows both success and failure, always after the outcome is
                    // reported.
                    listener.onRequestEnd()
                    // The dispatch comes after the listener calls, so the calling page has handled
                    // the result before other order pages hear of it.
                    if (orderEvent != 0) {
                        OrderObserverManager.getInstance().dispatchEvent(OrderEvent(orderEvent, orderNo))
                    }
                }

                override fun onFail(type: BaseLibRestfulResultCallback.ErrorType?, code: Int, errorMsg: String?) {
                    listener.onRequestError(orderNo, action, errorMsg)
                    listener.onRequestEnd()
                }
            })
    }
}
