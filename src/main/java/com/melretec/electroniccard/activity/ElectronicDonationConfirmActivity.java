/*
 * Shows a confirmation popup as a full activity. The cardBalance, phoneNumber, id and name extras
 * fill the views, and the container plays an entry animation when the page opens. Sure sets
 * RESULT_OK before leaving, while cancel and close leave without setting a result, and sure and
 * cancel each log their own click event. Every exit goes through onBack, which plays the exit
 * animation and finishes only after it ends.
 */
package com.melretec.electroniccard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.mixc.EventTracker;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.electroniccard.R;

/**
 * 二次确认窗口
 */
public class ElectronicDonationConfirmActivity extends BaseActivity {
    private TextView               phoneView;
    private TextView               idView;
    private TextView               titleView;
    private TextView               nameView;
    //要使用animationStart、animationEnd,所以要声明为全局变量
    private LinearLayout           containerLayout;
    /**
     * A shared static Handler, used to post finish after the exit animation ends.
     */
    private static Handler         handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_donation_confirm;
    }

    @Override
    public void initView() {
        // bindViews must come first because fillInfo writes into the views it binds.
        bindViews();
        readIntentExtras();
    }

    public void readIntentExtras() {
        Intent intent = getIntent();
        fillInfo(intent.getStringExtra("cardBalance"), intent.getStringExtra("phoneNumber"),
                intent.getStringExtra("id"), intent.getStringExtra("name"));
    }

    private void bindViews() {
        setDeFaultBg(R.color.edit_base_wheel_bg, 0);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        idView = (TextView) findViewById(R.id.tv_id);
        nameView = (TextView) findViewById(R.id.tv_name);
        titleView = (TextView) findViewById(R.id.tv_text_dialog_title);
        TextView sureView = (TextView) findViewById(R.id.btn_sure);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before onBack, so it is already in place when the activity
                // finishes after the animation.
                setResult(Activity.RESULT_OK);
                onBack();
                // The sure and cancel clicks are logged with different event ids.
                EventTracker.onClickEvent(BaseCommonLibApplication.getInstance(), "5500008");

            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
                EventTracker.onClickEvent(BaseCommonLibApplication.getInstance(), "5500009");
            }
        });
        containerLayout = (LinearLayout) findViewById(R.id.pop_ll_container);
        Animation animationStart = AnimationUtils.loadAnimation(this, R.anim.popup_menu_entry);
        animationStart.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim
                .accelerate_decelerate_interpolator));
        containerLayout.startAnimation(animationStart);
    }

    /**
     * Leaving does not close at once: the exit animation plays first, and finish runs only when it
     * ends.
     */
    @Override
    public void onBack() {
        //出栈动画
        Animation animationEnd = AnimationUtils.loadAnimation(this, R.anim.popup_menu_exit);
        animationEnd.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim
                .accelerate_decelerate_interpolator));
        //对出栈动画设置监督者
        animationEnd.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // finish is posted to run after the animation callback returns, and the container
                // is then hidden.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        containerLayout.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        containerLayout.startAnimation(animationEnd);
    }

    public void fillInfo(String balance, String phone, String id, String name) {
        phoneView.setText(phone);
        idView.setText(id);
        // The balance is placed into the title through the pay_dialog_discount format.
        titleView.setText(getString(R.string.pay_dialog_discount, balance));
        nameView.setText(name);
    }

    /**
     * Close also goes through onBack, so the exit animation plays here too.
     */
    public void onCloseClick(View v) {
        onBack();
    }

}
