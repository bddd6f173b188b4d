/*
 * Displays one shipment: the carrier channel, the tracking number and a carrier icon, plus a
 * button that copies the tracking number. Icon width and height are read from XML attributes at
 * construction, defaulting to the d_36 dimension. setData uses those sizes both for the icon's
 * layout params and for the image decode size.
 */
package com.melretec.eco.view.express

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cysalix.lib.common.image.ImageLoader
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.lib.utils.ToastUtils
import com.cysalix.mixc.ClipboardUtils
import com.facebook.imagepipeline.common.ResizeOptions
import com.melretec.eco.R
import com.melretec.eco.databinding.ViewExpressNumberBinding
import com.melretec.eco.dialog.expressdetail.floor.expressnumber.EcoLogisticsInfoFloorModel

class OrderExpressNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * icon 的宽度
     */
    private var iconExpressWidth: Int = 0

    /**
     * icon 的高度
     */
    private var iconExpressHeight: Int = 0

    /**
     * Created lazily, and first touched when initView adds its root as this FrameLayout's only
     * child.
     */
    private val viewBinding by lazy {
        ViewExpressNumberBinding.inflate(
            LayoutInflater.from(context)
        )
    }

    init {
        // The icon sizes must be set before setData runs, because setData reads them for both the
        // layout params and the ResizeOptions.
        obtainAttributes(context, attrs)
        initView(context)
    }

    private fun initView(context: Context) {
        addView(viewBinding.root)
    }

    private fun obtainAttributes(context: Context, attrs: AttributeSet? = null) {
        context.obtainStyledAttributes(attrs, R.styleable.order_express_number).apply {
            // getDimensionPixelOffset truncates the dimension to whole pixels.
            iconExpressHeight = getDimensionPixelOffset(
                R.styleable.order_express_number_express_icon_height,
                ResourceUtils.getDimension(context, R.dimen.d_36)
            )

            iconExpressWidth = getDimensionPixelOffset(
                R.styleable.order_express_number_express_icon_width,
                ResourceUtils.getDimension(context, R.dimen.d_36)
            )

            recycle()
        }
    }

    /**
     * 更新物流model
     */
    fun setData(expressNumberModel: EcoLogisticsInfoFloorModel) {
        viewBinding.apply {
            // Null fields become empty text, so values from an earlier setData call do not linger.
            channelLabel.text = expressNumberModel.deliverChannel ?: ""
            deliverNoLabel.text = expressNumberModel.deliverNo ?: ""

            // 设置icon 宽高
            expressIcon.layoutParams.apply {
                width = iconExpressWidth
                height = iconExpressHeight
            }

            // The ResizeOptions use the same width and height, so the image is decoded at the
            // displayed size rather than at full resolution.
            ImageLoader.newInstance(context).setImage(
                expressIcon, expressNumberModel.deliverPicUrl,
                R.mipmap.icon_eco_express,
                ResizeOptions(iconExpressWidth, iconExpressHeight)
            )

            // The listener is replaced on every setData call. It reads deliverNoLabel when
            // clicked, so it copies the text shown then, or an empty string if there is none,
            // right after showing the toast.
            copyButton.setOnClickListener {
                ToastUtils.toast(context.getString(R.string.eco_order_copy_tip))
                ClipboardUtils.copy(deliverNoLabel.text?.toString() ?: "")
            }
        }
    }

}
