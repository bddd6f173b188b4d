/*
 * Binds an EventScoreModel to a list row: mall name, validity range, formatted points, and an
 * expiry notice chosen from the days left until the end-valid time. initView fills the view fields
 * that setData writes to; a null model leaves the row unchanged.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.user.R;
import com.melretec.user.model.EventScoreModel;

public class EventScoreViewHolder extends BaseRecyclerViewHolder<EventScoreModel>{
    

    public TextView mallNameView;
    public TextView validTimeView;
    public TextView scoreView;
    public TextView overdueView;
    

    public EventScoreViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
	public void setData(EventScoreModel data) {
        if (data != null) {
            mallNameView.setText(data.getMallName()==null?"":data.getMallName());
            // Current time in milliseconds, the reference point for the days-left calculation
            // below.
            long validTimeMillis = System.currentTimeMillis();
            validTimeView.setText(DateFormats.formatDotDateFromDateTime(data.getStartValidTime()) + "-"
                    + DateFormats.formatDotDateFromDateTime(data.getEndValidTime()));

            scoreView.setText(PublicMethod.getMoneyFormatString(String.valueOf(data.getPoint())));
            // 判断积分过期是否小于3天，小于3天展示提醒
            if (!TextUtils.isEmpty(data.getEndValidTime())) {
                // 8.64E07 is milliseconds per day, so dayDiff is fractional days left; an end time
                // 36 hours from now gives 1.5.
                float dayDiff = (float) (DateUtil.parseToMillisOrZero(data.getEndValidTime()) - validTimeMillis) / 8.64E07F;

                // More than three days left, or already past, hides the notice; otherwise the band
                // picks the text: above 2 uses event_over_due_3, above 1 uses event_over_due_2,
                // and 0 to 1 uses event_over_due_1, so 1.5 shows event_over_due_2.
                if (dayDiff > 3 || dayDiff < 0) {
                    overdueView.setVisibility(View.GONE);
                } else if (dayDiff > 2) {
                    overdueView.setVisibility(View.VISIBLE);
                    overdueView.setText(ResourceUtils.getString(getContext(),R.string.event_over_due_3));
                } else if (dayDiff > 1) {
                    overdueView.setVisibility(View.VISIBLE);
                    overdueView.setText(ResourceUtils.getString(getContext(),R.string.event_over_due_2));
                } else if (dayDiff >= 0) {
                    overdueView.setVisibility(View.VISIBLE);
                    overdueView.setText(ResourceUtils.getString(getContext(),R.string.event_over_due_1));
                }
            } else {
                overdueView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initView() {
        mallNameView = $(R.id.tv_mallName);
        validTimeView = $(R.id.tv_valid_time);
        scoreView = $(R.id.tv_event_score);
        overdueView = $(R.id.tv_event_endValidTime);

    }
}
