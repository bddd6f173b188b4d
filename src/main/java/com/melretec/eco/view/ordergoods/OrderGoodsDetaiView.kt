/*
 * Shows one order's store line and its first non-null goods item inside a FrameLayout. The binding
 * is inflated and attached once during construction, and then setData fills the views from the
 * model. The goods row shows the name, image, SKU price, SKU name and quantity, or is hidden when
 * there is no goods item. Tapping the row opens the item's goodsDetailUrl through
 * PublicMethod.onCustomClick.
 */
package com.melretec.eco.view.ordergoods

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.cysalix.lib.common.image.ImageLoader
import com.cysalix.lib.utils.ScreenUtils
import com.cysalix.mixc.TextHelper
import com.facebook.imagepipeline.common.ResizeOptions
import com.melretec.basecommonlib.BaseCommonLibApplication
import com.melretec.basecommonlib.utils.PublicMethod
import com.melretec.eco.R
import com.melretec.eco.databinding.ViewOrderGoodsDetailBinding
import com.melretec.eco.floor.orderdetail.goodsinfo.EcoGoodModel

/**
 *  订单  商品详情
 */
class OrderGoodsDetaiView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * The layout is inflated with no parent, so the root stays detached until the init block adds
     * it to this FrameLayout.
     */
    private val viewBinding = ViewOrderGoodsDetailBinding.bind(View.inflate(context,
        R.layout.view_order_goods_detail, null))

    init {
        addView(viewBinding.root)
    }


    /**
     * A null model returns without touching any view, so whatever an earlier call set stays on
     * screen.
     */
    fun setData(goodsDetailModel: EcoGoodsDetailModel?) {

        goodsDetailModel?.let {

            if (it.merchantName != null) {
                // For example, merchant "A" with a null mall gives "A  " with two trailing spaces,
                // while a null merchant gives only the mall name or an empty string.
                viewBinding.merchantNameText.text = "${it.merchantName}  ${it.mallName ?: ""}"
            } else {
                viewBinding.merchantNameText.text = it.mallName ?: ""
            }

            // Null entries are skipped, and an empty or null list gives null, which hides the
            // goods row below.
            val goodsModel = it.goods?.firstOrNull { info ->
                info != null
            }
            goodsModel?.let { goods ->

                viewBinding.goodsContainer.visibility = View.VISIBLE
                viewBinding.goodsNameText.text = "${goods.goodsInfoName ?: ""}"

                // The image is decoded at a 72dp square, converted to pixels with the application
                // context.
                val ro = ResizeOptions(
                    ScreenUtils.dp2px(
                        BaseCommonLibApplication.getApp(),
                        72f
                    ),
                    ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), 72f)
                )
                ImageLoader.newInstance(context)
                    .setImage(
                        viewBinding.goodsImage,
                        goods.skuPicUrl,
                        ro
                    )
                viewBinding.skuPriceText.text = TextHelper.formatPriceWithSymbol(goods.skuPrice)
                viewBinding.skuNameText.text = "${goods.skuName ?: ""}"
                // Inside this listener, it is the tapped View and not the model.
                viewBinding.goodsContainer.setOnClickListener {
                    openGoodsDetail(goods, it)
                }

                // The count is shown as a whole number through toLong, so num 2 shows "x2".
                goods.num?.let { num ->
                    viewBinding.numText.text = "x${num.toLong()}"

                }
                // This clears a count left by an earlier setData call when the new item has none.
                if (goods.num == null) {
                    viewBinding.numText.text = ""

                }
            }

            // The goods branch sets VISIBLE and this sets GONE, so repeated calls switch the row
            // correctly either way.
            if (goodsModel == null) {
                viewBinding.goodsContainer.visibility = View.GONE

            }


        }

    }

    private fun openGoodsDetail(goodsModel: EcoGoodModel, view: View) {
        PublicMethod.onCustomClick(context, goodsModel.goodsDetailUrl)
    }
}
