/*
 * Shows a short descriptive text framed by decorations: a thin top divider, an 8dp "up" icon at
 * the top left, the text, and an 8dp "down" icon below the text at the right. Each child is built
 * with layout params that copy margin at creation time and chain to the previous child through
 * fixed ids (introd_divider, introd_upimage, introd_text, introd_down_image). setIntroductionText
 * either shows the text or collapses the whole view when the text is empty.
 */
package com.melretec.commonview.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.commonview.R;

public class IntroductionView extends ConstraintLayout {

    public TextView textView;
    public View divider;
    public ImageView upImage;
    public ImageView downImage;
    /**
     * A shared inset in pixels that is copied into each child's params when the child is created,
     * so changing it later does not move existing children.
     */
    public int margin = 0;

    public IntroductionView(Context context) {
        super(context);
        initViews(context);
    }

    public final void initDivider(Context context) {
        divider = new View(context);
        divider.setBackgroundColor(ResourceUtils.getColor(context, R.color.color_dedede));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 0.5f));
        layoutParams.topToTop = 0;
        // Applies the same inset on the top, left and right.
        layoutParams.topMargin = layoutParams.leftMargin = layoutParams.rightMargin = margin;
        divider.setLayoutParams(layoutParams);
        divider.setId(R.id.introd_divider);
    }

    public final void initDownImage(Context context) {
        downImage = new ImageView(context);
        downImage.setImageResource(R.mipmap.icon_brand_des_down);
        LayoutParams layoutParams = new LayoutParams(ScreenUtils.dp2px(context, 8.0f), ScreenUtils.dp2px(context, 8.0f));
        layoutParams.rightToRight = 0;
        layoutParams.rightMargin = margin;
        // Refers to the text id before the text view exists. ConstraintLayout resolves ids at
        // layout time, so only the final set of added children matters, not the order they were
        // created in.
        layoutParams.topToBottom = R.id.introd_text;
        downImage.setLayoutParams(layoutParams);
        downImage.setId(R.id.introd_down_image);
    }

    public final void initTextView(Context context) {
        textView = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        layoutParams.topToBottom = R.id.introd_upimage;
        layoutParams.leftToLeft = 0;
        // The text uses fixed 23dp side insets that do not depend on margin.
        layoutParams.rightMargin = ScreenUtils.dp2px(context, 23.0f);
        layoutParams.leftMargin = ScreenUtils.dp2px(context, 23.0f);
        layoutParams.rightToRight = 0;
        textView.setLayoutParams(layoutParams);
        // setTextSize with a plain number takes the value in sp.
        textView.setTextSize(11);
        textView.setTextColor(ResourceUtils.getColor(context, R.color.color_999999));
        textView.setId(R.id.introd_text);
    }

    public final void initUpImage(Context context) {
        upImage = new ImageView(context);
        upImage.setImageResource(R.mipmap.icon_brand_des_up);
        LayoutParams lp = new LayoutParams(ScreenUtils.dp2px(context, 8.0f), ScreenUtils.dp2px(context, 8.0f));
        lp.leftToLeft = 0;
        lp.leftMargin = lp.topMargin = margin;
        lp.topToBottom = R.id.introd_divider;
        upImage.setLayoutParams(lp);
        upImage.setId(R.id.introd_upimage);
    }

    public final void initViews(Context context) {
        // Read before any init call, because every child copies it into its layout params.
        margin = ResourceUtils.getDimension(context,R.dimen.d_14);
        initDivider(context);
        initDownImage(context);
        initUpImage(context);
        initTextView(context);
        // The children are created before clearing, so a repeated initViews replaces the old ones;
        // they are then added from top to bottom.
        removeAllViews();
        addView(divider);
        addView(upImage);
        addView(textView);
        addView(downImage);
    }

    /**
     * A null or empty text hides the whole view; any earlier text stays in textView.
     */
    public void setIntroductionText(String text) {
        if (!TextUtils.isEmpty(text)) {
            setVisibility(VISIBLE);
            textView.setText(text);
        } else {
            setVisibility(GONE);
        }
    }

    public IntroductionView(Context context, AttributeSet attrs) {
        super(context,attrs);
        initViews(context);
    }

    public IntroductionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        initViews(context);
    }
}
