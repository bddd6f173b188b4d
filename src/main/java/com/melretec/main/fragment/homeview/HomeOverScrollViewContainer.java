/*
 * Adds an elastic horizontal over-scroll to a RecyclerView child. When the list cannot scroll
 * further, dragging moves the list by translationX, and a VerticalTextView hint follows the
 * accumulated offset. dispatchTouchEvent drives this by tracking raw pointer positions between
 * moves, keeping the parent from intercepting horizontal drags, and consuming events while the
 * list is displaced. On release, a pull past hintTriggerOffset notifies OnReleaseListener, and a
 * ValueAnimator eases both views back to zero. The two addView overrides capture the list and hint
 * references the touch code needs.
 */
package com.melretec.main.fragment.homeview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ScreenUtils;

/**
 * 自定义继承自RelativeLayout,实现横向越界拉动手势
 */
public class HomeOverScrollViewContainer extends RelativeLayout {

    public RecyclerView recyclerView;
    public VerticalTextView hintView;
    /**
     * Raw screen coordinates of the previous touch event, used to compute each move's delta.
     */
    public float lastX;
    public float lastY;
    /**
     * Fraction of finger travel applied to the translation, e.g. 20 px of movement shifts the list
     * 12 px.
     */
    public static final float DRAG_RATIO = 0.6F;
    public boolean hintEnabled = true;
    public static final String hintPullText = "查看更多";
    public static final String hintReleaseText = "松开查看";
    /**
     * Sum of scaled move deltas since ACTION_DOWN, kept unclamped and compared with
     * hintTriggerOffset on release. It only grows while the hint is enabled and present, so
     * otherwise onRelease never fires.
     */
    public float overScrollOffset = 0f;
    /**
     * Negative pixel offset the hint must reach to switch to release mode; it is -40dp until
     * onSizeChanged measures the hint.
     */
    public int hintTriggerOffset = 0;
    public ValueAnimator resetAnimator;
    /**
     * Once set, the parent-intercept choice made so far is kept for the rest of the gesture.
     */
    public boolean directionLocked = false;
    public int moveCount = 0;


    public HomeOverScrollViewContainer(Context context) {
        this(context, null);
    }

    public HomeOverScrollViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeOverScrollViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hintTriggerOffset = -ScreenUtils.dp2px(context, 40.0F);
    }


    //添加布局
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // Params are applied first because the single-view overload below is called without them;
        // routing through it captures the list and the hint.
        child.setLayoutParams(params);
        this.addView(child);

    }

    //添加布局
    @Override
    public void addView(View view) {
        //得到子View
        if (view instanceof RecyclerView) {
            recyclerView = (RecyclerView) view;
        } else if (view instanceof VerticalTextView) {
            hintView = (VerticalTextView) view;
        }
        // Each matching child overwrites the previous reference, so with two lists only the last
        // one added is driven.
        super.addView(view);
    }

    private void setHintTextTranslationX(float offset){
        if(!hintEnabled || hintView ==null){
            return;
        }
        // Example: with a trigger of -120 px, a stored offset of -100 and a move of -30, the
        // stored offset becomes -130, the hint is drawn at -120 and the release text is sent.
        // onHintChanged fires on every call, not only when the text changes.
        float transX = overScrollOffset + offset;
        overScrollOffset = transX;
        if (transX <= hintTriggerOffset) {
            transX = hintTriggerOffset;
            if(releaseListener != null){
                releaseListener.onHintChanged(hintReleaseText);
            }
        }else {
            if(releaseListener != null){
                releaseListener.onHintChanged(hintPullText);
            }
        }
        hintView.setOffset(transX,hintTriggerOffset);
        hintView.setTranslationX(transX);
    }


    /**
     * Walks up the parent chain recursively and returns the first RecyclerView or ListView
     * ancestor, or null once it passes the root.
     */
    public final ViewParent findScrollParent(ViewParent parent){
        if(parent ==null){
            return null;
        }
        if( parent instanceof RecyclerView ||
                parent instanceof ListView){
            return parent;
        }
        return findScrollParent(parent.getParent());

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With no captured list there is nothing to translate, so the container behaves as a plain
        // RelativeLayout.
        if (recyclerView == null) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts from zero offset with the direction unlocked.
                overScrollOffset = 0f;
                moveCount = 0;
                directionLocked = false;
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // While the snap-back animation runs, moves are not translated and fall through to
                // the consume check at the end.
                if(resetAnimator!=null && resetAnimator.isRunning()){
                    break;
                }
                float moveX = event.getRawX() - lastX;
                float moveY = event.getRawY() - lastY;
                if(!directionLocked) {
                    if (Math.abs(moveX) > Math.abs(moveY)) { //判断滑动方向，左右拖动时父布局不拦截
                        this.getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        this.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }

                moveCount++;
                // After the third move the direction is frozen, so a drag that began horizontally
                // keeps the parent from intercepting even if it later turns vertical.
                if(moveCount >2){
                    directionLocked = true;
                }

                //记录当前位置
                lastX = event.getRawX();
                lastY = event.getRawY();
                //移动的距离比
                moveX = moveX * DRAG_RATIO;
                // Scaled deltas under 5 px (finger moves under about 8.3 px) go straight to the
                // children and skip the displacement check below.
                if (moveX < 5 && moveX > -5) {
                    return super.dispatchTouchEvent(event);
                }
                if (moveX > 0) {//右拉
                    //判断recyclerView是不是到了尽头
                    if (!recyclerView.canScrollHorizontally(-1) || recyclerView.getTranslationX() < 0) {
                        // Right pulls move the list only at its left edge, or when bringing a
                        // left-displaced list back.
                        float transX = recyclerView.getTranslationX() + moveX;
                        // While the list can still scroll left, the return stops at 0 instead of
                        // overshooting, e.g. -6 + 12 gives 0 rather than 6.
                        if (recyclerView.canScrollHorizontally(-1) && transX >= 0) {
                            transX = 0;
                        }
                        recyclerView.setTranslationX(transX);


                        setHintTextTranslationX(moveX);
                    }

                } else if (moveX < 0) {//左拉
                    // Mirror of the right pull: a right-displaced list is brought back to 0
                    // without passing it while the list can still scroll right.
                    if (!recyclerView.canScrollHorizontally(1) || recyclerView.getTranslationX() > 0) {
                        float transX = recyclerView.getTranslationX() + moveX;
                        if (recyclerView.canScrollHorizontally(1) && transX <= 0) {
                            transX = 0;
                        }
                        LogUtil.e("transX="+transX);
                        recyclerView.setTranslationX(transX);
                        // The hint gets the scaled move, not the clamped list translation.
                        setHintTextTranslationX(moveX);
                    }

                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Hands interception back to the parent for the next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                // reset animation
                    if (resetAnimator != null && resetAnimator.isRunning()) {
                        break;
                    }
                // onRelease fires only when the accumulated offset reached the trigger, e.g. -130
                // <= -120; a zero trigger disables it.
                if(hintTriggerOffset !=0 && overScrollOffset<= hintTriggerOffset){
                    if(releaseListener !=null){
                        releaseListener.onRelease();
                    }
                }

                // Each frame multiplies the current translation by the animated value, so the
                // decay compounds: -100 at value 0.8 becomes -80, then at 0.5 becomes -40. The
                // final value of 0 lands exactly on zero.
                resetAnimator = ValueAnimator.ofFloat(1,0);
                resetAnimator.setDuration(300);
                resetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        float value = (float) animator.getAnimatedValue();
                        recyclerView.setTranslationX(recyclerView.getTranslationX() * value);
                        if (hintView != null) {
                            hintView.setTranslationX(hintView.getTranslationX() * value);
                        }
                    }
                });
                resetAnimator.start();
                break;
        }
        // While the list is displaced, the event is consumed here, so the list itself does not
        // scroll during the over-scroll. A release then reaches the children as a cancel.
        if (recyclerView.getTranslationX() != 0
                && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            MotionEvent cancelEvent = MotionEvent.obtain(event);
            cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancelEvent);
            cancelEvent.recycle();
            return true;
        }
        // With no displacement the event reaches the children as usual.
        return recyclerView.getTranslationX() == 0 ? super.dispatchTouchEvent(event) : true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(hintView !=null){
            // Once the hint is laid out, the trigger equals its negative width; a zero width falls
            // back to -40dp.
            hintTriggerOffset = -hintView.getWidth();
            hintTriggerOffset = (hintTriggerOffset==0)?-ScreenUtils.dp2px(getContext(),40.0F):hintTriggerOffset;

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }
    /**
     * Optional; every call site checks it for null.
     */
    public OnReleaseListener releaseListener;
    public void setOnReleaseListener(OnReleaseListener onReleaseListener){
        this.releaseListener = onReleaseListener;
    }

    /**
     * onHintChanged receives the pull or release text on every hint move, and onRelease is called
     * when a release passes the trigger.
     */
    public static interface OnReleaseListener {
        void onRelease();
        void onHintChanged(String text);
    }

}
