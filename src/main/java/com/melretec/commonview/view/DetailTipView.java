/*
 * Stacks a product-notice section vertically: an inflated title row, body text below it, and a
 * 10dp coloured band below the body as a separator. The children are tied together by fixed
 * resource ids (tip_title, tip_content), so each later child's top constraint depends on the id of
 * the child above it. setTipData fills the title and body, or collapses the whole section when
 * there is no body text.
 */
package com.melretec.commonview.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.commonview.R;

/**
 * 商品详情，商品须知模块
 *
 */
public class DetailTipView extends ConstraintLayout {

    /**
     * Holds the TextView found inside the inflated title layout, not the inflated root itself.
     */
    public TextView titleView;

    public TextView contentView;

    public DetailTipView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Full width with wrap-content height, placed below the title with a d_20 top margin and d_14
     * side margins; d_7 is added as extra line spacing on top of the normal 1.0 multiplier.
     */
    public final void initContentView(Context context) {
        contentView = new TextView(context);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(-1, -2);
        lp.topToBottom = R.id.tip_title;
        int d14 = R.dimen.d_14;
        lp.leftMargin = ResourceUtils.getDimension(context, d14);
        lp.rightMargin = ResourceUtils.getDimension(context, d14);
        lp.topMargin = ResourceUtils.getDimension(context, R.dimen.d_20);
        contentView.setLayoutParams(lp);
        contentView.setId(R.id.tip_content);
        contentView.setLineSpacing(ResourceUtils.getDimension(context, R.dimen.d_7), 1.0f);
        addView(contentView);
    }

    public final void initDividerView(Context context) {
        View view = new View(context);
        // The band is full width and 10dp high, placed d_20 below the body text.
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(-1, ScreenUtils.dp2px(context, 10.0f));
        lp.topToBottom = R.id.tip_content;
        lp.topMargin = ResourceUtils.getDimension(context, R.dimen.d_20);
        view.setLayoutParams(lp);
        view.setBackgroundColor(ResourceUtils.getColor(context, R.color.color_f4f5fa));
        view.setId(R.id.tip_divider);
        addView(view);
    }

    /**
     * Builds a short 19dp by 2.5dp bar that is centred horizontally by constraining both of its
     * sides to the parent, placed d_7 below the title.
     */
    public final void initTitleTipView(Context context) {
        View view = new View(context);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ScreenUtils.dp2px(context, 19.0f), ScreenUtils.dp2px(context, 2.5f));
        lp.topToBottom = R.id.tip_title;
        lp.leftToLeft = 0;
        lp.rightToRight = 0;
        lp.topMargin = ResourceUtils.getDimension(context, R.dimen.d_7);
        view.setLayoutParams(lp);
        view.setBackgroundColor(ResourceUtils.getColor(context, R.color.color_d4d4d4));
        view.setId(R.id.tip_title_tip);
        addView(view);
    }

    public final void initTitleView(Context context) {
        // Inflated with no parent, so the layout's root params are not applied; explicit
        // ConstraintLayout params are set below instead.
        View titleView = LayoutInflater.from(context).inflate(R.layout.view_good_detail_title, null);
        // The root gets tip_title so the body text can anchor below it.
        titleView.setId(R.id.tip_title);
        this.titleView = (TextView) titleView.findViewById(R.id.tv_introduce_tip);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(-1, -2);
        lp.topToTop = 0;
        lp.leftToLeft = 0;
        lp.rightToRight = 0;
        titleView.setLayoutParams(lp);
        addView(titleView);
    }

    public final void initViews(Context context) {
        // Clearing first means a second call to initViews rebuilds the children rather than adding
        // duplicates.
        removeAllViews();
        initTitleView(context);
        initContentView(context);
        initDividerView(context);
    }

    /**
     * An empty or null tipContent hides the section even when title is set. The title itself is
     * not checked, so an empty title just shows a blank title row.
     */
    public void setTipData(String title, String tipContent) {
        if (TextUtils.isEmpty(tipContent)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            this.titleView.setText(title);
            contentView.setText(tipContent);
        }
    }

    public DetailTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DetailTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
}
