/*
 * Shows the result of a donation as an animated pop-up panel. `start` puts the success flag and
 * error text into the intent, and `initView` reads them back before `showResult` fills the icon,
 * title and detail and plays the entry animation on `popContainer`. `onBack`, which `onCloseClick`
 * also calls, plays the exit animation. Only when that animation ends does it finish the activity,
 * hide the panel and, if the donation succeeded, post a `DonationSuccessEvent` on the default
 * EventBus. `success` and `popContainer` are the state shared between the showing and closing
 * paths.
 */
package com.melretec.electroniccard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.mixc.DonationSuccessEvent;
import org.greenrobot.eventbus.EventBus;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.electroniccard.R;

public class ElectronicDonationStatusActivity extends BaseActivity {
    public static final String EXTRA_STATUS = "status";
    public static final String EXTRA_ERROR_MSG = "errorMsg";

    public SimpleDraweeView iconView;
    public TextView titleText;
    public TextView detailText;
    /**
     * Defaults to false; `onBack` reads it later to decide whether the success event is posted.
     */
    public boolean success = false;
    public LinearLayout popContainer;
    public String errorMessage = "";

    /**
     * Static and shared by every instance; the no-argument `Handler` constructor binds to the
     * looper of the thread that first loads this class.
     */
    public static Handler mainHandler = new Handler();

    public static void start(Context context, boolean status, String errorMsg) {
        Intent intent = new Intent(context, ElectronicDonationStatusActivity.class);
        intent.putExtra(EXTRA_STATUS, status);
        intent.putExtra(EXTRA_ERROR_MSG, errorMsg);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_donation_success;
    }

    @Override
    public void initView() {
        this.success = getIntent().getBooleanExtra(EXTRA_STATUS, false);
        // `getStringExtra` returns null when the extra is absent, which replaces the empty-string
        // default.
        this.errorMessage = getIntent().getStringExtra(EXTRA_ERROR_MSG);
        showResult();
    }

    public final void showResult() {
        setDeFaultBg(R.color.edit_base_wheel_bg, 0);
        iconView = (SimpleDraweeView) $(R.id.icon_donation_status);
        titleText = (TextView) $(R.id.tv_donation_title);
        detailText = (TextView) $(R.id.tv_donation_detail);

        int iconRes;
        int titleRes;
        String detailTxt;

        // A success shows a fixed tip string, while a failure shows whatever error text the caller
        // passed to `start`.
        if (this.success) {
            iconRes = R.mipmap.icon_action_right;
            titleRes = R.string.elector_donation_success;
            detailTxt = getString(R.string.elector_donation_success_tip);
        } else {
            iconRes = R.mipmap.icon_action_error;
            titleRes = R.string.elector_donation_fail;
            detailTxt = errorMessage;
        }
        // The icon goes through the image loader as a local-resource URL formatted with the
        // drawable id, not as a plain drawable.
        loadImage(iconView, getString(R.string.local_image_url, iconRes));
        titleText.setText(titleRes);
        detailText.setText(detailTxt);

        // Must be assigned here, because `onBack` animates and hides this container.
        popContainer = findViewById(R.id.pop_ll_container);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.popup_menu_entry);
        Interpolator accelerator = AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);
        animation.setInterpolator(accelerator);
        popContainer.startAnimation(animation);
    }

    @Override
    public void onBack() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.popup_menu_exit);
        Interpolator accelerator = AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);
        animation.setInterpolator(accelerator);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers `finish`, hiding the panel and posting the event until after the
                // animation callback has returned.
                mainHandler.post(new Runnable() {
                    public void run() {
                        finish();
                        popContainer.setVisibility(View.GONE);
                        if (success) {
                            EventBus.getDefault().post(new DonationSuccessEvent());
                        }
                    }
                });
            }
        });
        popContainer.startAnimation(animation);
    }

    public void onCloseClick(View view) {
        onBack();
    }
}
