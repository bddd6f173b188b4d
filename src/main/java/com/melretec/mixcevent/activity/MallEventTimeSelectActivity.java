/*
 * Shows the session labels passed in EXTRA_LIST on a wheel, preselects the label passed in
 * EXTRA_EVENT_TIME, and keeps the select string in step with the wheel; the result is returned
 * under EXTRA_EVENT_TIME.
 */
package com.melretec.mixcevent.activity;

import android.text.TextUtils;

import com.cysalix.lib.view.pickerview.ArrayWheelAdapter;
import com.cysalix.lib.view.pickerview.OnWheelChangedListener;
import com.cysalix.lib.view.pickerview.WheelView;
import com.melretec.basecommonlib.page.BaseWheelViewActivity;
import com.melretec.mixcevent.R;

import java.util.List;

/**
 * 选择时间段活动
 */
public class MallEventTimeSelectActivity extends BaseWheelViewActivity implements OnWheelChangedListener {

    public WheelView wheelView;

    /**
     * Callers match this code in onActivityResult to recognise the picker's result.
     */
    public static final int REQUEST_CODE = 200;

    public static final String EXTRA_LIST = "list";

    public static final String EXTRA_EVENT_TIME = "eventTime";

    public List<String> sessionTimes;

    public String selectedTime;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_mall_event_time_select;
    }

    @Override
    public void setupWheelView() {
        sessionTimes = getIntent().getStringArrayListExtra(EXTRA_LIST);
        selectedTime = getIntent().getStringExtra(EXTRA_EVENT_TIME);

        wheelView = (WheelView) $(R.id.view_wheel);

        wheelView
                .setAdapter(new ArrayWheelAdapter<String>(sessionTimes.toArray(new String[sessionTimes.size()]),
                        sessionTimes.size()));

        wheelView.addChangingListener(this);

        // Scrolls to the passed label; if none matches, the wheel stays on its default item.
        if (!TextUtils.isEmpty(selectedTime)) {
            for (int i = 0; i < sessionTimes.size(); i++) {
                String session = sessionTimes.get(i);
                if (selectedTime.equals(session)) {
                    wheelView.setCurrentItem(i);
                }
            }
        }

    }

    @Override
    public String getDefaultSelectString() {
        // Before the wheel is bound, or with an empty list, the label that was passed in is
        // returned unchanged.
        if (wheelView == null || sessionTimes.isEmpty()) {
            return selectedTime;
        }
        return sessionTimes.get(wheelView.getCurrentItem());
    }

    @Override
    public void onSelected(String selectString) {

    }

    @Override
    public String getResultKey() {
        return EXTRA_EVENT_TIME;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue is the wheel index, used directly as an index into sessionTimes.
        setSelectString(sessionTimes.get(newValue));
    }

}
