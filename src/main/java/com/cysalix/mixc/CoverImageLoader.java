/*
 * Loads an image into a Fresco drawee view. With a null or empty cover, it crops the image at url
 * using CUT_RATIO; otherwise it shows the cover as-is. Both paths use resizeOptions.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import com.cysalix.lib.common.image.ImageLoader;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.BaseCommonLibApplication;

public class CoverImageLoader {

    /**
     * This field is public and mutable, so changing it alters the crop for every later loadCover
     * call that has no cover.
     */
    public static float CUT_RATIO = 0.77f;

    public static void loadCover(
            GenericDraweeView simpleDraweeView,
            String url,
            ResizeOptions resizeOptions,
            String cover
    ) {
        if (TextUtils.isEmpty(cover)) {
            ImageLoader
                    .newInstance(BaseCommonLibApplication.getApp())
                    .setCutImage(simpleDraweeView, url, resizeOptions, CUT_RATIO);
        } else {
            ImageLoader
                    .newInstance(BaseCommonLibApplication.getApp())
                    .setImage(simpleDraweeView, cover, resizeOptions);
        }
    }
}
