/*
 * A subclass supplies the popup through getPopup. On touch down the listener posts two delayed
 * runnables on the host: one stops the parent from intercepting touches, and one calls
 * forwardLongPress. Once the popup shows, forwarding is set, and onTouch sends each later event to
 * the popup's list through screen coordinates. This continues until the list stops handling events
 * or the gesture ends with up or cancel. Detaching from the window clears forwarding and the
 * active pointer.
 */
package com.cysalix.mixc;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.annotation.RestrictTo;

/**
 * Forwards touch events from a host view to a popup's list, showing the popup on long press.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class TouchForwardingListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    /**
     * Pointer recorded at the last down; set to -1 on detach.
     */
    public int activePointerId;
    public Runnable disallowInterceptRunnable;
    /**
     * True while events go to the popup list instead of the host's own handling.
     */
    public boolean forwarding;
    public Runnable forwardLongPressRunnable;
    public final View host;
    public final int longPressTimeout;
    public final int tapTimeout;
    public final float touchSlop;
    /**
     * Scratch buffer shared by both translate methods; each call overwrites it.
     */
    public final int[] screenLocation = new int[2];

    public class DisallowInterceptRunnable implements Runnable {
        public DisallowInterceptRunnable() {
        }

        @Override
        public void run() {
            ViewParent parent = host.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    public class LongPressRunnable implements Runnable {
        public LongPressRunnable() {
        }

        @Override
        public void run() {
            forwardLongPress();
        }
    }

    public TouchForwardingListener(View view) {
        this.host = view;
        // Registers for attach changes so that detaching can reset the touch state.
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        int tapTimeout = ViewConfiguration.getTapTimeout();
        this.tapTimeout = tapTimeout;
        // The long press fires midway between the tap and system long-press timeouts. For example,
        // 100 and 500 ms give (100 + 500) / 2 = 300 ms.
        this.longPressTimeout = (tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    public static boolean isPointInView(View view, float f, float f2, float f3) {
        // Tests bounds in the view's own coordinates, widened by f3 on every side. For a view 100
        // pixels wide and f3 of 8, x passes from -8 up to but not including 108.
        return f >= (-f3) && f2 >= (-f3) && f < ((float) (view.getRight() - view.getLeft())) + f3 && f2 < ((float) (view.getBottom() - view.getTop())) + f3;
    }

    public final void cancelPendingRunnables() {
        Runnable runnable = this.forwardLongPressRunnable;
        if (runnable != null) {
            this.host.removeCallbacks(runnable);
        }
        Runnable runnable2 = this.disallowInterceptRunnable;
        if (runnable2 != null) {
            this.host.removeCallbacks(runnable2);
        }
    }

    public final boolean forwardMotionEvent(MotionEvent motionEvent) {
        View view = this.host;
        PopupHost popup = getPopup();
        if (popup == null || !popup.isShowing()) {
            return false;
        }
        ForwardingListView listView = (ForwardingListView) popup.getListView();
        if (listView == null || !listView.isShown()) {
            return false;
        }
        // Works on a copy without history so the original event's coordinates stay unchanged; the
        // copy is recycled after use.
        MotionEvent forwardedEvent = MotionEvent.obtainNoHistory(motionEvent);
        // Host-local coordinates are shifted to screen coordinates, then to the list's local ones.
        translateToScreen(view, forwardedEvent);
        translateFromScreen(listView, forwardedEvent);
        boolean handled = listView.handleForwardedEvent(forwardedEvent, this.activePointerId);
        forwardedEvent.recycle();
        int actionMasked = motionEvent.getActionMasked();
        // Up (1) and cancel (3) end forwarding even when the list handled them.
        return handled && (actionMasked != 1 && actionMasked != 3);
    }

    public final boolean handleTouch(MotionEvent motionEvent) {
        View view = this.host;
        if (!view.isEnabled()) {
            return false;
        }
        int actionMasked = motionEvent.getActionMasked();
        // Action codes are 0 down, 1 up, 2 move and 3 cancel. Up and cancel fall through to clear
        // the pending runnables, and other actions are ignored.
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked == 2) {
                    int pointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                    // Leaving the slop area cancels the pending long press
                    if (pointerIndex >= 0 && !isPointInView(view, motionEvent.getX(pointerIndex), motionEvent.getY(pointerIndex), this.touchSlop)) {
                        cancelPendingRunnables();
                        // Returning true here makes onTouch try to show the popup.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                }
                if (actionMasked != 3) {
                    return false;
                }
            }
            cancelPendingRunnables();
            return false;
        }
        // A down records the first pointer and posts both runnables again; each runnable is
        // created once and then reused.
        this.activePointerId = motionEvent.getPointerId(0);
        if (this.disallowInterceptRunnable == null) {
            this.disallowInterceptRunnable = new DisallowInterceptRunnable();
        }
        view.postDelayed(this.disallowInterceptRunnable, this.tapTimeout);
        if (this.forwardLongPressRunnable == null) {
            this.forwardLongPressRunnable = new LongPressRunnable();
        }
        view.postDelayed(this.forwardLongPressRunnable, this.longPressTimeout);
        return false;
    }

    public final boolean translateFromScreen(View view, MotionEvent motionEvent) {
        int[] location = this.screenLocation;
        view.getLocationOnScreen(location);
        motionEvent.offsetLocation(-location[0], -location[1]);
        return true;
    }

    public final boolean translateToScreen(View view, MotionEvent motionEvent) {
        int[] location = this.screenLocation;
        view.getLocationOnScreen(location);
        motionEvent.offsetLocation(location[0], location[1]);
        return true;
    }

    public abstract PopupHost getPopup();

    public void forwardLongPress() {
        cancelPendingRunnables();
        View view = this.host;
        // Acts only while the host is enabled and not long-clickable and the popup shows. It then
        // sends the host a synthetic cancel event so the host's own press handling ends.
        if (view.isEnabled() && !view.isLongClickable() && showPopup()) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            long now = SystemClock.uptimeMillis();
            MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0);
            view.onTouchEvent(cancelEvent);
            cancelEvent.recycle();
            this.forwarding = true;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean forwarding;
        boolean wasForwarding = this.forwarding;
        if (wasForwarding) {
            // When the list stops handling an event, the popup is dismissed and forwarding ends.
            forwarding = forwardMotionEvent(motionEvent) || !dismissPopup();
        } else {
            forwarding = handleTouch(motionEvent) && showPopup();
            if (forwarding) {
                // Cancel the host's own touch handling once forwarding starts
                long now = SystemClock.uptimeMillis();
                MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0);
                this.host.onTouchEvent(cancelEvent);
                cancelEvent.recycle();
            }
        }
        this.forwarding = forwarding;
        // The event that ends forwarding is still reported as consumed.
        return forwarding || wasForwarding;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        this.forwarding = false;
        // Reset so that no pointer is tracked until the next down.
        this.activePointerId = -1;
        Runnable runnable = this.disallowInterceptRunnable;
        if (runnable != null) {
            this.host.removeCallbacks(runnable);
        }
    }

    /**
     * Shows the popup if it exists and is hidden; returns true in every case.
     */
    public boolean showPopup() {
        PopupHost popup = getPopup();
        if (popup == null || popup.isShowing()) {
            return true;
        }
        popup.show();
        return true;
    }

    /**
     * Dismisses the popup if it exists and is showing; returns true in every case.
     */
    public boolean dismissPopup() {
        PopupHost popup = getPopup();
        if (popup == null || !popup.isShowing()) {
            return true;
        }
        popup.dismiss();
        return true;
    }
}
