/*
 * Binds a CollectionShopModel to a shop row of the collection list. It loads the shop picture into
 * a 77dp square with a white placeholder and fills the name, type and floor label. Like the
 * promotion row, it shows the check mark only while mIsEdit is true.
 */
package com.melretec.main.activity.collection.adapter.holder.holder

import android.text.TextUtils
import android.view.View
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.cysalix.lib.utils.ScreenUtils
import com.facebook.imagepipeline.common.ResizeOptions
import com.melretec.main.R
import com.melretec.main.databinding.ItemCollectionShopBinding
import com.melretec.main.model.CollectionShopModel

class CollectionShopHolder(itemView: View, private var viewBinding: ItemCollectionShopBinding) :
        BaseKotlinRecyclerViewHolder<CollectionShopModel>(itemView) {

    private val resizeOptions: ResizeOptions by lazy {
        ResizeOptions(ScreenUtils.dp2px(77f), ScreenUtils.dp2px(77f))
    }

    var mIsEdit = false

    override fun setData(data: CollectionShopModel) {
        val itemShopBinding = viewBinding
        loadImage(data.shopPicture, itemShopBinding.ivShopPic, R.drawable.white, resizeOptions)
        itemShopBinding.tvShopName.text = data.shopName
        itemShopBinding.tvShopType.text = if (TextUtils.isEmpty(data.shopTypeName)) "" else data.shopTypeName
        // The floor and code are joined with an underscore, so floor "B1" and code "12" give
        // "B1_12". A null or empty floor blanks the whole label, code included.
        itemShopBinding.tvShopFloor.text = if (TextUtils.isEmpty(data.shopFloor)) "" else data.shopFloor + "_" + data.shopCode
        val isChecked = data.isChecked
        if (mIsEdit) {
            itemShopBinding.ivEditCheck.visibility = View.VISIBLE
            itemShopBinding.ivEditCheck.setBackgroundResource(if (isChecked) R.mipmap.iv_collect_edit_checked
            else R.mipmap.iv_colllect_edit_unchecked)
        } else {
            // The check mark is reset when not editing, because a recycled holder may still show
            // it from an earlier edit-mode bind.
            itemShopBinding.ivEditCheck.visibility = View.GONE
        }
    }
}
