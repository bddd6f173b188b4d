/*
 * Extends a TextView so that text longer than maxCollapsedLines is shown capped at that many
 * lines, and a tap toggles between capped and full height with a height animation. onMeasure
 * measures the text twice, once without a limit and once with the cap while collapsed, stores both
 * heights and decides canExpand. onClick flips collapsed and runs a HeightAnimation from the
 * current height to the stored target, keeping animating true so that onMeasure stops remeasuring
 * meanwhile. When needArrow is set, padding is reserved once and onDraw paints the expand or
 * collapse drawable in that space. New text returns the view to the collapsed state.
 */
package com.melretec.commonview.expandTextView;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.commonview.R;

/**
 * 可伸缩的TextView，适用于长文本显示展开与收缩
 */
public class ExpandTextView extends AppCompatTextView implements View.OnClickListener {

    /**
     * Default animation length in milliseconds, passed to Animation.setDuration.
     */
    public static final int DEFAULT_ANIM_DURATION = 300;
    /**
     * Alpha the view drops to when an animation starts, before HeightAnimation ramps it back
     * toward 1.
     */
    public static final float DEFAULT_ALPHA_START = 0.7f;
    //默认折叠的lines
    public int maxCollapsedLines = 8;
    //是否处于折叠状态
    public boolean collapsed = true;
    //展开折叠动画是否在执行
    public boolean animating = false;
    //是否超过最大行数
    public boolean canExpand = true;
    /**
     * Measured height with the line cap applied, stored by onMeasure while collapsed; onClick
     * animates to it when collapsing.
     */
    public int expandedHeight;
    /**
     * Full text height with no line cap, taken from calcTextHeight in onMeasure; onClick animates
     * to it when expanding.
     */
    public int collapsedHeight;
    public int animDuration;
    public float alphaStart;
    public ExpandStateListener expandStateListener;
    /**
     * Set from expandDrawable's width when needArrow is on, and added to the right padding for
     * POSITION_END.
     */
    public int arrowWidth = 0;
    public Drawable expandDrawable, collapseDrawable;
    public static final int ALIGN_BOTTOM = 0;
    public static final int ALIGN_TOP = 1;
    public static final int ALIGN_CENTER = 2;
    public int arrowAlign = ALIGN_BOTTOM;//指示器对齐方式 0 底部 1 顶部 2 居中

    public static final int POSITION_END = 0;
    public static final int POSITION_BOTTOM = 1;
    public int arrowPosition = POSITION_END;//指示图标位置  0 行末 1 文字下方

    public boolean needArrow = false;//是否显示默认图标
    public int arrowPadding = 0;//指示器偏移
    /**
     * Guards the padding added in onMeasure, so repeated measure passes do not keep growing it.
     */
    public boolean paddingApplied = false;//是否添加padding
    /**
     * Same value as View.GONE, and compared against getVisibility in onMeasure.
     */
    public static final int VIEW_GONE = 8;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView, defStyle, 0);
        // Each attribute falls back to the matching field default, and arrowPadding defaults to
        // 2dp converted to pixels.
        maxCollapsedLines = typedArray.getInt(R.styleable.ExpandTextView_maxCollapsedLines, 8);
        animDuration = typedArray.getInt(R.styleable.ExpandTextView_animDuration, DEFAULT_ANIM_DURATION);
        alphaStart = typedArray.getFloat(R.styleable.ExpandTextView_animAlphaStart, DEFAULT_ALPHA_START);
        expandDrawable = typedArray.getDrawable(R.styleable.ExpandTextView_expandDrawable);
        collapseDrawable = typedArray.getDrawable(R.styleable.ExpandTextView_collapseDrawable);
        arrowAlign = typedArray.getInteger(R.styleable.ExpandTextView_arrowAlign, 0);
        arrowPosition = typedArray.getInteger(R.styleable.ExpandTextView_arrowPosition, 0);
        arrowPadding = (int) typedArray.getDimension(R.styleable.ExpandTextView_arrowPadding, ScreenUtils.dp2px(context, 2.0f));
        needArrow = typedArray.getBoolean(R.styleable.ExpandTextView_needArrow, false);

        typedArray.recycle();
        // Missing drawables fall back to the bundled icons, so onClick and onDraw can use both
        // without null checks.
        if (expandDrawable == null) {
            expandDrawable = getDrawableCompat(getContext(), R.mipmap.ic_expand_small_holo_light);
        }
        if (collapseDrawable == null) {
            collapseDrawable = getDrawableCompat(getContext(), R.mipmap.ic_collapse_small_holo_light);
        }
        setClickable(true);
        // The view handles its own clicks, which is what makes a tap toggle the state.
        setOnClickListener(this);
    }

    public int getmMaxCollapsedLines() {
        return this.maxCollapsedLines;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void setViewAlpha(View view, float alpha) {
        if (isHoneycombOrLater()) {
            view.setAlpha(alpha);
        } else {
            // Before Honeycomb View has no setAlpha, so a zero-length AlphaAnimation with
            // fill-after holds the alpha instead.
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            view.startAnimation(alphaAnimation);
        }
    }

    public final Drawable getDrawableCompat(Context context, @DrawableRes int id) {
        final Resources resources = context.getResources();
        if (isThemeDrawableSupported()) {
            final Resources.Theme theme = context.getTheme();
            // From Lollipop, the theme-aware overload resolves theme attributes inside the
            // drawable.
            return resources.getDrawable(id, theme);
        } else {
            return resources.getDrawable(id);
        }
    }

    public final int calcTextHeight(TextView textView) {
        int hPadding = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        // getLineTop(lineCount) is the bottom of the last line, so adding the top and bottom
        // compound padding gives the full text height; getLayout must be non-null, which holds
        // after a measure pass.
        return textView.getLayout().getLineTop(textView.getLineCount()) + hPadding;
    }

    @Override
    public void onClick(View v) {
        // Text within the line cap has nothing to toggle, so taps are ignored.
        if (!canExpand) {
            return;
        }
        collapsed = !collapsed;
        Bitmap bitmap = Bitmap.createBitmap(collapseDrawable.getIntrinsicWidth(), collapseDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        collapseDrawable.setBounds(0, 0, collapseDrawable.getIntrinsicWidth(), collapseDrawable.getIntrinsicHeight());
        collapseDrawable.draw(canvas);

        ImageSpan is0 = new ImageSpan(expandDrawable);
        ImageSpan is1 = new ImageSpan(this.getContext(), bitmap);
        SpannableString spannableString = new SpannableString("icon");
        spannableString.setSpan((!collapsed ? is1 : is0), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Keeps onMeasure from resetting the height and line limit while the height is being
        // animated.
        animating = true;
        Animation heightAnim;
        // Collapsed is already flipped here. Example: expanding a view that is now 160px tall,
        // with a full text height of 400, animates from 160 to 400, while collapsing animates back
        // to the capped height.
        if (collapsed) {
            heightAnim = new HeightAnimation(this, this.getHeight(), expandedHeight);
        } else {
            heightAnim = new HeightAnimation(this, this.getHeight(), collapsedHeight);
        }
        heightAnim.setFillAfter(true);
        heightAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (expandStateListener != null) {
                    // True here means the view is expanding.
                    expandStateListener.onExpandStart(!ExpandTextView.this.collapsed);
                }
                ExpandTextView.this.setViewAlpha(ExpandTextView.this, alphaStart);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ExpandTextView.this.clearAnimation();
                animating = false;
                if (expandStateListener != null) {
                    expandStateListener.onExpandEnd(ExpandTextView.this, !collapsed);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The previous animation's listener is removed before that animation is cleared, so its
        // end callback does not clear animating or report an end for the replaced toggle.
        if (this.getAnimation() != null) {
            this.getAnimation().setAnimationListener(null);
        }
        this.clearAnimation();
        this.startAnimation(heightAnim);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!needArrow) {
            return;
        }
        if (canExpand) {
            int x, y;
            // With POSITION_END the icon sits in the right padding reserved by onMeasure; for
            // example, width 300, total right padding 30 and arrowPadding 4 give x = 274. With
            // POSITION_BOTTOM it sits in the bottom padding.
            if (arrowPosition == POSITION_END) {
                x = this.getWidth() - getTotalPaddingRight() + arrowPadding;
                if (arrowAlign == ALIGN_TOP) {
                    y = getTotalPaddingTop();
                } else if (arrowAlign == ALIGN_CENTER) {
                    // Placement uses expandDrawable's size for both icons.
                    y = (this.getHeight() - expandDrawable.getIntrinsicHeight()) / 2;
                } else {
                    y = this.getHeight() - getTotalPaddingBottom() - expandDrawable.getIntrinsicHeight();
                }
            } else {
                y = this.getHeight() - getTotalPaddingBottom() + arrowPadding;
                if (arrowAlign == ALIGN_TOP) {
                    // For POSITION_BOTTOM, ALIGN_TOP places the icon at the left edge and the
                    // default places it at the right edge.
                    x = getTotalPaddingLeft();
                } else if (arrowAlign == ALIGN_CENTER) {
                    x = (this.getWidth() - expandDrawable.getIntrinsicWidth()) / 2;
                } else {
                    x = this.getWidth() - getTotalPaddingRight() - expandDrawable.getIntrinsicWidth();
                }
            }
            canvas.translate(x, y);

            // A collapsed view shows the expand icon, and an expanded one shows the collapse icon.
            if (collapsed) {
                expandDrawable.setBounds(0, 0, expandDrawable.getIntrinsicWidth(), expandDrawable.getIntrinsicHeight());
                expandDrawable.draw(canvas);
            } else {
                collapseDrawable.setBounds(0, 0, collapseDrawable.getIntrinsicWidth(), collapseDrawable.getIntrinsicHeight());
                collapseDrawable.draw(canvas);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure the TextView before animation.
        // if the view is not GONE and does not in animating.
        if (this.getVisibility() != VIEW_GONE && !animating) {
            // Resetting to wrap-content and an unlimited line count measures the full text, which
            // also drops any height left by a finished animation.
            this.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Example with maxCollapsedLines 8: with 6 lines canExpand stays false and the full
            // measurement stands, while with 12 lines the code goes on to cap the text.
            if (this.getLineCount() <= maxCollapsedLines) {
                canExpand = false;
                return;
            }
            canExpand = true;
            collapsedHeight = calcTextHeight(this);
            if (collapsed) {
                // Only a collapsed view gets the line cap; an expanded one is measured again at
                // full length.
                this.setMaxLines(maxCollapsedLines);
            }
            if (needArrow) {
                arrowWidth = expandDrawable.getIntrinsicWidth();
                // Padding is added only once, because onMeasure runs many times and the padding
                // stays on the view.
                if (!paddingApplied) {
                    if (arrowPosition == POSITION_END) {
                        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + arrowWidth + arrowPadding, getPaddingBottom());
                    } else {
                        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + expandDrawable.getIntrinsicHeight() + arrowPadding);
                    }
                    paddingApplied = true;
                }
            } else {
                setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
            }
            // Measures again so that the cap and any new padding take effect.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (collapsed) {
                // Stored only while collapsed, so it holds the capped height even after the view
                // is expanded.
                expandedHeight = getMeasuredHeight();
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public class HeightAnimation extends Animation {
        public final int startHeight;
        public final int endHeight;
        public final View view;

        public HeightAnimation(View v, int startHeight, int endHeight) {
            this.view = v;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            this.setDuration(animDuration);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear interpolation: from 400 to 160 at 0.5 gives 280.
            int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            view.getLayoutParams().height = newHeight;
            // setMaxHeight acts on the enclosing ExpandTextView, limiting its height to the
            // current animated value as well.
            setMaxHeight(newHeight);
            // Alpha ramps from alphaStart to 1, for example 0.7 at time 0.5 gives 0.85; when
            // alphaStart is exactly 1, no alpha is set.
            if (Float.compare(alphaStart, 1.0f) != 0) {
                setViewAlpha(ExpandTextView.this, alphaStart + interpolatedTime * (1.0f - alphaStart));
            }
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // Tells the animation framework that the view's bounds change on each frame.
            return true;
        }

    }

    public interface ExpandStateListener {
        void onExpandStart(boolean isExpand);

        void onExpandEnd(TextView view, boolean isExpand);
    }

    public void setOnExpandStateChangeListener(ExpandStateListener expandStateChangeListener) {
        this.expandStateListener = expandStateChangeListener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // New text starts collapsed, so the next measure applies the line cap.
        setCollapsed(true);
        super.setText(text, type);
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    /**
     * Returns whether to expand the TextView.
     * if the line count more than the {@link #maxCollapsedLines}, it is true, else false.
     *
     * @return the {@link #canExpand}
     */
    public boolean canExpand() {
        return canExpand;
    }

    public final boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public final boolean isThemeDrawableSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
