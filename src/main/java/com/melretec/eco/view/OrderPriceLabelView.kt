/*
 * Shows an order's price breakdown. The constructor reads a price colour from XML attributes,
 * falling back to a dark default, and attaches an inflated label layout. setData turns a trade
 * price model into rows for goods, delivery and total price and passes them to the layout's
 * valueLabel. The goods and delivery rows carry the configured colour, while the total row carries
 * a bold 16dp span.
 */
package com.melretec.eco.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.lib.utils.ScreenUtils
import com.cysalix.mixc.TextHelper
import com.cysalix.mixc.DetailItem
import com.melretec.eco.R
import com.melretec.eco.databinding.LayoutOrderLabelBinding
import com.melretec.eco.floor.orderdetail.goodsinfo.EcoTradePriceModel

class OrderPriceLabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 价格标签view 颜色
     */
    private var priceTextColor = DEFAULT_PRICE_TEXT_COLOR

    /**
     * Inflated lazily without a parent. The first access is the addView call in init, so the
     * binding exists before any setData call.
     */
    private val viewBinding by lazy {
        LayoutOrderLabelBinding.inflate(LayoutInflater.from(context))
    }

    init {
        // The attribute falls back to the same colour that createPriceSpan hardcodes. recycle()
        // must come after reading, and the TypedArray must not be used afterwards.
        context.obtainStyledAttributes(attrs, R.styleable.order_price_label).apply {
            priceTextColor = getColor(
                R.styleable.order_price_label_price_text_color, DEFAULT_PRICE_TEXT_COLOR
            )
            recycle()
        }
        addView(viewBinding.root)
    }


    /**
     * Each of the three spans covers the whole string, from 0 to its length. Exclusive-exclusive
     * flags mean text inserted at either edge would not pick up the style.
     */
    private fun createPriceSpan(price: String): SpannableString {
        return SpannableString(price).apply {
            setSpan(
                ForegroundColorSpan(Color.parseColor("#1E1E1E")),
                0,
                price.length,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // AbsoluteSizeSpan with a single argument takes pixels, so 16dp is converted for the
            // screen density first.
            setSpan(
                AbsoluteSizeSpan(ScreenUtils.dp2px(context, 16f)),
                0,
                price.length,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                price.length,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Rows come out in a fixed order: goods, delivery, total. A row is skipped when its price is
     * null or empty, so a null model yields an empty list, because every safe call yields null and
     * TextUtils.isEmpty(null) is true.
     */
    private fun getGoodsPriceList(tradePriceModel: EcoTradePriceModel?): List<DetailItem> {
        val goodsPriceList = mutableListOf<DetailItem>()
        if (!TextUtils.isEmpty(tradePriceModel?.goodsPrice)) {
            goodsPriceList.add(
                DetailItem(
                    ResourceUtils.getString(R.string.eco_goods_price_title),
                    TextHelper.formatPriceWithSymbol(tradePriceModel?.goodsPrice),
                    true,
                    priceTextColor
                )
            )
        }

        if (!TextUtils.isEmpty(tradePriceModel?.deliveryPrice)) {
            goodsPriceList.add(
                DetailItem(
                    ResourceUtils.getString(R.string.eco_delivery_price_title),
                    TextHelper.formatPriceWithSymbol(tradePriceModel?.deliveryPrice),
                    true,
                    priceTextColor
                )
            )
        }

        // Unlike the two rows above, the total row's last argument is a styled span rather than
        // the colour int.
        if (!TextUtils.isEmpty(tradePriceModel?.totalPrice)) {
            val priceString = TextHelper.formatPriceWithSymbol(tradePriceModel?.totalPrice)
            goodsPriceList.add(
                DetailItem(
                    ResourceUtils.getString(R.string.eco_total_price_title),
                    priceString,
                    true,
                    createPriceSpan(priceString!!)
                )
            )
        }
        return goodsPriceList
    }

    /**
     * 更新model数据
     */
    fun setData(tradePriceModel: EcoTradePriceModel?) {
        // The rows are rebuilt on every call, using the priceTextColor read at construction.
        viewBinding.valueLabel.setData(getGoodsPriceList(tradePriceModel), false)
    }

    companion object {
        private val DEFAULT_PRICE_TEXT_COLOR = Color.parseColor("#1E1E1E")
    }
}
