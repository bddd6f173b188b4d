/*
 * Shows a floor's spec groups in a vertical list and reports the chosen spec details upward.
 * setData stores the model and fills the adapter. Adapter events return through onEventCallBack,
 * which merges a new pick into the selections read from the model and passes the detail ids to
 * callback as event 3.
 */
package com.melretec.eco.floor.sku.specs

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.melretec.basecommonlib.model.FloorModel
import com.melretec.eco.databinding.ItemSkuSpecsBinding

class FloorEcoSkuSpecsHolder(itemView: View, val viewBinding: ItemSkuSpecsBinding, val callback: ((eventId: Int?, params: Any?) -> Any)?) :
    BaseKotlinRecyclerViewHolder<FloorModel>(itemView) {

    /**
     * Stays null when setData gets a model of another type, so getSelectedSpecMap then returns an
     * empty map.
     */
    private var model: EcoSkuSpecsMode? = null

    //规格分类 适配器
    private val mainAdapter: EcoSkuMainAdapter by lazy {
        EcoSkuMainAdapter(context, { eventType: Int?, data: Any? ->
            onEventCallBack(eventType, data)
        })
    }

    init {
        viewBinding.h.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        viewBinding.h.adapter = mainAdapter
    }

    /**
     * Maps each spec's id to its selected detail id: spec A with a1 selected and spec B with
     * nothing selected gives {A=a1}.
     */
    fun getSelectedSpecMap(): HashMap<String, String> {
        val selectedMap = hashMapOf<String, String>()
        model?.specList?.forEach { specInfo ->
            // only the first selected detail of each spec counts
            for (specDetail in specInfo.specDetails ?: listOf()) {
                if (specDetail.selected == true) {
                    specInfo.specInfoId?.let { specInfoId ->
                        specDetail.specDetailId?.let { specDetailId ->
                            selectedMap[specInfoId] = specDetailId
                        }
                    }
                    break
                }
            }
        }
        return selectedMap
    }

    private fun onEventCallBack(eventType: Int?, data: Any?) {
        when (eventType) {
            4 -> {
                callback?.let {
                    @Suppress("UNCHECKED_CAST")
                    (data as? Pair<String, String>)?.let {
                        val selectedMap = getSelectedSpecMap()
                        val key = it.first
                        // Overrides the model's current pick for that spec, so the pair (A, a2) on
                        // {A=a1, B=b1} sends a2 and b1.
                        selectedMap[key] = it.second
                        // The list follows HashMap order, not spec order.
                        callback.invoke(3, ArrayList(selectedMap.values))
                    }
                }
            }
            else -> {}
        }
    }

    override fun setData(model: FloorModel?) {
        this.model = model as? EcoSkuSpecsMode
        // A model of another type leaves the adapter showing its previous list.
        this.model?.let {
            mainAdapter.setList(it.specList?: listOf())
        }
    }
}
