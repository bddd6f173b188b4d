/*
 * Title bar that inflates a fixed layout with a back button, a centred title and a right image
 * button, and forwards taps on the two buttons to an optional TitleBarListener. The right button
 * can be switched off through its alpha. setRightBtnAlpha records whether it is clickable, and the
 * click handler checks that flag before calling the listener.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.view.CustomClickListener;
import androidx.annotation.Nullable;
import com.cysalix.mixc.ugc.R;
import androidx.annotation.NonNull;

/**
 * 普通的titlebar
 */

public class UGCNormalTitleBar extends FrameLayout {


    public TitleBarListener titleBarListener;

    public TextView titleText;

    public ImageView rightButton;
    /**
     * Cleared by setRightBtnAlpha when the button is nearly transparent. While it is false, taps
     * on the right button are ignored.
     */
    public boolean rightBtnEnabled = true;

    public UGCNormalTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public UGCNormalTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UGCNormalTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }


    public final void initView() {


        View titlebarView = View.inflate(getContext(), R.layout.layout_title_bar_normal, null);
        addView(titlebarView);

        View backBtn = findViewById(R.id.titlebar_back);
        titleText = findViewById(R.id.titlebar_title);
        rightButton = findViewById(R.id.titlebar_right_btn);

        // The listener is read at click time, so it may be set after construction.
        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(titleBarListener!=null){
                    titleBarListener.onBackClick();
                }
            }
        });

        rightButton.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!rightBtnEnabled) {
                    return;
                }
                if(titleBarListener!=null){
                    titleBarListener.onRightBtnClick();
                }
            }
        });


    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setCenterText(String text){
        titleText.setText(text);
    }

    public void setCenterTextAlpha(float alpha){
        titleText.setAlpha(alpha);
    }


    /**
     * An alpha at or below 0.01 disables taps and anything higher enables them. For example, 0.005
     * disables the button and 0.3 enables it. The alpha is applied in both cases.
     */
    public void setRightBtnAlpha(float alpha) {
        if (Float.compare(alpha, 0.01f) <= 0) {
            rightBtnEnabled = false;
        } else {
            rightBtnEnabled = true;
        }
        rightButton.setAlpha(alpha);
    }

    public void setRightBtnRes(int resId) {
        this.rightButton.setImageResource(resId);
    }

    public void setTitleBarListener(TitleBarListener titleBarListener) {
        this.titleBarListener = titleBarListener;
    }


    /**
     * Empty default bodies let a subclass override only the callback it needs.
     */
    public abstract static class TitleBarListener {

        public void onBackClick() {

        }

        public void onRightBtnClick() {

        }
    }

}
