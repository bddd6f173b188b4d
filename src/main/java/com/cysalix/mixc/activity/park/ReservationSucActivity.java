/*
 * Confirms that a reservation was sent, keeps a contact number from the intent for an optional
 * dial, and closes itself after two seconds.
 */
package com.cysalix.mixc.activity.park;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;

/**
 * 预约发送成功
 */
public class ReservationSucActivity extends BaseActivity {
    private static final String PHONE_NUM = "phone_num";
    private String phoneNum; //联系电话
    /**
     * Handler bound to the thread that creates the activity, so backRunnable runs on the main
     * thread.
     */
    private Handler handler = new Handler();

    private Runnable backRunnable = new Runnable() {
        @Override
        public void run() {
            onBack();
        }
    };

    public static void startReservationSuc(Context context, String phoneNum) {
        Intent intent = new Intent(context, ReservationSucActivity.class);
        intent.putExtra(PHONE_NUM, phoneNum);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reservation_suc;
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.reservation_suc_title), true, false);

        mTitleBarLayout.setBottomDriverVisible(true);

        phoneNum = getIntent().getStringExtra(PHONE_NUM);

        // Closes the screen after 2000 ms unless onDestroy removes the callback first.
        handler.postDelayed(backRunnable, 2000L);
    }

    /**
     * Opens the dialer with the number filled in but does not place the call; does nothing when no
     * number was passed.
     */
    public void onCallPhone(View view) {
        if (phoneNum != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the pending close so onBack is not called on a destroyed activity.
        handler.removeCallbacks(backRunnable);
    }
}
