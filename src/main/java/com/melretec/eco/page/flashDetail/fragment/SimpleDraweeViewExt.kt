package com.melretec.eco.page.flashDetail.fragment

import com.cysalix.lib.common.image.ImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions

/** Shows a picture at the given size, with a placeholder until it loads. */
fun SimpleDraweeView.loadImage(url: String?, holderResId: Int, options: ResizeOptions) {
    ImageLoader.newInstance(context).setImage(this, url ?: "", holderResId, options)
}
