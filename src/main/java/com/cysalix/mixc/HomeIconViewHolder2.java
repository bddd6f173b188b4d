/*
 * Renders one home shortcut cell in a recycler list with its image, name and new-message marker,
 * and forwards taps to the action delegate. initView must run before setData, and setItemWidth
 * lets the parent size each cell.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.R;
import com.melretec.main.model.HomeIconModel;

public class HomeIconViewHolder2 extends BaseRecyclerViewHolder<HomeIconModel> {

    public SimpleDraweeView iconView;
    public TextView nameText;
    public TextView newMsgText;
    public HomeCardActionDelegate actionDelegate;

    public HomeIconViewHolder2(ViewGroup parent, int resId,
                               HomeCardActionDelegate actionDelegate) {
        super(parent, resId);
        this.actionDelegate = actionDelegate;
    }

    @Override
    public void initView() {
        iconView = $(R.id.image_icon);
        nameText = $(R.id.iv_icon_name);
        newMsgText = $(R.id.iv_new_msg);
    }

    @Override
    public void setData(final HomeIconModel model) {
        loadImage(model.getIconImageUrl(), iconView);
        nameText.setText(model.getIconName());
        // Visibility is set on every bind so a reused holder never keeps another item's marker
        // state.
        newMsgText.setVisibility(model.shouldShowNewMessage() ? View.VISIBLE : View.GONE);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time and reported one-based, so the first cell
                // reports 1.
                actionDelegate.onHomeIconClick(model, getLayoutPosition() + 1);
            }
        });
    }

    public void setItemWidth(int width) {
        // This changes the existing params object, so itemView must already have layout params.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = width;
        itemView.setLayoutParams(params);
    }
}
