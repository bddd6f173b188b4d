/*
 * Recycler view holder for one flash-sale session row. initView looks up the start-time label,
 * countdown view, countdown tip and nested sub list, and every binder uses these fields, so
 * setData relies on initView having run first. setData fills the sub list with a sorted child
 * adapter, then the start-time text, then the countdown. The countdown is visible only for status
 * 2 within 15 minutes of the start. The callback given to the constructor is shared with the child
 * adapter and also supplies the countdown-end listener.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.groupbuy.model.FlashSaleTransModel;

import java.util.Collections;
import java.util.List;

public class FlashSaleViewHolder2 extends BaseRecyclerViewHolder<FlashSaleTransModel> {
    public TextView startTimeView;
    public TextView countdownTipView;
    public RecyclerView subListView;
    public CountdownView countdownView;
    /**
     * bindCountdown calls getCountdownCallback on this field on every bind, so it must be
     * non-null.
     */
    public FlashSaleCallback countdownListener;

    public FlashSaleViewHolder2(ViewGroup parent, int viewRes, FlashSaleCallback flashSaleCountdownCallback) {
        super(parent, viewRes);
        countdownListener = flashSaleCountdownCallback;
    }

    @Override
    public void setData(FlashSaleTransModel flashSaleTransModel) {
        // A null model returns before any binding; a null or empty originals list clears the sub
        // list and still binds the rest.
        if (flashSaleTransModel == null) {
            return;
        }
        if (flashSaleTransModel.getOriginalModels() == null
                || flashSaleTransModel.getOriginalModels().size() == 0) {
            subListView.setAdapter(null);
        } else {
            bindSubList(flashSaleTransModel);
        }
        bindStartTime(flashSaleTransModel);
        bindCountdown(flashSaleTransModel);
    }

    @Override
    public void initView() {
        startTimeView = (TextView) $(com.melretec.groupbuy.R.id.tv_head_start_time);
        countdownView = (CountdownView) $(com.melretec.groupbuy.R.id.tv_head_countdown);
        countdownTipView= (TextView) $(com.melretec.groupbuy.R.id.tv_count_down_tip);
        subListView = (RecyclerView) $(com.melretec.groupbuy.R.id.rv_sub_list);
    }

    public final void bindStartTime(FlashSaleTransModel flashSaleTransModel) {
        // Status 4 shows the label alone. Any other status prefixes the tab show time and a space;
        // for example, time "10:00" and label "Now" give "10:00 Now". getTabShowTime must then be
        // non-null for concat.
        if (flashSaleTransModel.getStatus() == 4) {
            startTimeView.setText(flashSaleTransModel.getLabel());
            return;
        }
        startTimeView.setText(flashSaleTransModel.getTabShowTime().concat(" ").concat(flashSaleTransModel.getLabel()));
    }

    public final void bindCountdown(FlashSaleTransModel flashSaleTransModel) {
        // The value is treated as milliseconds before the start. The limit 15 * 60 * 1000 is
        // 900000. A value of 600000 shows both views and starts the countdown, while 0, a negative
        // value or 900001 hides both.
        long endTime = DateFormats.getMillisUntil(flashSaleTransModel.getStartTime());
        // show the countdown only within the last 15 minutes before start
        if (flashSaleTransModel.getStatus() == 2
                && endTime > 0 && endTime <= 15 * 60 * 1000) {
            countdownTipView.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.VISIBLE);
            countdownView.start(endTime);
        } else {
            countdownTipView.setVisibility(View.GONE);
            countdownView.setVisibility(View.GONE);
        }
        // The end listener is set on every bind, even when the countdown is hidden, so a recycled
        // row always carries the current callback.
        countdownView.setOnCountdownEndListener(countdownListener.getCountdownCallback());
    }

    public final void bindSubList(FlashSaleTransModel flashSaleTransModel) {
        List data = flashSaleTransModel.getOriginalModels();
        // Collections.sort reorders the model's own list in place by natural ordering. The
        // elements must be Comparable, and anyone else holding that list sees the new order.
        Collections.sort(data);
        FlashSaleChildAdapter childAdapter = new FlashSaleChildAdapter(getContext(), data, countdownListener, flashSaleTransModel.getStatus());
        // A new layout manager is created on each bind. Turning off nested scrolling and
        // focus-in-touch keeps the inner list from taking scroll gestures or focus from the outer
        // list.
        subListView.setLayoutManager(new LinearLayoutManager(getContext()));
        subListView.setFocusableInTouchMode(false);
        subListView.setNestedScrollingEnabled(false);
        subListView.setAdapter(childAdapter);
    }
}
