package com.cysalix.lib.common.recyclerview.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.R;

/**
 * Pull-to-refresh header shown as the first row of {@link CustomRecyclerView}. Its content
 * ({@link #getContentRes()}) sits in a container whose height is the visible height: it rests at
 * {@link #minHeaderHeight()}, grows with the pull, and a release above {@link #mMeasuredHeight}
 * starts a refresh. initView() runs from the constructor.
 */
public class ArrowRefreshHeader extends LinearLayout implements BaseRefreshHeader {

    private static final int SCROLL_DURATION = 300;

    /**
     * The content; its height is the visible height of the header.
     */
    protected View mContainer;
    protected ImageView mArrowImageView;
    protected TextView mStatusTextView;
    protected SimpleViewSwitcher mProgressBar;
    protected int mState = STATE_NORMAL;
    /**
     * Height above which a release refreshes; set from {@link #getRefreshHeight()} in initView.
     */
    protected int mMeasuredHeight;

    private ValueAnimator mScrollAnimator;

    public ArrowRefreshHeader(Context context) {
        super(context);
        initView();
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Layout of the content. It may hold views with the ids listview_header_arrow,
     * refresh_status_textview and listview_header_progressbar.
     */
    public int getContentRes() {
        return R.layout.layout_refresh_header_lib_recycler;
    }

    public void initView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mContainer = LayoutInflater.from(getContext()).inflate(getContentRes(), this, false);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        mArrowImageView = findViewById(R.id.listview_header_arrow);
        mStatusTextView = findViewById(R.id.refresh_status_textview);
        mProgressBar = findViewById(R.id.listview_header_progressbar);
        if (mProgressBar != null && mProgressBar.getChildCount() == 0) {
            mProgressBar.setView(new RefreshLoadingView(getContext()));
        }

        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mContainer.measure(unspecified, unspecified);
        mMeasuredHeight = getRefreshHeight();
        setVisibleHeight(minHeaderHeight());
    }

    /**
     * Pull needed beyond the resting height before a release refreshes; the content's own height
     * unless a subclass says otherwise.
     */
    public int getRefreshHeight() {
        return mContainer == null ? 0 : mContainer.getMeasuredHeight();
    }

    /**
     * Height the header rests at when nothing is pulled.
     */
    public int minHeaderHeight() {
        return 0;
    }

    /**
     * The finger's move is divided by this before it reaches {@link #onMove(float, float)}.
     */
    public float dragRate() {
        return 2.0f;
    }

    /**
     * @param style -1 for the system spinner, any other value for {@link RefreshLoadingView}
     */
    public void setProgressStyle(int style) {
        if (mProgressBar != null) {
            mProgressBar.setView(RefreshLoadingView.createProgressView(getContext(), style));
        }
    }

    public void setArrowImageView(int resId) {
        if (mArrowImageView != null) {
            mArrowImageView.setImageResource(resId);
        }
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        if (state == mState) {
            return;
        }
        if (mArrowImageView != null) {
            boolean pulling = state == STATE_NORMAL || state == STATE_RELEASE_TO_REFRESH;
            mArrowImageView.setVisibility(pulling ? VISIBLE : INVISIBLE);
            mArrowImageView.animate().rotation(state == STATE_RELEASE_TO_REFRESH ? 180 : 0).setDuration(180).start();
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : INVISIBLE);
        }
        if (mStatusTextView != null) {
            switch (state) {
                case STATE_RELEASE_TO_REFRESH:
                    mStatusTextView.setText(R.string.listview_header_hint_soon_to_refresh);
                    break;
                case STATE_REFRESHING:
                    mStatusTextView.setText(R.string.refreshing);
                    break;
                case STATE_DONE:
                    mStatusTextView.setText(R.string.refresh_done);
                    break;
                default:
                    mStatusTextView.setText(R.string.listview_header_hint_normal);
                    break;
            }
        }
        mState = state;
    }

    @Override
    public void onMove(float delta, float sumOffset) {
        int height = getVisibleHeight();
        // At the resting height only a downward pull does anything.
        if (height > minHeaderHeight() || delta > 0) {
            setVisibleHeight((int) delta + height);
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    @Override
    public boolean releaseAction() {
        boolean isOnRefresh = false;
        int height = getVisibleHeight();
        if (height <= minHeaderHeight()) {
            return false;
        }
        if (height > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        // While refreshing the header stays open at the threshold; otherwise it closes.
        smoothScrollTo(mState == STATE_REFRESHING ? mMeasuredHeight : minHeaderHeight());
        return isOnRefresh;
    }

    @Override
    public void refreshComplete() {
        setState(STATE_DONE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        }, 200);
    }

    public void reset() {
        smoothScrollTo(minHeaderHeight());
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(STATE_NORMAL);
            }
        }, 500);
    }

    public void smoothScrollTo(int destHeight) {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        mScrollAnimator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        mScrollAnimator.setDuration(SCROLL_DURATION);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.start();
    }

    public int getVisibleHeight() {
        return mContainer == null ? 0 : mContainer.getLayoutParams().height;
    }

    public void setVisibleHeight(int height) {
        setContainerHeight(height);
    }

    public void justSetVisibleHeightOnly(int height) {
        setVisibleHeight(height);
    }

    /**
     * Sets the content height directly, without the subclass hooks of setVisibleHeight.
     */
    public void setContainerHeight(int height) {
        if (mContainer == null) {
            return;
        }
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        lp.height = Math.max(height, 0);
        mContainer.setLayoutParams(lp);
    }
}
