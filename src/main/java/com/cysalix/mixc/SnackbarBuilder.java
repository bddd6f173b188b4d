/*
 * Builds and shows Material Snackbars through a fluent builder, and keeps the latest one in a
 * static weak reference so static helpers can add views to it or dismiss it. A builder collects
 * the message, colors, background, duration, action and bottom margin. showSnackbar turns these
 * into a Snackbar, optionally hosted in a CoordinatorLayout rotated 180 degrees so it appears at
 * the top, then records it and shows it. NO_COLOR, and a backgroundRes of -1, mark values that
 * were never set, and showSnackbar skips them. The success, warning and error shortcuts overwrite
 * the builder's colors before showing.
 */
package com.cysalix.mixc;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

public final class SnackbarBuilder {

    public static final int DURATION_INDEFINITE = BaseTransientBottomBar.LENGTH_INDEFINITE;
    public static final int DURATION_SHORT = BaseTransientBottomBar.LENGTH_SHORT;
    public static final int DURATION_LONG = BaseTransientBottomBar.LENGTH_LONG;

    /**
     * Sentinel meaning no color was chosen. showSnackbar compares textColor, backgroundColor and
     * actionTextColor against it before applying each one.
     */
    public static final int NO_COLOR = -0x1000001;
    public static final int COLOR_SUCCESS = 0xFF2BB600;
    public static final int COLOR_WARNING = 0xFFFFC100;
    public static final int COLOR_ERROR = 0xFFFF0000;
    public static final int COLOR_WHITE = 0xFFFFFFFF;

    /**
     * Set by showSnackbar and cleared by dismissCurrent. Because the reference is weak, get may
     * return null once the Snackbar has been collected.
     */
    public static WeakReference<Snackbar> currentSnackbarRef;

    /**
     * 获取当前显示的 Snackbar 中的 View 对象
     */
    public static View getCurrentView() {
        if (null == currentSnackbarRef) {
            return null;
        }
        Snackbar snackbar = currentSnackbarRef.get();
        return null == snackbar ? null : snackbar.getView();
    }

    /**
     * 使用链式写法创建 Snackbar
     */
    public static SnackbarBuilder make(View targetView) {
        return new SnackbarBuilder(targetView);
    }

    /**
     * 向当前正显示的 Snackbar 中添加一个布局
     */
    public static void addLayoutToCurrent(@LayoutRes int layoutResId,
                                          @NonNull ViewGroup.LayoutParams layoutParams) {
        // Padding is cleared so the added layout fills the Snackbar. The cast assumes a
        // SnackbarLayout, as showSnackbar's own cast does, and index -1 appends at the end.
        View view = getCurrentView();
        if (null != view) {
            view.setPadding(0, 0, 0, 0);
            ((Snackbar.SnackbarLayout) view)
                    .addView(LayoutInflater.from(view.getContext()).inflate(layoutResId, null),
                            -1,
                            layoutParams);
        }
    }

    /**
     * 向当前正显示的 Snackbar 中添加一个View
     */
    public static void addViewToCurrent(@NonNull View view,
                                        @NonNull ViewGroup.LayoutParams layoutParams) {
        View currentView = getCurrentView();
        if (null != currentView) {
            currentView.setPadding(0, 0, 0, 0);
            ((Snackbar.SnackbarLayout) currentView).addView(view, layoutParams);
        }
    }

    /**
     * 关闭当前正在显示的 Snackbar
     */
    public static void dismissCurrent() {
        // The reference is cleared only after a live Snackbar is dismissed. If it was already
        // collected, the stale reference stays, and getCurrentView still treats it as none.
        Snackbar snackbar = null == currentSnackbarRef ? null : currentSnackbarRef.get();
        if (null != snackbar) {
            snackbar.dismiss();
            currentSnackbarRef = null;
        }
    }

    /**
     * 不断向上找父视图，找到 CoordinatorLayout 或 id 为 content 的 FrameLayout 就使用它，否则使用找到的最外层 FrameLayout。
     */
    public static ViewGroup findSuitableParent(View view) {
        // Walks up the parents. A CoordinatorLayout or the content FrameLayout returns at once,
        // while any other FrameLayout overwrites fallback, so the outermost one seen wins. For a
        // view inside FrameLayout A inside FrameLayout B with no other candidates, B is returned.
        // A null view, or one with no suitable ancestor, gives null.
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                } else {
                    fallback = (ViewGroup) view;
                }
            }
            if (view != null) {
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        return fallback;
    }

    /**
     * 使用 SOURCE 保留策略的注解，只在源代码中出现。
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceOnlyMarker {
    }

    public View targetView;

    public CharSequence message;
    public int textColor;
    public int backgroundColor;
    public int backgroundRes;
    public int duration;

    public CharSequence actionText;
    public int actionTextColor;
    public View.OnClickListener actionListener;

    // Snackbar 的底部外边距
    public int bottomMargin;

    /**
     * The defaults are set first. A null targetView makes showSnackbar return null without showing
     * anything.
     */
    public SnackbarBuilder(View targetView) {
        resetDefaults();        // 初始化默认值
        this.targetView = targetView;
    }

    /**
     * actionListener is not reset here, so a builder that is reset and reused keeps its last
     * listener.
     */
    public final void resetDefaults() {
        message = "";
        textColor = NO_COLOR;
        backgroundColor = NO_COLOR;
        backgroundRes = -1;
        duration = DURATION_SHORT;

        actionText = "";
        actionTextColor = NO_COLOR;

        bottomMargin = 0;
    }

    public SnackbarBuilder setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public SnackbarBuilder setMessage(@NonNull CharSequence text) {
        message = text;
        return this;
    }

    public SnackbarBuilder setTextColor(@ColorInt int color) {
        textColor = color;
        return this;
    }

    public SnackbarBuilder setAction(@NonNull CharSequence text, @ColorInt int color,
                                     @NonNull View.OnClickListener listener) {
        actionText = text;
        actionTextColor = color;
        actionListener = listener;
        return this;
    }

    public SnackbarBuilder setDefaultAction(@NonNull CharSequence text,
                                            @NonNull View.OnClickListener listener) {
        // With NO_COLOR, showSnackbar leaves the action text in the Snackbar's own default color.
        return setAction(text, NO_COLOR, listener);
    }

    /**
     * 设置背景色
     */
    public SnackbarBuilder setBackgroundColor(@ColorInt int color) {
        backgroundColor = color;
        return this;
    }

    public SnackbarBuilder setBackgroundResource(@DrawableRes int res) {
        backgroundRes = res;
        return this;
    }

    /**
     * 设置 Snackbar 的底部外边距
     */
    public SnackbarBuilder setBottomMargin(@IntRange(from = 1) int bottomMargin) {
        // Zero, the default, leaves the margin as the Snackbar layout already has it.
        this.bottomMargin = bottomMargin;
        return this;
    }

    /**
     * 展示 Snackbar，withTopSnackBar 为 true 时借助颠倒的 CoordinatorLayout 从顶部展示
     */
    public Snackbar showSnackbar(boolean withTopSnackBar) {
        if (null == targetView) return null;
        View targetView = this.targetView;
        if (withTopSnackBar) {
            // 在合适的父容器中查找或创建一个旋转 180 度的 CoordinatorLayout 作为 Snackbar 的容器
            ViewGroup parent = findSuitableParent(targetView);
            // The tagged container is looked up first and reused, so repeated top snackbars add
            // only one rotated layer to each parent.
            View topSnackBarCoordinatorLayout = parent.findViewWithTag("topSnackBarCoordinatorLayout");
            if (null == topSnackBarCoordinatorLayout) {
                topSnackBarCoordinatorLayout = new CoordinatorLayout(targetView.getContext());
                topSnackBarCoordinatorLayout.setTag("topSnackBarCoordinatorLayout");
                // Rotating the container 180 degrees makes the bottom-anchored Snackbar appear at
                // the top; the elevation of 100 lifts it above siblings with lower elevation.
                topSnackBarCoordinatorLayout.setRotation(180);
                topSnackBarCoordinatorLayout.setElevation(100);
                parent.addView(topSnackBarCoordinatorLayout,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            targetView = topSnackBarCoordinatorLayout;
        }

        final Snackbar snackbar;
        // The text color is applied as a span covering the whole message.
        if (textColor != NO_COLOR) {
            // 创建一个包含文本颜色的 SpannableString
            final SpannableString spannableMsg = new SpannableString(message);
            spannableMsg.setSpan(new ForegroundColorSpan(textColor), 0, spannableMsg.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            snackbar = Snackbar.make(targetView, spannableMsg, duration);
        } else {
            snackbar = Snackbar.make(targetView, message, duration);
        }
        // Recorded before show, so the static helpers act on this Snackbar.
        currentSnackbarRef = new WeakReference<>(snackbar);

        Snackbar.SnackbarLayout view = (Snackbar.SnackbarLayout) snackbar.getView();

        if (withTopSnackBar) {
            // Each child is rotated back 180 degrees so its text reads upright inside the flipped
            // container.
            for (int i = 0; i < view.getChildCount(); i++) {
                view.getChildAt(i).setRotation(180);
            }
        }
        // 设置背景
        if (backgroundRes != -1) {
            view.setBackgroundResource(backgroundRes);
        } else if (backgroundColor != NO_COLOR) {
            view.setBackgroundColor(backgroundColor);
        }

        if (bottomMargin != 0) {
            // Edits the Snackbar view's existing layout params in place before it is shown.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.bottomMargin = bottomMargin;
        }

        // An action is added only when it has both non-empty text and a listener. The default
        // actionText is empty, so by default no action is shown.
        if (actionText.length() > 0 &&
                actionListener != null) {
            if (actionTextColor != NO_COLOR) {
                snackbar.setActionTextColor(actionTextColor);
            }
            snackbar.setAction(actionText, actionListener);
        }

        snackbar.show();
        return snackbar;
    }

    public void showSuccess() {
        showSuccess(false);
    }

    public void showSuccess(boolean withTopSnackBar) {
        // These presets overwrite any colors set earlier, and the new values stay on the builder
        // after the call.
        backgroundColor = COLOR_SUCCESS;
        textColor = COLOR_WHITE;
        actionTextColor = COLOR_WHITE;
        showSnackbar(withTopSnackBar);
    }

    public void showWarning() {
        showWarning(false);
    }

    /**
     * 展示一个 Warning 类型的 Snackbar
     */
    public void showWarning(boolean withTopSnackBar) {
        backgroundColor = COLOR_WARNING;
        textColor = COLOR_WHITE;
        actionTextColor = COLOR_WHITE;
        showSnackbar(withTopSnackBar);
    }

    public void showError() {
        showError(false);
    }

    public void showError(boolean withTopSnackBar) {
        backgroundColor = COLOR_ERROR;
        textColor = COLOR_WHITE;
        actionTextColor = COLOR_WHITE;
        showSnackbar(withTopSnackBar);
    }

    public Snackbar show() {
        return showSnackbar(false);
    }

}
