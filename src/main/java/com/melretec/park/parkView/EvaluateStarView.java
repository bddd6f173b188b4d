/*
 * Row of five star images that shows a rating and can also take one by tap. initViews reads the
 * star height attribute, builds the stars with one shared click listener and starts them all
 * empty. setStarLevel clamps the level to 0–5 and redraws full, half and empty stars. When
 * starClickable is on, a tap sets a whole level from the star's tag and passes it to the listener.
 */
package com.melretec.park.parkView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysalix.lib.utils.ScreenUtils;
import androidx.annotation.Nullable;
import com.melretec.park.R;

import java.util.ArrayList;

/**
 * 评价星级显示
 */

public class EvaluateStarView extends LinearLayout {

    public static final int STAR_COUNT = 5;
    /**
     * The stars are held in layout order, and setStarLevel indexes them by position.
     */
    public ArrayList<ImageView> starViews = new ArrayList<>(STAR_COUNT);
    public int starHeight; // 星星的高度
    public boolean starClickable;
    public View.OnClickListener clickListener;

    public float starLevel;
    public OnStarLevelChangedListener onStarClickListener;

    public interface OnStarLevelChangedListener {
        void onStarLevelChanged(int starLevel);
    }


    public EvaluateStarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public EvaluateStarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    public final void initViews(@Nullable AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EvaluateStarView);
        // The height falls back to 15dp when the layout does not set star_height, and the
        // TypedArray is recycled right after this single read.
        starHeight = typedArray.getDimensionPixelOffset(R.styleable.EvaluateStarView_star_height, ScreenUtils.dp2px(15f));
        typedArray.recycle();

        clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (starClickable) {
                    // Tags run from 1 to 5, so tapping the third star sets level 3. Taps are
                    // ignored while starClickable is false, which is its default.
                    starLevel = (int) v.getTag();
                    setStarLevel(starLevel);

                    if (onStarClickListener != null) {
                        onStarClickListener.onStarLevelChanged((int) starLevel);
                    }
                }

            }
        };

        int margin = ScreenUtils.dp2px(1.5f);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView starImage = new ImageView(getContext());
            starImage.setTag(i + 1);
            starImage.setOnClickListener(clickListener);
            starViews.add(starImage);
            // Each star is as tall as starHeight and wider by two margins. Only stars after the
            // first get a left margin, so the row has no leading gap.
            LayoutParams params = new LayoutParams(starHeight + margin + margin, starHeight);
            if (i != 0) {
                params.leftMargin = margin;
            }
            addView(starImage, params);

            starImage.setImageResource(R.mipmap.park_empty_star);
        }
    }

    /**
     * 获取当前评价的等级
     * 如有半颗星，则会向下取整。比如3.5分，则会忽略0.5的小数部分
     *
     * @return 0~5
     */
    public int getCurStarLevel() {
        return (int) starLevel;
    }

    public void setOnStarClickListener(OnStarLevelChangedListener onStarClickListener) {
        this.onStarClickListener = onStarClickListener;
    }

    public void setStarClickable(boolean starClickable) {
        this.starClickable = starClickable;
    }

    public void setStarLevel(float starLevel) {
        this.starLevel = starLevel;
        // Clamping acts on the field, so 7 becomes 5 and -1 becomes 0 before any drawing.
        if (starLevel > STAR_COUNT) {
            this.starLevel = STAR_COUNT;
        }
        if (this.starLevel < 0) {
            this.starLevel = 0;
        }
        // All stars are reset to empty first, so a lower level clears stars that a higher level
        // had lit.
        for (int i = 0; i < STAR_COUNT; i++) {
            starViews.get(i).setImageResource(R.mipmap.park_empty_star);
        }
        final int fullStarCount = (int) this.starLevel;
        for (int i = 0; i < fullStarCount; i++) {
            starViews.get(i).setImageResource(R.mipmap.park_star);
        }

        // A fraction adds one half star after the full ones; for example, 3.5 gives three full
        // stars and a half star at index 3. The count check keeps that index within the five
        // stars.
        if (this.starLevel - fullStarCount != 0 && fullStarCount < STAR_COUNT) {
            starViews.get(fullStarCount).setImageResource(R.mipmap.park_half_star);
        }
    }
}
