/*
 * Bottom-anchored dialog that explains one brand privilege item. The constructor runs initView,
 * which sets up the window, content view and closing behaviour. It then runs initData, which
 * styles the panel and passes the item and the style model to the content view. All colors come
 * from the optional style model. The title depends on whether the item's sourceType equals the
 * lottery constant.
 */
package com.melretec.main.activity.brandprivilege.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.cysalix.lib.utils.ColorUtil
import com.cysalix.mixc.BrandPrivilegeConstants
import com.cysalix.mixc.DensityUtils
import com.melretec.basecommonlib.BaseCommonLibApplication
import com.melretec.main.R
import com.melretec.main.activity.brandprivilege.model.BrandPrivilegeItem
import com.melretec.main.activity.brandprivilege.model.style.DialogStyleModel
import com.melretec.main.databinding.DialogBrandPrivilegeTipBinding

class BrandPrivilegeTipDialog(context: Context, model: BrandPrivilegeItem, theme: DialogStyleModel?) : Dialog(context, R.style.anim_dialog) {

    /**
     * This is lazy, but initWindow first reads it during construction, so it is inflated before
     * the init block finishes.
     */
    private val viewBinding by lazy {
        DialogBrandPrivilegeTipBinding.inflate(LayoutInflater.from(context))
    }

    init {
        // The window and content view are set before styling, and both steps run inside the
        // constructor, so the dialog is fully built once it is created.
        initView()
        initData(model,theme)
    }

    private fun initData(item: BrandPrivilegeItem, model: DialogStyleModel?) {
        viewBinding.root.background = GradientDrawable().also {
            it.shape = GradientDrawable.RECTANGLE
            // Gives a rounded corner radius of 16dp, converted to pixels.
            it.cornerRadius = DensityUtils.dp2px(16f).toFloat()
            it.setColor(ColorUtil.parseColor(model?.bgColor))
        }
        // The same consumeDescTextColor tints both the title and the close icon.
        viewBinding.titleText.setTextColor(ColorUtil.parseColor(model?.consumeDescTextColor))
        // Any other sourceType value, including null, gets the coupon title.
        viewBinding.titleText.text = if (item.sourceType==BrandPrivilegeConstants.PRIVILEGE_TYPE_LOTTERY){
            BaseCommonLibApplication.getApp().resources.getString(R.string.brand_lottery_dialog_title)
        }else{
            BaseCommonLibApplication.getApp().resources.getString(R.string.brand_coupon_dialog_title)
        }
        viewBinding.closeIcon.setColorFilter(ColorUtil.parseColor(model?.consumeDescTextColor))
        viewBinding.contentView.setData(item,model)
    }

    fun initView() {
        initWindow()
    }

    private fun initWindow() {
        // Dims the screen behind the dialog to 46 percent.
        window?.setDimAmount(0.46f)
        setContentView(viewBinding.root)
        window?.let {
            // The window attributes are read, changed and assigned back so the dialog spans the
            // full width, fits its content height and sits at the bottom.
            val lp = it.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = lp
            it.setWindowAnimations(R.style.downSlideAnim)
        }
        // A tap outside the dialog or on the close icon dismisses it.
        setCanceledOnTouchOutside(true)
        viewBinding.closeIcon.setOnClickListener {
            dismiss()
        }
    }
}
