/*
 * Builds a header row holding the title, the saved mall name and a down arrow, and collapses it
 * between 66dp and 42dp. dealTrans takes a height and applies it through the view's FrameLayout
 * params. It maps that height to a fraction from 0 (collapsed) to 1 (expanded), which fades the
 * title out, cross-fades two arrow images, shrinks both texts to 75% and slides the row left.
 * setMallName measures the text widths to compute the slide distances, then reapplies the current
 * height.
 */
package com.cysalix.mixc.fragment.homeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.utils.PreferenceUtils;
import com.cysalix.mixc.utils.ContextHelper;

public class HomeMallView extends RelativeLayout {
    private LinearLayout container;
    private TextView titleView;
    private TextView mallNameView;
    private ImageView arrowOpen;
    private ImageView arrowClose;
    private FrameLayout arrowContainer;
    private FrameLayout.LayoutParams layoutParams;

    /**
     * Pixel bounds for dealTrans heights, set once in initViews. They are public so the scrolling
     * parent can clamp against them.
     */
    public int MAX_HEIGHT;
    public int MIN_HEIGHT;
    /**
     * Starts at MAX_HEIGHT, so the header begins fully expanded.
     */
    private int currentHeight;

    private ContextHelper densityUtil;
    /**
     * How far left the whole row slides at full collapse; it is zero until setMallName runs.
     */
    private int titleShift;
    /**
     * How far left the arrow additionally slides at full collapse, to stay next to the shrunken
     * name.
     */
    private int arrowShift;
    private int paddingStart;
    private int arrowWidth;
    private int arrowMargin;


    public HomeMallView(Context context) {
        super(context);
        initViews();
    }

    public HomeMallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HomeMallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        densityUtil = new ContextHelper(getContext());
        paddingStart = densityUtil.dpToPx(14.0F);
        MIN_HEIGHT = densityUtil.dpToPx(42.0F);
        currentHeight = MAX_HEIGHT = densityUtil.dpToPx(66.0F);
        arrowWidth = densityUtil.dpToPx(7.0F);
        arrowMargin = densityUtil.dpToPx(3.0F);

        int textColor = Color.parseColor("#333333");

        container = new LinearLayout(getContext());
        titleView = new TextView(getContext());
        titleView.setText("Hello，");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        titleView.setTextColor(textColor);
        container.addView(titleView);

        mallNameView = new TextView(getContext());
        mallNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        mallNameView.setTextColor(textColor);
        container.addView(mallNameView);

        arrowContainer = new FrameLayout(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(arrowWidth, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = arrowMargin;
        lp.gravity = Gravity.CENTER;
        lp.topMargin = arrowMargin;
        container.addView(arrowContainer, lp);

        arrowOpen = new ImageView(getContext());
        arrowClose = new ImageView(getContext());
        arrowOpen.setImageResource(R.mipmap.home_down_arrow);
        arrowClose.setAlpha(0f);
        arrowClose.setImageResource(R.mipmap.home_down_arrow_close);
        // The close arrow is added first, so it sits beneath the open arrow. Starting at alpha 0,
        // the two cross-fade in place.
        arrowContainer.addView(arrowClose, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        arrowContainer.addView(arrowOpen, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // -1 is the value of RelativeLayout.TRUE, which centers the row both ways.
        lp1.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        addView(container, lp1);
    }

    public void setMallName() {
        mallNameView.setText(PreferenceUtils.getString(getContext(), "mallName", ""));
        // Widths come from the text paint rather than from layout, so they are valid even before
        // this view has been measured.
        int titleWidth = (int) titleView.getPaint().measureText(titleView.getText().toString());
        int screenWidth = densityUtil.screenWidth;
        int mallNameWidth = (int) mallNameView.getPaint().measureText(mallNameView.getText().toString());
        // The name scales to 75% around its left edge, which trims a quarter of its width off the
        // right side. The arrow must shift left by that same amount.
        arrowShift = (int) (0.25F * mallNameWidth);
        // 商场名字相对标题的偏移
        titleShift = titleWidth + (screenWidth - titleWidth - mallNameWidth - arrowWidth - arrowMargin) / 2 - paddingStart;
        // Reapplies the current height so the new shift values take effect immediately.
        dealTrans(currentHeight);
    }

    public void setMallNameClick(View.OnClickListener listener) {
        container.setOnClickListener(listener);
    }

    public int getCurHeight() {
        return currentHeight;
    }

    /**
     * curTrans is a height in pixels and should stay within MIN_HEIGHT..MAX_HEIGHT; outside that
     * range the fraction leaves 0..1.
     */
    public void dealTrans(int curTrans) {
        currentHeight = curTrans;
        if (layoutParams == null)
            layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.height = curTrans;
        setLayoutParams(layoutParams);

        // Example at 3x density: MIN 126, MAX 198, height 162 gives (162 - 126) / 72 = 0.5.
        float percent = (float) (curTrans - MIN_HEIGHT) / (MAX_HEIGHT - MIN_HEIGHT);

        // The name scales toward its left edge and the title toward its right edge, so the two
        // stay touching as they shrink. Heights read as 0 before layout.
        mallNameView.setPivotX(0);
        mallNameView.setPivotY(mallNameView.getHeight() / 2);
        titleView.setPivotX(titleView.getWidth());
        titleView.setPivotY(titleView.getHeight() / 2);

        titleView.setAlpha(percent);
        // At fraction 0 the row has moved the full titleShift to the left; at 1 it is back in the
        // center.
        container.setTranslationX(-(1 - percent) * titleShift);
        mallNameView.setScaleX(0.75f + 0.25f * percent);
        mallNameView.setScaleY(0.75f + 0.25f * percent);
        titleView.setScaleX(0.75f + 0.25f * percent);
        titleView.setScaleY(0.75f + 0.25f * percent);
        arrowOpen.setAlpha(percent);
        arrowClose.setAlpha(1 - percent);
        arrowContainer.setTranslationX((1 - percent) * -arrowShift);
    }
}
