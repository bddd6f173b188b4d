/*
 * Recycler view holder for a home icon. It loads the model's image URL, shows its name, and
 * forwards a click on the row to the shared HomeCardActionDelegate along with a 1-based position.
 * setItemWidth lets the owner resize the row after it has been created.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.model.HomeIconModel;

public class HomeIconViewHolder extends BaseRecyclerViewHolder<HomeIconModel> {

    public SimpleDraweeView iconImage;

    public TextView iconName;

    public HomeCardActionDelegate actionDelegate;

    public HomeIconViewHolder(ViewGroup parent, int layoutId, HomeCardActionDelegate actionDelegate) {
        super(parent, layoutId);
        this.actionDelegate = actionDelegate;
    }

    @Override
    public void initView() {
        iconImage = (SimpleDraweeView) $(com.melretec.main.R.id.image_icon);
        iconName = (TextView) $(com.melretec.main.R.id.iv_icon_name);

    }

    @Override
    public void setData(HomeIconModel model) {
        loadImage(model.getIconImageUrl(), iconImage);
        iconName.setText(model.getIconName());
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not at bind time, and 1 is added,
                // so the first row reports 1.
                actionDelegate.onHomeIconClick(model, HomeIconViewHolder.this.getLayoutPosition() + 1);
            }
        });
    }
    public void setItemWidth(int width){
        // Changes the width of the row's existing layout params and sets them back on the view so
        // the new width is laid out.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = width;
        itemView.setLayoutParams(layoutParams);
    }
}
