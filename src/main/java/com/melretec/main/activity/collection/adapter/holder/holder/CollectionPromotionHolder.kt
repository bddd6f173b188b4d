/*
 * Binds a CollectionPromotionModel to one row of the collection list. It loads the promotion
 * picture at a fixed decode size and sets the title and subtitle with letter spacing. It shows the
 * check mark, reflecting isChecked, only while mIsEdit is true. The owner must set mIsEdit before
 * setData runs, since each bind reads it.
 */
package com.melretec.main.activity.collection.adapter.holder.holder

import android.text.TextUtils
import android.view.View
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.cysalix.lib.utils.ScreenUtils
import com.facebook.imagepipeline.common.ResizeOptions
import com.melretec.basecommonlib.BaseCommonLibApplication
import com.melretec.main.R
import com.melretec.main.databinding.ItemCollectionPromotionBinding
import com.melretec.main.model.CollectionPromotionModel

class CollectionPromotionHolder(itemView: View, private var viewBinding: ItemCollectionPromotionBinding) :
        BaseKotlinRecyclerViewHolder<CollectionPromotionModel>(itemView) {

    /**
     * The decode size is the screen width less 20dp, by 154dp. For example, a 1080px-wide screen
     * at 3x density gives 1020 x 462. Being lazy, it is computed once per holder, on the first
     * bind.
     */
    private val resizeOptions: ResizeOptions by lazy {
        ResizeOptions(ScreenUtils.getScreenW(BaseCommonLibApplication.getApp()) - ScreenUtils.dp2px(20f), ScreenUtils.dp2px(154f))
    }

    var mIsEdit: Boolean = false

    override fun setData(data: CollectionPromotionModel) {
        val itemPromotionBinding = viewBinding
        loadImage(data.specialPic, itemPromotionBinding.ivPic, resizeOptions)
        itemPromotionBinding.tvTitle.setSpacing(3.6f)
        itemPromotionBinding.tvTitle.text = if (TextUtils.isEmpty(data.specialTitle)) "" else data.specialTitle
        itemPromotionBinding.tvSubtitle.setSpacing(2.0f)
        itemPromotionBinding.tvSubtitle.text =
                if (TextUtils.isEmpty(data.specialSubtitle)) "" else data.specialSubtitle
        if (mIsEdit) {
            itemPromotionBinding.ivEditCheck.visibility = View.VISIBLE
            itemPromotionBinding.ivEditCheck.setBackgroundResource(if (data.isChecked)
                R.mipmap.iv_collect_edit_checked else R.mipmap.iv_colllect_edit_unchecked)
        } else {
            // The check mark is hidden explicitly because holders are recycled, so a row last
            // bound in edit mode would otherwise keep showing it.
            itemPromotionBinding.ivEditCheck.visibility = View.GONE
        }
    }
}
