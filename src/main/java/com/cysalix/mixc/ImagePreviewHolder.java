/*
 * Inflates a zoomable image view for one image URL and loads the image only when show is called,
 * setting loaded once a load has been started.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.cysalix.lib.common.image.ImageLoader;
import com.selsaria.pictureselector.zoomable.ZoomableDraweeView;

public class ImagePreviewHolder {
    public Context context;
    public View rootView;
    public String imageUrl;
    public boolean loaded = false;
    public ZoomableDraweeView imageView;

    /**
     * The context is stored by initViews, which the constructor calls, so it is set before show
     * can load.
     */
    public ImagePreviewHolder(Context context, String imageurl) {
        this.imageUrl = imageurl;

        initViews(context);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ZoomableDraweeView getImageView() {
        return imageView;
    }

    public View getRootView() {
        return rootView;
    }

    public final void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the caller must add rootView to a container itself.
        rootView = inflater.inflate(com.selsaria.pictureselector.R.layout.view_gallery_image, null);
        imageView = (ZoomableDraweeView) rootView.findViewById(com.selsaria.pictureselector.R.id.big_image_browse_gestureimageview);
    }

    public void show() {
        loadImage();
    }

    public final void loadImage() {
        // An empty or null URL starts no load and leaves loaded unchanged.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.newInstance(context).setImage(imageView, imageUrl, com.selsaria.pictureselector.R.color.black);
            loaded = true;
        }
    }


    public void setImageListeners(View.OnClickListener onClickListener,
                                  View.OnLongClickListener onLongClickListener) {
        // Null listeners are skipped, so passing null never clears a listener set earlier.
        if (onClickListener != null) {
            imageView.setOnDraweeClickListener(onClickListener);
        }

        if (onLongClickListener != null) {
            imageView.setOnDraweeLongClickListener(onLongClickListener);
        }
    }
}
