/*
 * Static helpers that show, hide, toggle and query the soft keyboard through InputMethodManager,
 * plus a global layout listener that detects the keyboard from the window's visible frame.
 * addKeyboardListener measures the gap below the visible frame on each layout pass and reports
 * only changes; attachKeyboardAdjuster builds on it to shift a view above the keyboard. Many
 * methods return quietly on null input, and several catch and print exceptions instead of
 * throwing.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import razerdp.basepopup.BasePopupSDK;

public class KeyboardUtils2 {

    /**
     * Receives the computed keyboard rectangle and whether it counts as shown; addKeyboardListener
     * calls it only when either changes.
     */
    public interface OnKeyboardChangeListener {
        void onKeyboardChange(Rect keyboardFrame, boolean visible);
    }

    /** 隐藏软键盘 */
    public static void hideKeyboardForActivity(Activity activity) {
        if (activity == null) return;
        // Uses the decor root view's window token, so whatever has focus in the activity window is
        // covered; HIDE_NOT_ALWAYS leaves a keyboard opened with SHOW_FORCED in place.
        final View view = activity.getWindow().getDecorView().getRootView();

        try {
            final InputMethodManager manager =
                    (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideKeyboardForView(View v) {
        try {
            final InputMethodManager manager =
                    (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                // Flags 0 hides the keyboard however it was shown; a null view ends in the catch
                // block and only prints.
                manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断软键盘是否启动
     */
    public static boolean isKeyboardActive() {
        try {
            // Uses the application held by BasePopupSDK, so no view is needed; any exception,
            // including a null application, yields false.
            Context mContext = BasePopupSDK.getApplication();
            InputMethodManager inputMethodManager =
                    (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                return inputMethodManager.isActive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isKeyboardActiveFor(View v) {
        try {
            Context mContext = BasePopupSDK.getApplication();
            InputMethodManager inputMethodManager =
                    (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                return inputMethodManager.isActive(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 添加软键盘监听
     */
    public static ViewTreeObserver.OnGlobalLayoutListener addKeyboardListener(Activity activity, final OnKeyboardChangeListener listener) {
        if (activity == null || listener == null) return null;

        final View decorView = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener onGlobalListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            Rect visibleFrame = new Rect();
            Rect keyboardRect = new Rect();
            Rect contentBounds = new Rect();
            boolean keyboardShowing;
            int lastHeight;

            @Override
            public void onGlobalLayout() {
                final View contentView = decorView.findViewById(android.R.id.content);
                if (contentView == null) return;
                // Content bounds are measured once, on the first pass where they are still empty,
                // and reused on later passes.
                if (contentBounds.isEmpty()) {
                    // 向上找到 decorView 下的内容容器
                    ViewParent content = contentView.getParent();
                    // Climbs until the node's parent is the decor view or is no longer a View; the
                    // cast below assumes the stopping node is a View.
                    while (content.getParent() != decorView && content.getParent() instanceof View) {
                        content = content.getParent();
                    }
                    View contentContainer = (View) content;
                    contentBounds.set(contentContainer.getLeft(), contentContainer.getTop(), contentContainer.getRight(), contentContainer.getBottom());
                }

                decorView.getWindowVisibleDisplayFrame(visibleFrame);
                // Keyboard area spans from the visible frame's bottom down to the content
                // container's bottom; visible bottom 1500 and content bottom 2340 give height 840.
                keyboardRect.set(visibleFrame.left, visibleFrame.bottom, visibleFrame.right, contentBounds.bottom);
                // Counts as shown only when that height exceeds a quarter of the content height
                // (shift by 2) and the input method is active; content from 0 to 2340 gives a cut
                // of 585, so 840 qualifies.
                boolean isShow = keyboardRect.height() > (contentBounds.height() >> 2) && KeyboardUtils2.isKeyboardActive();
                // Skips reporting when neither visibility nor height changed; since the fields
                // start as false and 0, a first pass with no keyboard reports nothing.
                if (isShow == keyboardShowing && keyboardRect.height() == lastHeight) {
                    return;
                }
                keyboardShowing = isShow;
                lastHeight = keyboardRect.height();
                listener.onKeyboardChange(keyboardRect, isShow);
            }
        };

        ViewTreeHelper.addGlobalLayoutListener(decorView, onGlobalListener);
        return onGlobalListener;
    }

    public static ViewTreeObserver.OnGlobalLayoutListener attachKeyboardAdjuster(final View view) {
        if (view == null) return null;

        Activity activity = ActivityResolver.getActivity(view.getContext());
        if (activity == null) return null;

        return KeyboardUtils2.addKeyboardListener(activity, new KeyboardUtils2.OnKeyboardChangeListener() {

            int[] location = new int[]{0, 0};

            @Override
            public void onKeyboardChange(Rect keyboardFrame, boolean visible) {
                if (visible) {
                    view.getLocationOnScreen(location);
                    // Distance from the view's bottom on screen to the keyboard top; view top
                    // 1400, height 200 and keyboard top 1500 give -100, moving it up 100 pixels,
                    // added to its current translation.
                    int diff = keyboardFrame.top - (location[1] + view.getHeight());
                    view.setTranslationY(view.getTranslationY() + diff);
                } else {
                    view.animate().translationY(0).setDuration(300).setStartDelay(100).start();
                }
            }
        });
    }

    /**
     * 转换键盘显示
     */
    public static void toggleKeyboard(Context context) {
        if (context == null) return;
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示软键盘
     */
    public static void showKeyboardForView(View v) {
        if (v == null) {
            return;
        }
        // showSoftInput acts on the view holding input focus, so focus is requested first and the
        // focused descendant, if any, becomes the target.
        if (!v.hasFocus()) {
            ViewTreeHelper.requestFocus(v);
            View target = v.findFocus();
            if (target != null) {
                v = target;
            }
        }
        InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboardDelayed(final View view, long delayed) {
        if (view == null) return;
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils2.showKeyboardForView(view);
            }
        }, delayed);
    }
}
