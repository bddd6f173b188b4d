/*
 * Binds one home event row from a HomeEventModel. setData loads the event picture through the base
 * holder's loadImage and sets the subject text. It then formats begin and end into the
 * home_event_time string, or hides the time line when there is neither. setData writes to the
 * three views that initView looks up.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.R;
import com.melretec.main.model.HomeEventModel;

/**
 * One event row under the fixed rows of the home page: picture, subject and time span. Clicks are
 * handled by the list's item click listener.
 */
public class HomeEventViewHolder extends BaseRecyclerViewHolder<HomeEventModel> {

    public SimpleDraweeView picView;
    public TextView subjectView;
    public TextView timeView;

    public HomeEventViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_home_event);
    }

    @Override
    public void initView() {
        picView = $(R.id.iv_home_event_pic);
        subjectView = $(R.id.tv_home_event_subject);
        timeView = $(R.id.tv_home_event_time);
    }

    @Override
    public void setData(HomeEventModel data) {
        loadImage(data.eventPicture, picView);
        subjectView.setText(data.eventSubject);
        // The time line hides only when both values are empty. If just one is set, the line shows
        // and the other value is passed to the format as it is, null or empty.
        if (TextUtils.isEmpty(data.beginTime) && TextUtils.isEmpty(data.endTime)) {
            timeView.setVisibility(View.GONE);
        } else {
            // This is set back to VISIBLE because a reused row may have hidden the line for an
            // earlier event.
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(getContext().getString(R.string.home_event_time, data.beginTime, data.endTime));
        }
    }
}
