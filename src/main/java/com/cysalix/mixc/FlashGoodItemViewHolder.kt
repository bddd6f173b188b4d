/*
 * Binds one flash-sale goods card in a RecyclerView. setData accepts only GoodItemModel, chooses
 * the left-image or right-image binding by cardType, and passes that layout's widgets to
 * updateWidget. updateWidget fills the title, price, square image and click action.
 */
package com.cysalix.mixc

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.cysalix.lib.common.image.ImageLoader
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.cysalix.lib.utils.ScreenUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.melretec.basecommonlib.BaseCommonLibApplication
import com.melretec.basecommonlib.model.FloorModel
import com.melretec.basecommonlib.utils.PublicMethod
import com.melretec.basecommonlib.view.PriceView.PriceView
import com.melretec.eco.R
import com.melretec.eco.databinding.ItemEcoFlashGoodListIconLeftBinding
import com.melretec.eco.databinding.ItemEcoFlashGoodListIconRightBinding
import com.melretec.eco.page.flashDetail.model.GoodItemModel

/**
 * 限时抢购-商品列表商品项
 * @param itemView 列表item布局
 * @param viewBinding 绑定对象
 */
class FlashGoodItemViewHolder(itemView: View, val viewBinding: ViewBinding) : BaseKotlinRecyclerViewHolder<FloorModel>(itemView) {

    override fun setData(data: FloorModel?) {
        // Null input or any other FloorModel subtype returns without touching the views, so a
        // recycled holder keeps its previous content.
        val mDate = data as? GoodItemModel ?: return

        // Only cardType 3 takes the left-image binding, and every other value casts to the
        // right-image one, so the binding given to the constructor must match or the cast throws
        // ClassCastException.
        if (mDate.cardType == 3) { //左图
            val groupBinding = viewBinding as ItemEcoFlashGoodListIconLeftBinding
            updateWidget(groupBinding.root, groupBinding.goodTitle, groupBinding.goodPrice, groupBinding.goodPic, mDate)
        } else { //右图
            val groupBinding = viewBinding as ItemEcoFlashGoodListIconRightBinding
            updateWidget(groupBinding.root, groupBinding.goodTitle, groupBinding.goodPrice, groupBinding.goodPic, mDate)
        }
    }

    /**
     * 内容绑定
     * @param model 商品数据
     */
    private fun updateWidget(root: View, goodTitle: TextView, goodPrice: PriceView, goodPic: SimpleDraweeView, model: GoodItemModel) {
        goodTitle.text = model.goodsName ?: ""
        goodPrice.setMoneyText(model.salesPrice ?: "")
        goodPrice.setPrefixText("¥")

        // Both sides come from the same getByW375(177) value, which keeps the image square, and
        // the existing layout params are changed in place.
        val imgSize = goodPic.layoutParams
        imgSize.height = ScreenUtils.getByW375(177)
        imgSize.width = ScreenUtils.getByW375(177)

        ImageLoader.newInstance(context).setImage(
            goodPic, //  控件
            model.imageUrl ?: "", // 图片地址
            R.drawable.transparent, // 占位图
            model.goodImgFailRes ?: R.drawable.white// 加载失败显示的图片
        )

        // The listener is replaced on every bind, so it opens the current model's goodsDetailUrl,
        // and a null URL makes the click do nothing.
        root.setOnClickListener {
            // 打开商品详情
            model.goodsDetailUrl?.let { url ->
                PublicMethod.onCustomClick(BaseCommonLibApplication.getApp(), url)
            }
        }
    }
}
