/*
 * Shows a park dialog where the user picks a time on a wheel; on confirm it hands the chosen time
 * to the listener and closes. The wheel is looked up in onContentCreated, so setServiceTime works
 * only after that call has run.
 */
package com.cysalix.mixc;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;

import com.melretec.park.R;
import com.melretec.park.parkView.ChoseTimeWheel;

public class ReservationTimeDialog extends BaseParkDialog {
    private OnTimeSelectedListener timeChoseListener;
    private ChoseTimeWheel timeWheel;

    public ReservationTimeDialog(@NonNull Context context) {
        super(context);
        setupContent(context, R.string.park_service_chose_time_dialog_title, R.layout.layout_park_chose_time_dialog);
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener timeChoseListener) {
        this.timeChoseListener = timeChoseListener;
    }

    public void setServiceTime(String startTime, String endTime) {
        // Both times go to the wheel unchanged; the wheel alone decides how they bound the
        // choices.
        timeWheel.setTimeRange(startTime, endTime);
    }

    @Override
    public void onContentCreated() {
        timeWheel = (ChoseTimeWheel) findViewById(R.id.wheel);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a confirm tap neither reports a time nor dismisses the
                // dialog.
                if (timeChoseListener != null) {
                    timeChoseListener.onReserve(timeWheel.getChoseTime());
                    dismiss();
                }
            }
        });
    }

    public interface OnTimeSelectedListener {
        void onReserve(String time);
    }
}
