/*
 * Runs the spec panel as a dialog fragment over SkuViewModel. onViewCreated reads the spu id and
 * the chosen spec value ids from the arguments set by newInstance. It observes the view model's
 * floors, base info, page data and errors, then starts the first fetch. A spec floor reporting
 * event 3 triggers a new fetch with the new ids. Confirm opens the order confirm page with the
 * order snapshot and closes the panel. Set the listener before the fetch answers: updates that
 * arrive while it is null are dropped.
 */
package com.melretec.eco.view.sku

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysalix.lib.common.image.ImageLoader
import com.cysalix.mixc.IEcoSkuListener
import com.cysalix.mixc.SkuViewModel
import com.facebook.drawee.view.SimpleDraweeView
import com.melretec.api.launcher.ARouter
import com.melretec.basecommonlib.model.FloorModel
import com.melretec.eco.R
import com.melretec.eco.databinding.ItemSkuSpecsBinding
import com.melretec.eco.floor.sku.specs.FloorEcoSkuSpecsHolder

/**
 * 规格面板：按已选规格取 SKU（v1/app/goods/specs），换规格时重新取并把所选 SKU 的商品页面数据交给详情页；
 * 确定后带着下单快照打开确认订单页。
 */
class EcoSkuPanel : DialogFragment() {

    /**
     * Not kept with the fragment's saved state, so a panel recreated by the system has no listener
     * until one is set again.
     */
    private var skuListener: IEcoSkuListener? = null

    private val viewModel: SkuViewModel by lazy { ViewModelProvider(this)[SkuViewModel::class.java] }

    private val floorAdapter = FloorAdapter()

    fun setSkuListener(listener: IEcoSkuListener) {
        skuListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_eco_sku_panel, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing spu id becomes an empty string rather than null.
        viewModel.spuId = arguments?.getString(KEY_SPU_ID) ?: ""
        view.requireViewById<RecyclerView>(R.id.rv_sku_floors).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = floorAdapter
        }
        // Observed with viewLifecycleOwner, so the observers stop when the panel's view is
        // destroyed, not only when the fragment is.
        viewModel.datasLiveData.observe(viewLifecycleOwner) { floorAdapter.setList(it) }
        viewModel.baseInfoLiveData.observe(viewLifecycleOwner) {
            view.requireViewById<TextView>(R.id.tv_sku_price).text = it.price ?: ""
            view.requireViewById<TextView>(R.id.tv_sku_desc).text = it.specDesc ?: ""
            ImageLoader.newInstance(view.context).setImage(view.requireViewById<SimpleDraweeView>(R.id.iv_sku_pic), it.picUrl)
        }
        // Null page data is skipped, so the listener only receives non-null info.
        viewModel.externInfoLiveData.observe(viewLifecycleOwner) { it?.let { info -> skuListener?.onUpdateBaseInfo(info) } }
        viewModel.fetchServiceErrorLiveData.observe(viewLifecycleOwner) { skuListener?.onFetchServiceError(it) }
        view.requireViewById<View>(R.id.tv_sku_confirm).setOnClickListener {
            // If there is no snapshot yet, for example before the first fetch answers, the tap
            // does nothing and the panel stays open.
            val orderInfo = viewModel.orderInfo ?: return@setOnClickListener
            ARouter.newInstance().build("/eco/order/confirm").withSerializable("confirmOrderInfo", orderInfo).navigation(context)
            dismiss()
        }
        // Without spec ids, the first fetch is made with an empty list.
        viewModel.fetchSkuDetail(arguments?.getStringArrayList(KEY_SPEC_IDS) ?: arrayListOf())
    }

    /** 面板的楼层：规格楼层 */
    private inner class FloorAdapter : RecyclerView.Adapter<FloorEcoSkuSpecsHolder>() {
        /**
         * setList replaces the whole list, so each update redraws every floor.
         */
        private var floors: List<FloorModel> = listOf()

        fun setList(list: List<FloorModel>) {
            floors = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FloorEcoSkuSpecsHolder {
            val binding = ItemSkuSpecsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Every spec floor holder gets this callback; events other than 3 are ignored.
            return FloorEcoSkuSpecsHolder(binding.root, binding) { eventId, params ->
                // 3: 换了规格，按所选规格值重取 SKU
                @Suppress("UNCHECKED_CAST")
                if (eventId == 3) viewModel.fetchSkuDetail(params as ArrayList<String>)
                // The callback type returns Any, so the lambda ends with Unit.
                Unit
            }
        }

        override fun onBindViewHolder(holder: FloorEcoSkuSpecsHolder, position: Int) = holder.setData(floors[position])

        override fun getItemCount(): Int = floors.size
    }

    companion object {
        private const val KEY_SPU_ID = "spuId"
        private const val KEY_SPEC_IDS = "specDetailIds"

        /**
         * Sets the arguments that onViewCreated reads; specDetailIds may be null, and
         * onViewCreated turns that into an empty list.
         */
        fun newInstance(spuId: String, specDetailIds: ArrayList<String>?): EcoSkuPanel = EcoSkuPanel().apply {
            arguments = Bundle().apply {
                putString(KEY_SPU_ID, spuId)
                putStringArrayList(KEY_SPEC_IDS, specDetailIds)
            }
        }
    }
}
