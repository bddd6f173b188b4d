/*
 * Recycler view holder that shows one featured event: its image, title, start time and shop name,
 * with a tap that opens the event's native link. initView looks up the views, setData takes the
 * event out of the component model, and bindActivity fills the views. Images are requested with a
 * fixed square decode size computed from 115 dp.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.special.model.component.SpecialComponentActivityModel;
import com.melretec.special.model.component.SpecialComponentModel;

/**
 * 特色活动组件 Holder
 */

public class SpecialActivityViewHolder extends BaseRecyclerViewHolder<SpecialComponentModel> {
    public TextView titleView;
    public TextView timeView;
    public TextView locationView;
    public SimpleDraweeView imageView;
    public ConstraintLayout containerLayout;
    /**
     * Edge length of the square decode size in pixels; it is computed once in the constructor and
     * shared by every bind of this holder.
     */
    public int imageSizePx;
    public ResizeOptions resizeOptions;


    public SpecialActivityViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        // Building the ResizeOptions once lets each bind reuse it instead of allocating a new one
        // per row.
        imageSizePx = ScreenUtils.dp2px(115f);
        resizeOptions =new ResizeOptions(imageSizePx,imageSizePx);
    }

    /**
     * The time text is the formatted begin time followed by " 开始". The click listener captures
     * this activity, so a rebind swaps in a listener for the new event.
     */
    public final void bindActivity( final SpecialComponentActivityModel activity){
        ImageLoader.newInstance(getContext())
                .setImage(imageView,activity.getEventImage(),resizeOptions);
        titleView.setText(activity.getEventTitle());

        timeView.setText(DateFormats.formatMonthDayTime(activity.getBeginTime())
         + " 开始");
        locationView.setText( activity.getShopName());
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterNavigator.openPath(activity.getNativeURL());
            }
        });


    }


    @Override
    public void initView() {
        imageView = (SimpleDraweeView) $(com.melretec.special.R.id.item_special_activity_component_img);
        titleView = (TextView) $(com.melretec.special.R.id.item_special_activity_component_title);
        timeView = (TextView) $(com.melretec.special.R.id.item_special_activity_component_time);
        locationView = (TextView) $(com.melretec.special.R.id.item_special_activity_component_location);
        containerLayout = (ConstraintLayout) $(com.melretec.special.R.id.special_component_activity_container);
    }

    @Override
    public void setData(SpecialComponentModel data) {
        bindActivity(data.getEvent());
    }


}
