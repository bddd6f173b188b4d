/*
 * Shows one image, full screen, whose URL comes from the "flash_enter_pic" fragment argument;
 * initWidget stores that argument and then loads the image into enterPic.
 */
package com.melretec.eco.page.flashDetail.fragment

import android.view.View
import com.cysalix.lib.common.image.ImageLoader
import com.cysalix.lib.utils.ScreenUtils
import com.facebook.imagepipeline.common.ResizeOptions
import com.melretec.basecommonlib.page.BaseKotlinFragment
import com.cysalix.mixc.FlashDetailEnterBinding

class EcoFlashDetailEnterFragment : BaseKotlinFragment() {

    /**
     * The binding is inflated on first access through viewBinding, so getContentView and showImage
     * share the same instance.
     */
    private val viewBindingDelegate = lazy { FlashDetailEnterBinding.inflate(layoutInflater) }
    private var imageUrl: String? = null

    override fun getContentView(): View {
        return viewBinding.root
    }

    override fun reduceLayout(): Boolean {
        return true
    }

    override fun initWidget() {
        // Arguments must be read first, because showImage uses imageUrl.
        initArguments()
        showImage()
    }

    val viewBinding by viewBindingDelegate

    private fun showImage() {
        with(viewBinding) {
            // The image is requested at screen width by screen height; a null imageUrl is passed
            // as an empty string.
            ImageLoader.newInstance(context)
                .setImageWithoutOssResize(
                    enterPic,
                    imageUrl ?: "",
                    com.melretec.eco.R.color.transparent,
                    ResizeOptions(ScreenUtils.getScreenW(), ScreenUtils.getScreenH())
                )
        }
    }

    private fun initArguments() {
        arguments?.let { bundle ->
            if (bundle.containsKey("flash_enter_pic")) {
                // If the key is absent, imageUrl stays null.
                imageUrl = bundle.getString("flash_enter_pic")
            }
        }
    }

}
