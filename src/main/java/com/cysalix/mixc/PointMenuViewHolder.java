/*
 * RecyclerView holder that shows one menu item's text in a title TextView. It forwards taps, with
 * the holder's layout position, to a listener given at construction.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.view.CustomClickListener;
import com.melretec.scanpoint.activity.newscanpoint.view.pointMenuPopWindow.model.PointMenuModel;

/**
 * 展示label的条目
 */
public class PointMenuViewHolder extends BaseRecyclerViewHolder<PointMenuModel> {
    public TextView titleView;
    public PointMenuAdapter.OnMenuItemClickListener clickListener;

    public PointMenuViewHolder(ViewGroup parent, @LayoutRes int layoutId, PointMenuAdapter.OnMenuItemClickListener clickListener) {
        super(parent, layoutId);
        this.clickListener = clickListener;
    }

    @Override
    public void initView() {
        titleView = $(com.melretec.basecommonlib.R.id.tv_title);
        // The listener is read when the tap happens, so a null listener simply drops the tap
        // rather than failing.
        itemView.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, getLayoutPosition());
                }
            }
        });
    }

    @Override
    public void setData(PointMenuModel data) {
        // Null data or empty text clears the title, so a recycled holder does not keep the
        // previous item's label.
        if (data != null && !TextUtils.isEmpty(data.getText())) {
            titleView.setText(data.getText());
        } else {
            titleView.setText("");
        }

    }

}
