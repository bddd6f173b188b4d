/*
 * Renders the express section of an order detail list: setData caches the bound floor model and
 * shows either the first tracking step or the tracking-number view, plus a contact address line.
 * Tapping the step view turns the cached model into a list of typed floor models and opens it in a
 * detail dialog that is created once per holder. The cached floorModel is shared between binding
 * and the click listener, so the dialog reflects whichever item was bound last.
 */
package com.melretec.eco.floor.orderdetail.express

import android.view.View
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.lib.utils.ScreenUtils
import com.melretec.basecommonlib.model.FloorModel
import com.melretec.basecommonlib.view.imagetextline.ImageTextLineModel
import com.melretec.eco.R
import com.cysalix.mixc.ItemExpressBinding
import com.melretec.eco.dialog.expressdetail.EcoExpressDetailDialog
import com.melretec.eco.dialog.expressdetail.floor.expressnumber.EcoLogisticsInfoFloorModel
import com.melretec.eco.dialog.expressdetail.floor.expressstep.EcoLogisticsStepFloorModel

class FloorEcoExpressHolder(
    itemView: View,
    val viewBinding: ItemExpressBinding,
    val callback: ((eventId: Int?, params: Any?) -> Any)?,
) : BaseKotlinRecyclerViewHolder<FloorModel>(itemView) {
    private val dp4 by lazy { ScreenUtils.dp2px(4f) }
    private val expressDetailDialog by lazy { EcoExpressDetailDialog(context) }
    /**
     * Reassigned on every bind; it becomes null for any other FloorModel type, so setData returns
     * early and a tap opens nothing.
     */
    private var floorModel: EcoExpressFloorModel? = null

    /**
     * 状态视图点击事件（弹出物流轨迹视图）
     */
    private fun getExpressStateClickListener() = View.OnClickListener {
        floorModel?.let { model ->
            expressDetailDialog.show(model.generateExpressDetailList())
        }
    }

    /**
     * Changes the models in place (cardType, stepStyle) and orders the output as tracking info,
     * then steps, then contact; any null part is skipped.
     */
    private fun EcoExpressFloorModel.generateExpressDetailList(): List<FloorModel> = mutableListOf<FloorModel>().apply {
        logisticsInfo?.let {
            it.cardType = 111001
            add(it)
        }
        logisticsStepList?.let { why ->
            why.forEachIndexed { index, model ->
                model?.apply {
                    cardType = 111002
                    // Style comes from the index in the raw list, so null entries still count:
                    // three steps get 2, 1, 3, while a single step gets 4.
                    stepStyle = when(why.size){
                        1 -> 4 // 只有一条
                        else -> when(index){
                            0 -> 2 // 首条
                            why.size -1-> 3 // 尾条
                            else -> 1 // 非首尾
                        }
                    }
                    add(this)
                }
            }
        }
        contactInfo?.let {
            it.cardType = 111003
            add(it)
        }
    }

    override fun setData(item: FloorModel?) {
        floorModel = item as? EcoExpressFloorModel
        val model = floorModel ?: return

        viewBinding.apply {
            // The first non-null step stands for the current state, and its presence decides which
            // view shows, so the state view and the number view are never visible together.
            val stateModel = model.logisticsStepList?.firstNotNullOfOrNull { it }
            if (stateModel != null) {
                viewExpressNumber.visibility = View.GONE
                showExpressStateView(stateModel, model.logisticsInfo?.deliverPicUrl)
            } else {
                viewExpressState.visibility = View.GONE
                // With neither steps nor tracking info, both views stay hidden.
                model.logisticsInfo?.let { showExpressNumberView(it) }
                    ?: run { viewExpressNumber.visibility = View.GONE }
            }

            // The address line never shows an arrow, whatever the contact data.
            viewAddress.setArrowVisibility(View.GONE)
            model.contactInfo?.let { contact ->
                viewAddress.visibility = View.VISIBLE
                viewAddress.setData(
                    ImageTextLineModel(
                        leftText = contact.name ?: "",
                        rightText = contact.mobile ?: "",
                        subTitle = contact.fullAddress ?: "",
                        pic = context.getString(R.string.local_image_url, R.mipmap.icon_eco_address)
                    )
                )
            } ?: run { viewAddress.visibility = View.GONE }
        }
    }

    /**
     * 展示物流单号视图
     */
    private fun showExpressNumberView(model: EcoLogisticsInfoFloorModel) {
        viewBinding.apply {
            viewExpressNumber.visibility = View.VISIBLE
            viewExpressNumber.setData(model)
        }
    }

    /**
     * 展示物流状态视图
     */
    private fun showExpressStateView(
        model: EcoLogisticsStepFloorModel,
        deliverPicUrl: String?,
    ) {
        viewBinding.apply {
            viewExpressState.visibility = View.VISIBLE
            // Styling is applied again on every bind of the state view.
            viewExpressState.setSubTitleColor(
                ResourceUtils.getColor(context, R.color.color_adadad)
            )
            viewExpressState.setContentPadding(right = dp4)
            viewExpressState.setSubTitleSize(12f)
            // Empty strings replace missing fields, and a local express icon is used when there is
            // no delivery picture; the listener reads floorModel only when tapped.
            viewExpressState.setData(
                ImageTextLineModel(
                    leftText = model.status ?: "",
                    rightText = model.time ?: "",
                    subTitle = model.context ?: "",
                    pic = deliverPicUrl
                        ?: context.getString(R.string.local_image_url, R.mipmap.icon_eco_express),
                    callback = getExpressStateClickListener()
                )
            )
        }
    }
}
