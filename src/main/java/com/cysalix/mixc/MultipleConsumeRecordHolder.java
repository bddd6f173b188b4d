/*
 * Shows one record in a list as a 38dp cover image with an arrow. A selected record shows the
 * arrow and a fully opaque image. An unselected one hides the arrow and draws the image at half
 * opacity.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.MultipleConsumeRecordModel;

/**
 * 订单核销记录
 */
public class MultipleConsumeRecordHolder extends BaseRecyclerViewHolder<MultipleConsumeRecordModel> {
    public SimpleDraweeView picView;

    public ImageView arrowView;

    public MultipleConsumeRecordHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);
    }

    @Override
    public void setData(MultipleConsumeRecordModel multipleConsumeRecordModel) {
        // picView and arrowView are assigned only in initView, so initView must have run before
        // setData.
        loadImage(multipleConsumeRecordModel.getPicCoverUrl(), picView, new ResizeOptions(ScreenUtils.dp2px(38), ScreenUtils.dp2px(38)));

        if (multipleConsumeRecordModel.isSelected()) {
            arrowView.setVisibility(View.VISIBLE);
            picView.setAlpha(1.0f);
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space, so rows keep the same layout
            // whether or not they are selected.
            arrowView.setVisibility(View.INVISIBLE);
            picView.setAlpha(0.5f);
        }
    }

    @Override
    public void initView() {
        arrowView = (ImageView) $(R.id.iv_arrow);
        picView = (SimpleDraweeView) $(R.id.sdv_pic);
    }
}
