/*
 * A container that shows only part of its content until its pull bar is tapped. It inflates a
 * layout holding an ExpandableLayout with an inner container and a pull bar. Callers add rows to
 * the inner container, then call setFirstShowNum, which turns a row count into an expansion
 * fraction. Tapping the bar expands fully and, when hideArrowOnExpand is set, hides the bar.
 */
package com.melretec.basecommonlib.view.expandableLayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import com.melretec.basecommonlib.R;

/**
 * @describe 一个带有箭头控件的可控制显示比例的容器
 */

public class ExpandRatioWithArrowLayout extends LinearLayout {

    public ExpandableLayout expandableLayout;
    public LinearLayout innerContainer;
    public LinearLayout pullContainer;
    public TextView pullDownText;
    public TextView pullDownIcon;
    /**
     * When true, reaching full expansion, by tap or by setFirstShowNum, also hides the pull bar.
     */
    public boolean hideArrowOnExpand = true;

    public ExpandRatioWithArrowLayout(Context context) {
        this(context, null);
    }

    public ExpandRatioWithArrowLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ExpandRatioWithArrowLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews must run first, because initListeners attaches its click handler to the pull
        // bar that initViews looks up.
        initViews();
        initListeners();
    }

    /**
     * 将View添加到内部容器
     */
    public void addContentView(View view) {
        innerContainer.addView(view);
    }

    public void clearInnerViews() {
        innerContainer.removeAllViews();
    }

    /**
     * 创建优惠信息条目View
     */
    public View createInfoItem(String url) {
        View view = inflate(getContext(), R.layout.item_pay_discount_info, null);
        TextView contentText = (TextView) view.findViewById(R.id.item_pay_discount_info_content);
        // A null or empty string leaves the text the layout defines.
        if (!TextUtils.isEmpty(url)) {
            contentText.setText(url);
        }
        return view;
    }

    /**
     * Besides showing the bar, this empties the inner container, so rows added before this call
     * are lost.
     */
    public void showPullContainer() {
        pullContainer.setVisibility(View.VISIBLE);
        this.clearInnerViews();
    }

    public ExpandableLayout getExpandableLayout() {
        return expandableLayout;
    }

    public void initListeners() {
        pullContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expandableLayout.setExpansion(1f);
                if (hideArrowOnExpand) {
                    pullContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    public void initViews() {
        View view = inflate(getContext(), R.layout.layout_expand_ratio, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        expandableLayout = (ExpandableLayout) view.findViewById(R.id.layout_expand_layout_expand_layout);
        innerContainer = (LinearLayout) view.findViewById(R.id.expand_layout_inner_container);
        pullContainer = (LinearLayout) view.findViewById(R.id.layout_expand_layout_pull_container);
        pullDownText = (TextView) view.findViewById(R.id.layout_expand_layout_pull_down_text);
        pullDownIcon = (TextView) view.findViewById(R.id.layout_expand_layout_pull_down_icon);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 控制展开显示多少的比例
     */
    public void setExpandShowPart(float part) {
        expandableLayout.setExpansion(part);
    }

    public void setExpandableLayout(ExpandableLayout expandableLayout) {
        this.expandableLayout = expandableLayout;
    }

    /**
     * 控制初始显示数量
     */
    public void setFirstShowNum(float firstShowNum) {
        // Read as a float so the division below is fractional: showing 2 of 5 rows gives 2 / 5 =
        // 0.4, while 5 or more of 5 gives full expansion. A count of 0 returns without changing
        // the expansion, and an empty container with a positive count expands fully, since any
        // positive number is at least 0.
        float childCount = innerContainer.getChildCount();
        if (firstShowNum == 0) {
            return;
        }

        if (firstShowNum >= childCount) {
            setExpandShowPart(1f);
            if (hideArrowOnExpand) {
                pullContainer.setVisibility(View.GONE);
            }
        } else {
            setExpandShowPart(firstShowNum / childCount);
        }
    }
}
