package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;

import com.veltara.mapkit.DetailBannerItem;

/** A shop detail banner page showing one picture by its address. */
public class BannerImageItem extends DetailBannerItem {
    private String imageUrl;

    public BannerImageItem(Context context) {
        super(context);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void bind() {
        if (!TextUtils.isEmpty(imageUrl)) bannerImage.setImageURI(imageUrl);
    }
}
