package com.cysalix.mixc.activity.park.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.park.parkView.ChoseTimeWheel;

public class ChoseTimeDialog extends BaseParkDialog {
    private TimeChoseListener timeChoseListener;
    private ChoseTimeWheel timeWheel;

    public ChoseTimeDialog(@NonNull Context context) {
        super(context);
        init(context, R.string.park_service_chose_time_dialog_title, R.layout.layout_park_chose_time_dialog);
    }

    public void setTimeChoseListener(TimeChoseListener timeChoseListener) {
        this.timeChoseListener = timeChoseListener;
    }

    /**
     * timeWheel is assigned by initView during construction, so it is already set when this is
     * called.
     */
    public void setTime(String startTime, String endTime) {
        timeWheel.setTime(startTime, endTime);
    }

    @Override
    protected void initView() {
        // This is looked up on the whole dialog rather than contentView, so the id must not clash
        // with ids in the base layout.
        timeWheel = (ChoseTimeWheel) findViewById(R.id.wheel);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeChoseListener != null) {
                    timeChoseListener.onTimeChose(timeWheel.getChoseTime());
                    dismiss();
                }
            }
        });
    }

    public interface TimeChoseListener {
        void onTimeChose(String time);
    }
}
