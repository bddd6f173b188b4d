/*
 * Shows a horizontal row of five star images that display a rating from 0 to 5 as full, half and
 * empty stars. Each star carries its 1-based position as a tag. When clicking is enabled, a tap
 * sets the rating to that position, repaints the row and passes the whole number to the registered
 * listener.
 */
package com.cysalix.mixc.activity.park.parkView;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.y;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysalix.mixc.R;
import com.cysalix.mixc.utils.ContextHelper;

import java.util.ArrayList;

/**
 * description：用于Park模块评价的自定义星星视图控件
 */
public class EvaluateStarView extends LinearLayout{
	// 普通五星显示
	private static final int STAR_COUNT = 5;
	private ArrayList<ImageView> starViews = new ArrayList<>(STAR_COUNT);
	// 屏幕的尺寸辅助类
	private ContextHelper displayUtils;
	// 用于五星可点击的回调事件
	private OnStarClickListener starClickListener;
	// 点击的是第几颗星星
	private float starLevel;
	// 记录星星尺寸
	private int starSize;
	// 星星是否可点
	private boolean starClickable;

	public EvaluateStarView(Context context, @y AttributeSet attrs) {
		super(context, attrs);
		initStars(attrs);
	}

	public EvaluateStarView(Context context, @y AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initStars(attrs);
	}

	private void initStars(@y AttributeSet attrs) {
		displayUtils = new ContextHelper(getContext());
		TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.EvaluateStarView);
		// 第一个属性为星星尺寸
		starSize = attributes.getDimensionPixelOffset(0, displayUtils.dip2px(16.0F));
		attributes.recycle();
		// This must be created before the loop below, because each star is given this listener.
		// Clicks do nothing until setStarClickable(true) is called.
		starItemClickHandler = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (starClickable) {
					starLevel = (Integer) v.getTag();
					setStarLevel(starLevel);
					if (starClickListener != null) {
						starClickListener.onStarClick((int) starLevel);
					}
				}
			}
		};

		int TagMargin = displayUtils.dip2px(3.0F);

		for (int i = 0; i < STAR_COUNT; i++) {
			ImageView star = new ImageView(getContext());
			star.setTag(i+1);
			star.setOnClickListener(starItemClickHandler);
			starViews.add(star);

			// Each star cell is starSize plus a 3dp margin on both sides, and every star after the
			// first also gets a 3dp left margin. At density 2, a 16dp star is 32px tall and 44px
			// wide.
			LayoutParams params = new LayoutParams(starSize + TagMargin + TagMargin, starSize);
			if (i != 0) {
				params.leftMargin = TagMargin;
			}
			addView(star, params);
			star.setImageResource(R.mipmap.park_empty_star);
		}
	}

	/**
	 * 设置五星评级，1~5为点亮几颗星
	 *
	 * @param percent 星星评级，可以为0.0~5.0
	 */
	public void setStarLevel(float percent) {
		// The level is clamped to 0..5. All stars are reset to empty first, so a lower level
		// clears stars that were lit earlier.
		starLevel = percent;

		if (starLevel > STAR_COUNT) {
			starLevel = STAR_COUNT;
		}
		if (starLevel < 0) {
			starLevel = 0;
		}

		for (int i = 0; i < STAR_COUNT; i++) {
			starViews.get(i).setImageResource(R.mipmap.park_empty_star);
		}

		int curStar = (int) starLevel;

		for (int i = 0; i < curStar; i++) {
			starViews.get(i).setImageResource(R.mipmap.park_star);
		}

		// A fractional part lights the next star as half: 3.5 gives three full stars, a half
		// fourth star and an empty fifth.
		if (starLevel - curStar != 0 && curStar < STAR_COUNT) {
			starViews.get(curStar).setImageResource(R.mipmap.park_half_star);
		}
	}

	/**
	 * 获取当前的五星级别
	 */
	public int getCurStarLevel() {
		// Truncates, so a level of 3.5 reports 3.
		return (int) starLevel;
	}

	/**
	 * 设置星星是否可点
	 */
	public void setStarClickable(boolean clickable) {
		this.starClickable = clickable;
	}

	private View.OnClickListener starItemClickHandler;

	/**
	 * 回调接口
	 */
	public interface OnStarClickListener {
		void onStarClick(int count);
	}

	public void setOnStarClickListener(OnStarClickListener listener) {
		this.starClickListener = listener;
	}
}
