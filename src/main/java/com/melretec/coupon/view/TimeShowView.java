/*
 * Shows a duration given in seconds as a count and unit pair, plus an optional second pair, inside
 * an inflated layout. setData decides which views are visible, what they show and their text
 * sizes, while setTextColor tints all four text views.
 */
package com.melretec.coupon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import com.melretec.coupon.R;

/**
 * 显示时间的 View
 */
public class TimeShowView extends LinearLayout {

    public TextView hourView;
    public TextView hourUnitView;
    public TextView minuteView;
    public TextView minuteUnitView;

    public TimeShowView(Context context) {
        this(context, null);
    }

    public TimeShowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TimeShowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View contentView = View.inflate(getContext(), R.layout.view__time_view, null);
        hourView = contentView.findViewById(R.id.time_view_hour);
        hourUnitView = contentView.findViewById(R.id.time_view_hour_unit);
        minuteView = contentView.findViewById(R.id.time_view_minute);
        minuteUnitView = contentView.findViewById(R.id.time_view_minute_unit);

        this.addView(contentView);

    }


    /**
     * The hour pair shows whole minutes and the minute pair shows leftover seconds. For example,
     * 125 shows 2 and 5 at 18sp, and 120 shows 2 at 24sp with the second pair hidden.
     */
    public void setData(long seconds) {
        // Zero or negative input shows 0 in the minute pair at 24sp and hides the hour pair.
        if (seconds <= 0) {
            hourView.setVisibility(View.GONE);
            hourUnitView.setVisibility(View.GONE);

            minuteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            minuteView.setText("" + 0);
            minuteView.setVisibility(View.VISIBLE);
            minuteUnitView.setVisibility(View.VISIBLE);
            return;

        }

        int minuteOfTotal = (int) (seconds / 60);
        // Under one minute, for example 45, only the minute pair is shown, holding 45 at 24sp, and
        // the hour pair's text size is left unchanged.
        if (minuteOfTotal <= 0) {
            hourView.setVisibility(View.GONE);
            hourUnitView.setVisibility(View.GONE);

            minuteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            minuteView.setVisibility(View.VISIBLE);
            minuteUnitView.setVisibility(View.VISIBLE);
            minuteView.setText("" + seconds);
            return;
        }

        hourView.setVisibility(View.VISIBLE);
        hourUnitView.setVisibility(View.VISIBLE);

        hourView.setText("" + minuteOfTotal);


        int secondOfTotal = (int) (seconds % 60);
        // A whole number of minutes hides the second pair and enlarges the first to 24sp;
        // otherwise both pairs shrink to 18sp.
        if (secondOfTotal <= 0) {
            hourView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

            minuteView.setVisibility(View.GONE);
            minuteUnitView.setVisibility(View.GONE);
        } else {

            hourView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            minuteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            minuteView.setVisibility(View.VISIBLE);
            minuteUnitView.setVisibility(View.VISIBLE);

            minuteView.setText("" + secondOfTotal);
        }

    }

    /**
     * The unit views are recolored as well, so the whole display uses one color.
     */
    public void setTextColor(int color) {
        hourView.setTextColor(color);
        hourUnitView.setTextColor(color);
        minuteView.setTextColor(color);
        minuteUnitView.setTextColor(color);

    }
}
