/*
 * Maps a flash tab to its fragment: the main-goods type gets the base id, the all-goods type gets
 * the shelves detail, and any other type or a null tab yields null.
 */
package com.cysalix.mixc

import android.os.Bundle
import com.melretec.basecommonlib.page.BaseFragment
import com.melretec.eco.page.flashDetail.fragment.EcoFlashMainGoodFragment
import com.melretec.eco.page.flashDetail.model.FlashTabModel
import com.melretec.eco.page.flashgoodlist.fragment.EcoFlashAllGoodTabFragment
import java.io.Serializable

object  FlashDetailFragmentFactory{

    fun onCreateFlashDetailFragment(
        tabModel: FlashTabModel?,
        baseId: String
    ): BaseFragment? {
        if (tabModel?.type == FlashTabModel.FlashTabType.MAINGOOD.value) {
            return EcoFlashMainGoodFragment().apply {
                // Reuses an existing arguments bundle, else attaches a new one before writing the
                // key.
                arguments = arguments ?: Bundle()
                arguments?.putString(
                    "flash_base_id",
                    baseId
                )
            }
        }else if (tabModel?.type == FlashTabModel.FlashTabType.ALLGOOD.value) {
            return EcoFlashAllGoodTabFragment().apply {
                arguments = arguments ?: Bundle()
                // The as? cast yields null for a detail that isn't Serializable, so the key then
                // holds null.
                arguments?.putSerializable(
                    "flash_sheleves_detail",
                    tabModel.data?.goodsShelvesDetail as? Serializable
                )
            }
        }
        return null
    }

}
