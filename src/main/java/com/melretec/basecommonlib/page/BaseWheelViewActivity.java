/*
 * Base screen for a bottom picker: it inflates a subclass layout into a fixed frame, slides the
 * panel in, keeps the label the wheel reports, and on confirm returns that label as an activity
 * result. Subclasses supply the content layout, the wheel setup, the result key and a fallback
 * value. Cancel, a tap outside the panel and the back key all go through onBack. onBack plays the
 * exit animation and finishes the activity only when that animation ends.
 */
package com.melretec.basecommonlib.page;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cysalix.lib.activity.BaseLibActivity;
import com.cysalix.lib.view.pickerview.CustomWheelView;
import com.melretec.basecommonlib.R;

public abstract class BaseWheelViewActivity extends BaseLibActivity implements CustomWheelView.CustomWheelSelectListener, View.OnClickListener {

    public View cancelButton;
    public View sureButton;
    public LinearLayout mainLayout;
    public FrameLayout contentLayout;
    /**
     * Holds the last label from the wheel or from setSelectString; when it is null or empty,
     * returnSelectResult falls back to getDefaultSelectString.
     */
    public String selectString;

    @Override
    public void onWheelSelectResult(String wheelLabel) {
        // Stored before onSelected runs, so the subclass callback already sees the new value and
        // may replace it through setSelectString.
        selectString = wheelLabel;
        onSelected(wheelLabel);
    }

    public static LinearLayout getMainLayout(BaseWheelViewActivity activity) {
        return activity.mainLayout;
    }

    /**
     * One Handler shared by every instance of this class; it is used only to post the finish step
     * after the exit animation.
     */
    public static Handler handler = new Handler();

    static Handler getHandler() {
        return handler;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_base_wheel_view;
    }

    @Override
    public void initView() {
        // Order matters: setupViews fills the view fields and inflates the content layout, so the
        // subclass can find its wheel inside contentLayout.
        setupViews();
        setupWheelView();
    }

    private void setupViews() {
        setDeFaultBg(R.color.edit_base_wheel_bg, 0);
        cancelButton = $(R.id.btn_cancel);
        sureButton = $(R.id.btn_sure);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        mainLayout = (LinearLayout) $(R.id.layout_main);
        View otherView = $(R.id.view_other);
        contentLayout = (FrameLayout) $(R.id.layout_wheelview_content);
        // Inflated with no parent, so layout parameters declared on the content root are not
        // applied when it is added to the frame.
        View contentView = LayoutInflater.from(this).inflate(getContentLayoutId(), null);
        contentLayout.addView(contentView);
        // The area outside the panel is clickable, and onClick treats it like cancel.
        otherView.setOnClickListener(this);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.popup_menu_entry);
        Interpolator interpolator = AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);
        animation.setInterpolator(interpolator);
        // Only mainLayout animates on entry, and onBack animates the same view on exit.
        mainLayout.startAnimation(animation);
    }

    /**
     * 返回结果到调用页签
     */
    public void returnSelectResult() {
        Intent intent = new Intent();
        // If the wheel never reported a label, selectString is still null; for example, a subclass
        // default of "A" is then sent under getResultKey() with RESULT_OK.
        if (TextUtils.isEmpty(selectString)){
            selectString = getDefaultSelectString();
        }
        intent.putExtra(getResultKey(), selectString);
        setResult(RESULT_OK, intent);
        // The result is set before the exit animation starts, so it is already in place when
        // finish runs at the animation's end.
        onBack();
    }

    public void setSelectString(String s){
        selectString = s;
    }

    /**
     * 获取选择结果的要返回的Key
     */
    public abstract String getResultKey();

    /**
     * 配置选择功能（放在了initViews之后，在initViews执行之前获取不到子控件）
     */
    public abstract void setupWheelView();

    /**
     * 获取要在内容区域展示的布局
     */
    public abstract int getContentLayoutId();

    /**
     * 获取默认的选择结果
     */
    public abstract String getDefaultSelectString();

    @Override
    public boolean reduceLayout() {
        return true;
    }

    @Override
    public boolean needSwipe() {
        return false;
    }

    public abstract void onSelected(String wheelLabel);

    @Override
    public void onBack() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.popup_menu_exit);
        Interpolator interpolator = AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);
        animation.setInterpolator(interpolator);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation paramAnimation) {

            }

            @Override
            public void onAnimationRepeat(Animation paramAnimation) {

            }

            @Override
            public void onAnimationEnd(Animation paramAnimation) {
                // Hiding the panel and finishing are posted to run after the animation callback
                // returns, not inside it.
                getHandler().post(new Runnable() {
                    public void run() {
                        getMainLayout(BaseWheelViewActivity.this).setVisibility(View.GONE);
                        finish();
                    }

                });
            }
        });
        mainLayout.startAnimation(animation);

    }

    @Override
    public void onBackPressed() {
        // The back key takes the same animated exit instead of finishing at once.
        onBack();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // view_other and btn_cancel close without setting a result, btn_sure returns the
        // selection, and any other id is ignored.
        if (id != R.id.view_other && id != R.id.btn_cancel) {
            if (id == R.id.btn_sure) {
                returnSelectResult();
            }
        } else {
            onBack();
        }
    }
}
