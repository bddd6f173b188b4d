/*
 * Wraps one banner page. The constructor inflates the page view once and shows a placeholder
 * image, and a pager later adds that same view to its container. bind does nothing here.
 */
package com.veltara.mapkit;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

public class DetailBannerItem {

    public SimpleDraweeView bannerImage;

    public Context context;

    public View view;

    public DetailBannerItem(Context context) {
        this.context = context;
        this.view = createView();
    }

    public void bind() {

    }

    public View createView(){
        View view = View.inflate(this.context, R.layout.mapkit_item_detail, null);
        bannerImage = (SimpleDraweeView) view.findViewById(R.id.iv_banner);

        bannerImage.setImageResource(R.drawable.mapkit_ic_pl_image);

        return view;
    }
}
