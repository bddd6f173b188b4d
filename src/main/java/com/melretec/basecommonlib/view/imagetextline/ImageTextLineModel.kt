package com.melretec.basecommonlib.view.imagetextline

/** One line of ImageTextLineView: a picture, a title on the left and one on the right, a sub title below. */
data class ImageTextLineModel(
    val leftText: String? = null,
    val rightText: String? = null,
    val subTitle: String? = null,
    val pic: String? = null
)
