/*
 * Shows one wheel of time strings taken from the launching intent and preselects the entry equal
 * to the incoming time. It hands the chosen entry back through the base class under the EVENT_TIME
 * key. Each wheel change forwards the newly centred string to the base class with setSelectString.
 */
package com.cysalix.mixc.activity.mallevent;

import android.text.TextUtils;

import com.cysalix.lib.view.pickerview.OnWheelChangedListener;
import com.cysalix.lib.view.pickerview.WheelView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.usercenter.BaseEditUserWheelActivity;
import com.cysalix.mixc.view.pickerWheelView.ArrayWheelAdapter;

import java.util.List;

/**
 * 展览时间选择
 */
public class MallEventTimeSelectActivity extends BaseEditUserWheelActivity implements OnWheelChangedListener {

    public static final int CODE = 200;

    public static final String EVENT_TIME = "eventTime";

    public static final String LIST = "list";

    private WheelView wheelView;

    private List<String> timeList;

    private String eventTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_event_time_select;
    }

    @Override
    protected void initBaseView() {
        timeList = getIntent().getStringArrayListExtra(LIST);
        eventTime = getIntent().getStringExtra(EVENT_TIME);
        wheelView = (WheelView) $(R.id.view_wheel);
        // The launcher must supply the LIST extra, because a missing list makes this line throw.
        // The adapter gets an array copy in the same order, so wheel indexes match timeList
        // indexes.
        wheelView.setAdapter(new ArrayWheelAdapter<>(timeList.toArray(new String[timeList.size()]), timeList.size()));
        wheelView.addChangingListener(this);
        // Without a match the wheel keeps its default item. The loop does not stop early, so with
        // duplicate entries the last match is selected.
        if(!TextUtils.isEmpty(eventTime)){
            for(int i = 0;i < timeList.size();i++){
                String item = timeList.get(i);
                if(eventTime.equals(item)){
                    wheelView.setCurrentItem(i);
                }
            }
        }
    }

    @Override
    protected void onWheelViewSelectResult(String string) {

    }

    @Override
    protected String getIntentKey() {
        return EVENT_TIME;
    }

    @Override
    protected String getDefaultString() {
        // Falls back to the incoming time only when no entry can be read from the wheel.
        if (wheelView == null || timeList.isEmpty()) {
            return eventTime;
        }
        return timeList.get(wheelView.getCurrentItem());
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        setSelectString(timeList.get(newValue));
    }
}
