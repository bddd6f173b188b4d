/*
 * Confirms a successful parking space reservation and shows a phone number passed in the Intent.
 * initView schedules onBack after 2000 ms through a Handler, so the page closes itself. onDestroy
 * removes that task. Tapping the phone opens the dialer.
 */
package com.melretec.park.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.park.R;

/**
 * @description 车位预约成功提示页
 */
public class ReservationSucActivity extends BaseActivity {

    public static final String PHONE_NUM_EXTRA = "phone_num";
    public TextView phoneText;

    /**
     * Posts autoBackTask on the thread that creates this activity; onDestroy removes the task
     * again.
     */
    public Handler handler = new Handler();
    public String phone;

    public Runnable autoBackTask = new Runnable() {
        @Override
        public void run() {
            onBack();
        }
    };

    @Override
    public String getPageId() {
        return "101508";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reservation_suc;
    }

    @Override
    public void initView() {
        initTitleView(getString(R.string.reservation_suc_title), true, false);

        phoneText = (TextView) $(R.id.tv_phone);

        setTitleDividerVisible(true);

        phone = getIntent().getStringExtra(PHONE_NUM_EXTRA);

        // Closes the page after 2 seconds unless it is destroyed first.
        handler.postDelayed(autoBackTask, 2000L);

        phoneText.setText(phone);
    }

    public static void start(Context context, String phoneNum) {
        Intent intent = new Intent(context, ReservationSucActivity.class);
        intent.putExtra(PHONE_NUM_EXTRA, phoneNum);
        context.startActivity(intent);
    }

    public void onCallPhone(View view) {
        // The extra may be missing, leaving phone null; then the tap does nothing.
        if (phone != null) {
            // ACTION_DIAL only fills in the dialer and places no call by itself.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the pending auto-back from calling onBack on a destroyed activity.
        handler.removeCallbacks(autoBackTask);
    }
}
