/*
 * Binds a floor model to a RecyclerView holder by turning its media lists into tab entries.
 * setData accepts only EPDHeadFloorModel and builds up to two tabs in a fixed order: the SKU tab
 * first, which also carries allSkuMedias, then the SPU tab.
 */
package com.melretec.eco.floor.epd.epdhead

import android.view.View

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.cysalix.mixc.EpdHeadFloorBinding
import com.melretec.basecommonlib.model.FloorModel
import com.melretec.eco.card.epd.epdhead.EPDHeadAlbumAdapter
import com.melretec.eco.card.epd.epdhead.EPDHeadGoodsTab

class FloorEPDHeadHolder(
    itemView: View,
    val viewBinding: EpdHeadFloorBinding,
    private var itemCallback: ((Int, Any) -> Unit)?
) : BaseKotlinRecyclerViewHolder<FloorModel>(itemView) {

    private var floorModel: EPDHeadFloorModel? = null

    /**
     * Created on first access with the holder's context and the item callback passed to the
     * constructor.
     */
    private val albumAdapter by lazy {
        EPDHeadAlbumAdapter(context, itemCallback)
    }

    init {
        setupViews()
    }

    override fun setData(model: FloorModel?) {
        // A null model or another FloorModel subtype returns before the assignment, so floorModel
        // keeps its previous value.
        floorModel = model as? EPDHeadFloorModel ?: return

        val tabList = ArrayList<EPDHeadGoodsTab>()
        // ifEmpty { null } makes an empty list act like null, so no tab is added for it.
        floorModel?.currentSkuMedias?.ifEmpty { null }?.let { mediaList ->
            tabList.add(
                EPDHeadGoodsTab(
                    "商品",
                    mediaList,
                    floorModel?.allSkuMedias
                )
            )
        }
        floorModel?.spuMedias?.ifEmpty { null }?.let { mediaList ->
            tabList.add(
                EPDHeadGoodsTab(
                    "图集",
                    mediaList,
                    null
                )
            )
        }
    }

    private fun setupViews() {

    }
}
