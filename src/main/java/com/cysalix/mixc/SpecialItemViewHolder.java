/*
 * Binds a SpecialModel to a list row: a full-width image sized to its picture, a formatted browse
 * count, a title and a subtitle.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.special.R;
import com.melretec.special.model.SpecialModel;

public class SpecialItemViewHolder extends BaseRecyclerViewHolder<SpecialModel> {

    public SimpleDraweeView imageView;
    public TextView watchCountView;
    public TextView titleView;
    public TextView subTitleView;
    public int imageWidthPx;//图片的px宽度
   
    public SpecialItemViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
        // Image width is screen width less 20dp, computed once per holder and reused on every
        // bind.
        imageWidthPx = ScreenUtils.getScreenW() - ScreenUtils.dp2px(20);
    }
    
    @Override
    public void setData(SpecialModel model) {
        // The height comes from ImageLoader using the fixed width, with 223dp as its third
        // argument; the view height and the ResizeOptions both use this width and height, so the
        // decoded image matches the slot.
        int picHeightPx = ImageLoader.getImageHeightPx(model.getSpecialPic(), imageWidthPx, ScreenUtils.dp2px(223));
        ResizeOptions options=new ResizeOptions(imageWidthPx,picHeightPx);
        BadgeViewUtils.setHeight(imageView, picHeightPx);
        loadImage(model.getSpecialPic(), imageView, options);

        String countText = NumberFormatUtils.formatCount(model.getSpecialBrowseCount());
        // The formatted count is inserted into the event_browse_count2 string resource.
        countText=getContext().getString(R.string.event_browse_count2,countText);
        watchCountView.setText(countText);

        titleView.setText(model.getSpecialTitle());
        subTitleView.setText(model.getSpecialSubtitle());
    }

    @Override
    public void initView() {
        imageView = $(R.id.img_bg);
        watchCountView = $(R.id.tv_watch);
        titleView = $(R.id.tv_title);
        subTitleView = $(R.id.tv_subt_itle);
    }
}
