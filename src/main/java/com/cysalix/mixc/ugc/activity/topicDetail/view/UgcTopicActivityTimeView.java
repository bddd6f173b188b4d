/*
 * Shows how long a topic's ranking runs, in one of three modes. Before the ranking starts it shows
 * the start–end date range; with more than a day left it shows a day count; in the last day it
 * shows a live countdown. updateRankingTime reads the ranking info from the detail model, parses
 * its start and end strings with DateUtil.formatDateTime, compares them with the current clock and
 * calls one show method. Each show method goes through switchState, so only the matching child is
 * visible. The parsed dates and raw strings stay in fields after the call.
 */
package com.cysalix.mixc.ugc.activity.topicDetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.cysalix.mixc.DateUtil;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UGCTopicDetailModel;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UgcTopicRankingInfoModel;
import com.melretec.basecommonlib.view.CountdownView;

import java.text.ParseException;
import java.util.Date;

public class UgcTopicActivityTimeView extends FrameLayout {
    /**
     * State codes 1, 2 and 3; only switchState compares against them.
     */
    public final int stateDuration;
    public final int stateLongTime;
    public final int stateCountdown;

    public LinearLayoutCompat longTimeContainer;
    public LinearLayoutCompat countdownContainer;
    public TextView durationText;
    public TextView durationDescText;
    public CountdownView countdownView;

    public Date startDate;
    public Date endDate;
    public String startTime;
    public String endTime;
    public UgcTopicRankingInfoModel rankingInfo;


    public UgcTopicActivityTimeView(@NonNull Context context) {
        this(context, null);
    }


    public UgcTopicActivityTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UgcTopicActivityTimeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stateDuration = 1;
        stateLongTime = 2;
        stateCountdown = 3;
        // The inflated layout is added as the single child, and the findViewById lookups below
        // search within it.
        View view = View.inflate(context, R.layout.item_view_topic_activity_time, null);
        addView(view);

        longTimeContainer = findViewById(R.id.time_topic_activity_long_time_container);
        countdownContainer = findViewById(R.id.time_topic_activity_count_down_container);
        durationText = findViewById(R.id.time_topic_activity_time_duration);
        durationDescText = findViewById(R.id.time_topic_activity_time_desc_duration);
        countdownView = findViewById(R.id.time_topic_activity_count_down);


    }

    /**
     * Returns true only when one of the three modes was shown. It returns false for missing
     * ranking info, when couldShowTimeDurationView says no, when the end is already past, or when
     * either string fails to parse. In those cases the children's visibility is left as it was.
     */
    public boolean updateRankingTime(UGCTopicDetailModel detailModel) {
        if (detailModel == null || detailModel.getRefInfo() == null || detailModel.getRefInfo().getRankingInfo() == null) {
            return false;
        }

        rankingInfo = detailModel.getRefInfo().getRankingInfo();
        if (!rankingInfo.couldShowTimeDurationView()) {
            return false;
        }
        startTime = rankingInfo.getStartTime();
        endTime = rankingInfo.getEndTime();
        try {
            startDate = DateUtil.formatDateTime.parse(startTime);
            endDate = DateUtil.formatDateTime.parse(endTime);
            long now = System.currentTimeMillis();
            // The end is checked first, so a range that has already ended returns false even
            // though its start is also in the past.
            if (endDate.getTime() < now) {
                return false;
            }
            if (startDate.getTime() > now) {
                showDurationText();
                return true;
            }
            long millis = endDate.getTime() - now;
            // 24 * 60 * 60 * 1000 is 86,400,000 ms, which fits in an int. Exactly one day left is
            // not greater than this, so it gets the countdown; 30 hours left gets the day count.
            if (millis > 24 * 60 * 60 * 1000) {
                showLongTime(millis);
            } else {
                showCountdown(millis);
            }
            return true;

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

    }


    public final void showLongTime(long millis) {
        switchState(stateLongTime);

        // Integer division drops the partial day and then one is added: 30 hours gives 1 + 1 = 2
        // days, while exactly 48 hours gives 2 + 1 = 3.
        int days = (int) (millis / (24 * 60 * 60 * 1000)) + 1;
        durationDescText.setText(days + "天");
    }

    public final void showCountdown(long millis) {
        switchState(stateCountdown);
        // millis is the time left until the end, measured when updateRankingTime ran.
        countdownView.start(millis);

    }

    public final void showDurationText() {
        switchState(stateDuration);
        // Both ends go through formatDotDateString and are joined with a hyphen.
        durationText.setText(DateUtil.formatDotDateString(startTime) + "-" + DateUtil.formatDotDateString(endTime));
    }

    public final void switchState(int state) {
        // Any value other than the three state codes hides all three children.
        durationText.setVisibility(state == stateDuration ? VISIBLE : GONE);
        longTimeContainer.setVisibility(state == stateLongTime ? VISIBLE : GONE);
        countdownContainer.setVisibility(state == stateCountdown ? VISIBLE : GONE);
    }


}
