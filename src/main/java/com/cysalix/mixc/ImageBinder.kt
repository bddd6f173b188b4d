/*
 * One-method contract for showing an ImageModel in a given ImageView.
 */
package com.cysalix.mixc

import android.widget.ImageView

import com.belberio.lib.page.general.image.ImageModel

interface ImageBinder {

    fun bindImage(imageModel: ImageModel, imageView: ImageView)
}
