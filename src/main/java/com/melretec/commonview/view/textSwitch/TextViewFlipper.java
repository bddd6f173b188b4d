/*
 * Cycles a list of TextModel items one at a time through a TextFlipperAdapter, with a short
 * slide-up-and-fade transition between items. Every constructor goes through the three-argument
 * one, which reads colour and size into a TextStyleModel and then installs the in/out animators.
 * The same textStyle instance is handed to the adapter, so setChildColor and later setData calls
 * both work on shared state.
 */
package com.melretec.commonview.view.textSwitch;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterViewFlipper;

import com.cysalix.lib.utils.ScreenUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.TextFlipperAdapter;
import com.melretec.basecommonlib.model.TextModel;
import com.melretec.commonview.R;
import com.melretec.commonview.view.textSwitch.model.TextStyleModel;

import java.util.List;

public class TextViewFlipper extends AdapterViewFlipper {
    public static final String DEFAULT_ITEM_TEXT_COLOR = "#7Dffffff";
    public static final int DEFAULT_ITEM_TEXT_SIZE = 14;
    public int itemTextColor;
    public int itemTextSize;
    /**
     * Shared with the adapter created in setData; a colour set here before setData is picked up
     * when that adapter is built.
     */
    public TextStyleModel textStyle = new TextStyleModel();

    public TextFlipperAdapter adapter;

    public TextViewFlipper(@NonNull Context context) {
        this(context, null);
    }

    public TextViewFlipper(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Every constructor ends in the three-argument constructor, so attribute reading and
        // animation setup always run.
        this(context, attrs, -1);
    }

    public TextViewFlipper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
        setupAnimations();
    }

    public final void setupAnimations() {
        // The first item appears without the in-animation.
        setAnimateFirstView(false);

        // Three evenly spaced keyframes: over the first 75 ms of 150 the incoming item stays 16dp
        // low and invisible, then in the last 75 ms it rises to 0 and fades in. Meanwhile the
        // outgoing item, below, moves up 16dp and fades out over the full 150 ms.
        PropertyValuesHolder pvhTy1 = PropertyValuesHolder.ofFloat("translationY", ScreenUtils.dp2px(16.0F), ScreenUtils.dp2px(16.0F), 0.0F);
        PropertyValuesHolder pvhTA1 = PropertyValuesHolder.ofFloat("alpha", 0F, 0F, 1F);
        ObjectAnimator objectAnimatorIn = ObjectAnimator.ofPropertyValuesHolder(this, pvhTy1, pvhTA1);
        objectAnimatorIn.setDuration(150);
        setInAnimation(objectAnimatorIn);

        PropertyValuesHolder pvhTy2 = PropertyValuesHolder.ofFloat("translationY", 0.0F, -ScreenUtils.dp2px(16.0F));
        PropertyValuesHolder pvhTA2 = PropertyValuesHolder.ofFloat("alpha", 1F, 0F);
        ObjectAnimator objectAnimatorOut = ObjectAnimator.ofPropertyValuesHolder(this, pvhTy2, pvhTA2);
        objectAnimatorOut.setDuration(150);
        setOutAnimation(objectAnimatorOut);
    }

    public final void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.text_view_flipper, defStyleAttr, 0);

        itemTextColor = ta.getColor(R.styleable.text_view_flipper_item_text_color, Color.parseColor(DEFAULT_ITEM_TEXT_COLOR));
        // Read in pixels; the fallback is 14dp converted to pixels.
        itemTextSize = ta.getDimensionPixelSize(R.styleable.text_view_flipper_item_text_size, ScreenUtils.dp2px(14.0F));

        textStyle.setTextColor(itemTextColor);
        textStyle.setTextSize(itemTextSize);

        ta.recycle();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // Always returns true, so every touch, including ACTION_DOWN, is taken by the flipper and
        // not passed on to its parent.
        super.onTouchEvent(ev);
        return true;
    }

    /**
     * Before setData there is no adapter, and only textStyle changes.
     */
    public void setChildColor(int textColor) {
        textStyle.setTextColor(textColor);
        if (adapter != null) {
            adapter.setTextStyle(textStyle);
        }
    }

    public void setData(List<TextModel> texts) {
        // The adapter is created once; later calls only swap its text list and keep the same
        // textStyle.
        if (adapter == null) {
            adapter = new TextFlipperAdapter(getContext(), texts, textStyle);
            setAdapter(adapter);
        } else {
            adapter.setTexts(texts);
        }
    }
}
