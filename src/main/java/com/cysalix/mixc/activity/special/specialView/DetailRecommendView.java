/*
 * Base for a collapsible block of recommendation items laid out inside a FrameLayout by top and
 * left margins. setRecommends shows at most getMinDisplayCount items and, below them, a "more" tip
 * placed at getCurContentHeight; tapping the tip appends the remaining items. Item views are
 * pooled: clearViews moves in-use views to mSaveItemView, and getItemView takes from there before
 * inflating. Subclasses supply the layout, the minimum count, per-item binding with positions, and
 * the content height.
 */
package com.cysalix.mixc.activity.special.specialView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.x;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.model.SpecialDetailRecommendModel;
import com.cysalix.mixc.utils.PublicMethod;

import java.util.ArrayList;
import java.util.List;

public abstract class DetailRecommendView extends FrameLayout implements View.OnClickListener {
    protected List<SpecialDetailRecommendModel> recommendModels;
    /**
     * True when every item fits in the minimum count; the "more" tip is then hidden.
     */
    protected boolean isOpenMode = false;
    private TextView moreTextView;
    /**
     * Pool of detached item views kept for reuse; mUsingItemView holds the views currently added.
     */
    protected ArrayList<View> mSaveItemView = new ArrayList<>(10);
    protected ArrayList<View> mUsingItemView = new ArrayList<>(10);
    protected int screenW;

    public DetailRecommendView(@x Context context, List<SpecialDetailRecommendModel> recommendModels) {
        super(context);
        this.recommendModels = recommendModels;
        initMoreView();
    }

    private void initMoreView() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        // Subclasses use screenW to size their items.
        screenW = displayMetrics.widthPixels;

        moreTextView = new TextView(getContext());
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.special_down_arrow);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        moreTextView.setText(R.string.special_detail_recommend_open_tip);
        moreTextView.setCompoundDrawables(null, null, drawable, null);
        // Converts 6 dp to pixels with the screen density.
        moreTextView.setCompoundDrawablePadding((int) (6 * displayMetrics.density));
        moreTextView.setPadding(50, 10, 50, 10);
        moreTextView.setTextColor(Color.parseColor("#999999"));
        moreTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        moreTextView.setOnClickListener(this);
    }

    public void setRecommends(List<SpecialDetailRecommendModel> recommends) {
        this.recommendModels = recommends;
        clearViews();
        // A null or empty list hides the whole view.
        if (recommendModels == null || recommendModels.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // Shows the smaller of the minimum and the list size; a minimum of 2 with 5 items
            // gives 2.
            int count = getCurMinCount();
            isOpenMode = false;
            if (recommendModels.size() <= getMinDisplayCount()) {
                isOpenMode = true;
            }
            for (int i = 0; i < count; i++) {
                View childView = getItemView();
                mUsingItemView.add(childView);
                // onClick reads the tag as an index into recommendModels.
                childView.setTag(Integer.valueOf(i));
                childView.setOnClickListener(this);
                bindView(childView, i, recommends.get(i));
                addView(childView);
            }
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The tip sits below the shown items because its top margin equals their total height.
            layoutParams.topMargin = getCurContentHeight(count);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            addView(moreTextView, layoutParams);
            moreTextView.setVisibility(isOpenMode ? GONE : VISIBLE);
        }
    }

    protected int getCurMinCount() {
        return recommendModels == null ? 0 : (getMinDisplayCount() < recommendModels.size() ? getMinDisplayCount() : recommendModels.size());
    }

    private View getItemView() {
        if (mSaveItemView.size() > 0) {
            return mSaveItemView.remove(0);
        }
        // Inflates with this view as parent so layout params are built, but does not attach the
        // view.
        return LayoutInflater.from(getContext()).inflate(getLayoutId(), this, false);
    }

    protected void clearViews() {
        // In-use views go back to the pool before removal, so the next setRecommends reuses them.
        mSaveItemView.addAll(mUsingItemView);
        mUsingItemView.clear();
        removeAllViews();
    }

    @Override
    public void onClick(View v) {
        if (moreTextView.equals(v)) {
            if (!isOpenMode) {
                isOpenMode = false;
                int count = getCurMinCount();
                moreTextView.setVisibility(GONE);
                // Appends the items past the initial count; for example, 5 items with a minimum of
                // 2 adds indices 2, 3 and 4.
                for (int i = count; i < recommendModels.size(); i++) {
                    View childView = getItemView();
                    mUsingItemView.add(childView);
                    childView.setTag(Integer.valueOf(i));
                    childView.setOnClickListener(this);
                    bindView(childView, i, recommendModels.get(i));
                    addView(childView);
                }
            }
        } else {
            // Any click not on the tip is an item; its tag gives the position, and the recommend's
            // url is passed to PublicMethod.onCustomClick.
            int pos = (Integer) v.getTag();
            SpecialDetailRecommendModel recommend = recommendModels.get(pos);
            PublicMethod.onCustomClick(getContext(), recommend.getUrl());
        }
    }

    protected abstract int getLayoutId();

    protected abstract int getMinDisplayCount();

    protected abstract void bindView(View view, int pos, SpecialDetailRecommendModel model);

    /**
     * Returns the pixel height of the items shown, used as the tip's top margin.
     */
    protected abstract int getCurContentHeight(int openCount);
}
