/*
 * Holds the state of an order confirmation screen: the object submitted with the order
 * (orderConfirmModel), the chosen pay type, and the floor list built from the order snapshot call.
 * fetchPreOrderInfo sends the current orderConfirmModel to the snapshot call. On success it turns
 * each returned item into a FloorModel, reapplies the user's remark and pay choice, and publishes
 * the list. It then reads the pay list floor (card type 1300005) and the delivery way floor (card
 * type 1300006) back out of that published list. Changing the delivery way triggers a new fetch,
 * and a failed fetch restores the delivery way saved in preDeliveryWay.
 */
package com.cysalix.mixc

import androidx.lifecycle.MutableLiveData
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback
import com.cysalix.lib.utils.McGsonUtil
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.lib.utils.ToastUtils
import com.melretec.basecommonlib.BaseCommonLibApplication
import com.melretec.basecommonlib.model.FloorModel
import com.melretec.basecommonlib.model.H5AddressInfoModel
import com.melretec.basecommonlib.restful.MixcBaseCallback
import com.melretec.eco.R
import com.melretec.eco.floor.orderconfirm.deliveryway.EcoOrderDeliveryWayListModel
import com.melretec.eco.floor.orderconfirm.payview.EcoOrderPayListFloorModel
import com.melretec.eco.floor.orderconfirm.remark.FloorEcoOrderRemarkModel
import com.melretec.eco.model.EcoOrderConfirmModel
import com.melretec.eco.page.orderconfirm.model.EcoProCreateOrderModel
import com.melretec.eco.restful.EcoRestful
import com.util.pay.model.PayTypeModel

/**
 * 订单确认页 ViewModel
 */
class EcoOrderConfirmViewModel : BaseViewModel() {

    /**
     * 接口成功时为 true，失败时为 false
     */
    var isFetchPreOrderSuccess = false

    /**
     * Delivery way recorded by initDeliveryWay after a successful snapshot. A failed fetch copies
     * it back into orderConfirmModel, so a rejected switch is undone. It stays null until a
     * success returns a non-empty delivery way list.
     */
    var preDeliveryWay: Int? = null


    /**
     * 订确认渲染数据
     */
    val orderConfirmLiveData: MutableLiveData<MutableList<FloorModel>> = MutableLiveData()

    /**
     * 下单时需要提交的对象数据
     */
    var orderConfirmModel: EcoOrderConfirmModel = EcoOrderConfirmModel()

    /**
     * Pay list floor taken from the latest published list by findPayTypeModel. updatePayTypeList
     * writes the chosen list back into it.
     */
    var payTypeListModel: EcoOrderPayListFloorModel? = null

    /**
     * The user's current pay type. updateSelectedPayType copies its payType into
     * orderConfirmModel, and initRemarkAndSelectedPayData marks it again on each new floor list.
     */
    var selectPayTypeModel: PayTypeModel? = null


    /**
     * Checks the address before the pay type. Each failure shows its own toast and returns false,
     * so the user sees one message at a time.
     */
    fun isCanBuy(): Boolean {
        // 配送方式 6 需要收货地址
        if (orderConfirmModel.deliveryWay == 6) {
            if (orderConfirmModel.address?.addressId.isNullOrEmpty()) {
                ToastUtils.toast(R.string.eco_order_address_is_null)
                return false
            }
        }
        if (selectPayTypeModel == null) {
            ToastUtils.toast(R.string.eco_pay_un_selected)
            return false
        }

        return true
    }

    fun updateAddressModel(h5AddressInfoModel: H5AddressInfoModel) {
        orderConfirmModel.address = h5AddressInfoModel
    }

    /**
     * 更新配送方式
     */
    fun updateDeliveryWay(deliveryWay: Int) {
        // Refetches when the way really changes, or when the last fetch failed so the same way is
        // retried. For example, choosing 6 again after a successful fetch on 6 does nothing.
        if (orderConfirmModel.deliveryWay != deliveryWay || !isFetchPreOrderSuccess) {
            orderConfirmModel.deliveryWay = deliveryWay
            fetchPreOrderInfo("progress")
        }

    }


    /**
     * Picks the selection in this order: an item already flagged isSelect, then the last used pay
     * type, then 96, then the first item. If nothing matches, payTypes must be non-empty, because
     * first() throws on an empty list.
     */
    fun updatePayTypeList(payTypes: MutableList<PayTypeModel>) {
        val selectWay = payTypes.find { it.isSelect }
        if (selectWay != null) {
            updateSelectedPayType(selectWay)
        } else {

            //防御下逻辑
            var payTypeId = PayTypeHelper.getLastPayType(BaseCommonLibApplication.getInstance())
            // -1 means there is no stored pay type.
            if (payTypeId == -1) {
                // 没有上次的支付方式时默认 96
                payTypeId = 96
            }

            val selectTarget = payTypes.find { it.payType == payTypeId }
            if (selectTarget != null) {
                selectTarget.isSelect = true
                updateSelectedPayType(selectTarget)
            } else {
                payTypes.first().isSelect = true
                updateSelectedPayType(payTypes.first())
            }
        }

        // Does nothing when no pay list floor has been found yet.
        payTypeListModel?.payTypeList = payTypes
    }

    fun updateRemarkContent(deliveryModel: FloorEcoOrderRemarkModel) {
        orderConfirmModel.remark = deliveryModel.remark
    }

    fun updateSelectedPayType(payTypeModel: PayTypeModel) {
        selectPayTypeModel = payTypeModel
        orderConfirmModel.payType = payTypeModel.payType
    }

    /**
     * 请求订单信息
     */
    fun fetchPreOrderInfo(loadingStyle: String) {

        // Every field set earlier on orderConfirmModel, such as deliveryWay, payType, address and
        // remark, travels in this map. The same loadingStyle is passed to each setState call for
        // this request.
        val model = McGsonUtil.objectToMap(orderConfirmModel)
        setState(1, "", loadingStyle)
        model.put("apiVersion", "2.0")

        createService(EcoRestful::class.java).preCreateOrder(
            ApiRequestParams.buildRequestParams(
                "v2/app/orders/snapshot",
                model
            )
        ).enqueue(object : MixcBaseCallback<EcoProCreateOrderModel>() {
            override fun onSuccess(model: EcoProCreateOrderModel?) {
                // Set first so that updateDeliveryWay treats the current way as confirmed.
                isFetchPreOrderSuccess = true
                val floorModelList = mutableListOf<FloorModel>()
                val itemList = model?.items


                // Each item's cardType chooses a wrap from WrapFactory, whose model type is used
                // to build the floor. Items for which createFloorModel returns null are dropped.
                itemList?.forEach {
                    val itemModel = createFloorModel(
                        it.cardType,
                        it.cardItem,
                        WrapFactory.getWrapInterface(it.cardType).getModelType()
                    )
                    if (itemModel != null) {
                        floorModelList.add(itemModel)
                    }
                }

                //初始化备注信息以及选中的支付方式。
                initRemarkAndSelectedPayData(floorModelList)




                // The remark and pay selection are restored before publishing, so observers see
                // them. findPayTypeModel and initDeliveryWay read orderConfirmLiveData.value, so
                // they must run after this assignment.
                orderConfirmLiveData.value = floorModelList

                //查找支付方式
                findPayTypeModel()
                //初始化配送方式
                initDeliveryWay()

                setState(2, "", loadingStyle)
            }


            override fun onFail(
                type: BaseLibRestfulResultCallback.ErrorType?,
                code: Int,
                errorMsg: String
            ) {
                setState(3, errorMsg, loadingStyle)
                // Also clearing the success flag makes the next updateDeliveryWay call fetch
                // again, even with the same way.
                orderConfirmModel.deliveryWay = preDeliveryWay
                isFetchPreOrderSuccess = false
            }


        })


    }

    /**
     * 从当前列表中找到
     */
    fun findCardItemById(id: Int): FloorModel? {
        // Returns the first floor with this card type. Returns null when no list has been
        // published yet or no floor matches.
        return orderConfirmLiveData.value?.find { it.cardType == id }
    }


    /**
     * 获取支付数据
     */
    fun findPayTypeModel() {
        // When this floor is missing, payTypeListModel keeps its previous value and only a toast
        // is shown.
        val floorModel = findCardItemById(1300005)


        if (floorModel != null) {
            payTypeListModel = floorModel as EcoOrderPayListFloorModel?
        } else {
            ToastUtils.toast(ResourceUtils.getString(R.string.eco_get_pay_list_fail))
        }
    }

    /**
     * Copies the fields into a fresh instance, so orderConfirmModel does not hold the object owned
     * by the delivery floor item. A null argument leaves the current address unchanged.
     */
    fun initAddress(addressItem: H5AddressInfoModel?) {
        addressItem?.let {
            val addressModel = H5AddressInfoModel()
            addressModel.addressId = it.addressId
            addressModel.fullAddress = it.fullAddress
            addressModel.contactPhone = it.contactPhone
            addressModel.contact = it.contact
            addressModel.province = it.province
            addressModel.city = it.city
            addressModel.area = it.area
            orderConfirmModel.address = addressModel
        }
    }

    /**
     * 初始化配送方式。
     */
    fun initDeliveryWay() {
        val modelList = findCardItemById(1300006)

        // A safe cast, so a missing floor or one of another class skips all delivery setup.
        val deliveryWayListModel = modelList as? EcoOrderDeliveryWayListModel

        deliveryWayListModel?.let { listModel ->
            listModel.items?.takeIf { it.isNotEmpty() }?.let { items ->
                val size = items.size
                // With one option, that way is forced and the tab is hidden. With two, the tab is
                // shown, the current way is kept, and the address is prefilled from the way-6
                // option. Other sizes only record preDeliveryWay.
                if (size == 1) {
                    val item = items.first()
                    orderConfirmModel.deliveryWay = item.deliveryWay
                    listModel.isShowDeliverWayTab = false
                    if (item.deliveryWay == 6) {
                        initAddress(item.address)
                    }
                } else if (size == 2) {
                    listModel.isShowDeliverWayTab = true
                    val target =
                        items.find { it.deliveryWay == 6 }
                    target?.let {
                        initAddress(target.address)
                    }

                }
                // Records the way that matched a successful snapshot, for restoring after a later
                // failure.
                preDeliveryWay = orderConfirmModel.deliveryWay

            }
        }

    }

    /**
     * 判断订单信息里是否含有备注信息和支付方式。含有，那么更新到备注对象和 当前选中的支付方式
     */
    fun initRemarkAndSelectedPayData(floorModelList: MutableList<FloorModel>?) {
        // The remark is copied into the new remark floor (card type 1300007) only when it is
        // non-empty.
        val hasRemark = !orderConfirmModel.remark.isNullOrEmpty()

        if (hasRemark && floorModelList != null) {
            //备注信息
            val modelList = floorModelList.find { it.cardType == 1300007 }

            val remarkModel = modelList as FloorEcoOrderRemarkModel?
            remarkModel?.remark = orderConfirmModel.remark
        }

        if (selectPayTypeModel != null && floorModelList != null) {
            val modelList = floorModelList.find { it.cardType == 1300005 }

            (modelList as EcoOrderPayListFloorModel?)?.payTypeList?.find {
                it.payType ==
                        selectPayTypeModel?.payType
            }?.apply {
                isSelect = true
            }
        }


    }
}
