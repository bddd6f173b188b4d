/*
 * Holds a RecyclerView item view and looks up its banner image view once, when the holder is
 * created.
 */
package com.cysalix.mixc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

public class BannerViewHolder extends RecyclerView.d0 {

    public SimpleDraweeView bannerImage;

    public BannerViewHolder(View itemView) {
        super(itemView);
        bannerImage = itemView.findViewById(com.veltara.mapkit.R.id.iv_banner);
    }
}
