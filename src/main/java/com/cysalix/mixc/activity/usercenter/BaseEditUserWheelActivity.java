/*
 * Base for bottom pop-up screens that pick a value with a wheel and return it to the caller.
 * initView lets the subclass set up its wheel first, then wires the cancel, confirm and
 * outside-area clicks and slides the panel in. The wheel reports choices through
 * onWheelSelectResult, which stores them in selectString. Confirming falls back to the subclass
 * default when nothing was chosen, sets the result under the subclass key, and leaves through
 * onBack. onBack plays the exit animation and finishes only once that animation ends.
 */
package com.cysalix.mixc.activity.usercenter;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.cysalix.lib.activity.BaseLibActivity;
import com.cysalix.mixc.R;
import com.cysalix.mixc.view.pickerWheelView.CustomWheelView;

public abstract class BaseEditUserWheelActivity extends BaseLibActivity implements View.OnClickListener,
        CustomWheelView.WheelSelectListener {
    private View sureView;
    private View cancelView;

    private String selectString;

    private LinearLayout mainLayout;

    /**
     * One static Handler shared by every instance. It is used only to defer the final
     * hide-and-finish step.
     */
    private static Handler handler = new Handler();

    protected abstract String getDefaultString();

    protected abstract String getIntentKey();

    protected abstract void initBaseView();

    protected abstract void onWheelViewSelectResult(String selectString);

    @Override
    protected boolean needSwipe() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // Returns 0. Subclasses override this to supply the real layout, as
        // BindCardMallSelectActivity does.
        return 0;
    }

    @Override
    protected void initView() {
        // Runs before the shared views are looked up, so a subclass can bind its wheel and read
        // its intent extras first.
        initBaseView();
        mDefaultBg = R.color.edit_base_wheel_bg;

        cancelView = findViewById(R.id.btn_cancel);
        sureView = findViewById(R.id.btn_sure);
        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        mainLayout = (LinearLayout) findViewById(R.id.layout_main);
        View otherView = findViewById(R.id.view_other);
        otherView.setOnClickListener(this);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.popup_menu_entry);
        animation.setInterpolator(AnimationUtils.loadInterpolator(this,
                android.R.anim.accelerate_decelerate_interpolator));
        mainLayout.startAnimation(animation);
    }

    public void setSelectString(String selectString) {
        this.selectString = selectString;
    }

    /**
     * Keeps the latest wheel choice for onSureClick, then passes it to the subclass hook.
     */
    @Override
    public void onWheelSelectResult(String resultString) {
        selectString = resultString;
        onWheelViewSelectResult(resultString);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the area outside the panel is treated the same as cancel.
            case R.id.view_other:
            case R.id.btn_cancel:
                onBack();
                break;
            case R.id.btn_sure:
                onSureClick();
                break;
            default:
                break;
        }

    }

    /**
     * An empty or null choice is replaced by getDefaultString(). For example, if the wheel never
     * fired, the subclass default is returned under getIntentKey(). The result is set before
     * onBack, so it is in place when the screen finishes.
     */
    public void onSureClick() {
        Intent intent = new Intent();
        if (TextUtils.isEmpty(selectString)) {
            selectString = getDefaultString();
        }
        intent.putExtra(getIntentKey(), selectString);
        setResult(RESULT_OK, intent);
        onBack();
    }

    /**
     * The exit animation runs first. Hiding the panel and finishing are posted to the handler from
     * onAnimationEnd, so they run after the animation callback has returned rather than inside it.
     */
    @Override
    protected void onBack() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.popup_menu_exit);
        animation.setInterpolator(AnimationUtils.loadInterpolator(this,
                android.R.anim.accelerate_decelerate_interpolator));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation paramAnimation) {
            }

            @Override
            public void onAnimationRepeat(Animation paramAnimation) {
            }

            @Override
            public void onAnimationEnd(Animation paramAnimation) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mainLayout.setVisibility(View.GONE);
                        finish();
                    }
                });
            }
        });
        mainLayout.startAnimation(animation);
    }

    /**
     * Routes the back key through the same animated exit.
     */
    @Override
    public void onBackPressed() {
        onBack();
    }

}
