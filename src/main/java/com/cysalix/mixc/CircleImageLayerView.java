/*
 * Inflates a layout holding one Fresco SimpleDraweeView. It loads images into that view through
 * the inherited loader with a default image and resize options, and can turn the view into a
 * circle with a white border.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.BaseCommonLibApplication;

/**
 * 显示默认布局的圆形拼团头像
 */
public class CircleImageLayerView extends BaseCommonView {

    public SimpleDraweeView imageView;

    public CircleImageLayerView(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return com.melretec.groupbuy.R.layout.view_monglian_layer;
    }

    @Override
    public void initViews() {
        // Both loadImage and applyCircleStyle use imageView, and this lookup is what assigns it.
        imageView = findViewById(com.melretec.groupbuy.R.id.sdv_img);
    }


    public void loadImage(String imageUrl, int defaultImg, ResizeOptions resizeOptions) {
        loadImageWithDefaultAndResize(imageView, imageUrl, defaultImg, resizeOptions);
    }

    public void applyCircleStyle(){
        RoundingParams roundingParams = RoundingParams.asCircle();
        int color = ResourceUtils.getColor(BaseCommonLibApplication.getApp(), com.melretec.groupbuy.R.color.white);
        // The border width is 1.5 dp converted to pixels, so it scales with screen density.
        roundingParams.setBorder(color, ScreenUtils.dp2px(1.5f));
        imageView.getHierarchy().setRoundingParams(roundingParams);
    }
}
