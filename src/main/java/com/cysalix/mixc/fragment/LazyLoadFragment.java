/*
 * Base for fragments whose real layout is inflated only when the page first becomes visible.
 * getLayoutId hands the base class a white placeholder frame holding a hidden, centered spinner;
 * setUserVisibleHint then inflates getRealLayoutId on a worker thread, posts the result back
 * through a Handler, attaches it and calls lazyLoad. mIsLoad and isInflating keep this to one load
 * per view.
 */
package com.cysalix.mixc.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public abstract class LazyLoadFragment extends BaseFragment {
    protected boolean mIsLoad = false;
    protected ProgressBar mProgressBar;
    private boolean isInflating = false;
    protected FrameLayout mTmpRootRl;

    private Handler handler = new Handler();

    @Override
    protected final int getLayoutId() {
        // Both flags are reset because getLayoutId runs for each new view, so a recreated view
        // loads its real layout again.
        mIsLoad = false;
        isInflating = false;
        mTmpRootRl = new FrameLayout(getActivity());
        mTmpRootRl.setBackgroundColor(Color.WHITE);

        mProgressBar = new ProgressBar(getActivity());
        mProgressBar.setVisibility(View.GONE);
        // -2 is WRAP_CONTENT in both directions.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = Gravity.CENTER;
        mTmpRootRl.addView(mProgressBar, params);
        mView = mTmpRootRl;
        return 0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Inflation starts only when not yet loaded, visible and the placeholder root exists;
        // isInflating keeps repeated visible hints from starting a second thread.
        if (!mIsLoad && getUserVisibleHint() && getRootView() != null) {
            if (!isInflating) {
                isInflating = true;
                mProgressBar.setVisibility(View.VISIBLE);
                final LayoutInflater inflater = LayoutInflater.from(getActivity());
                // 在子线程中加载布局，至少显示300ms进度条后再添加到页面
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        long currTime = System.currentTimeMillis();
                        if (getRealLayoutId() != 0) {
                            mView = inflater.inflate(getRealLayoutId(), null);
                        }
                        onThreadInit(inflater);

                        // Example: inflation took 120 ms, so attaching is posted 180 ms later; at
                        // 300 ms or more it is posted with no delay.
                        long initTime = System.currentTimeMillis() - currTime;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The view was destroyed meanwhile: nothing is attached or loaded.
                                if (isFinish) {
                                    return;
                                }
                                isInflating = false;
                                mTmpRootRl.addView(mView);
                                // Background 0 is fully transparent, so the real layout shows
                                // through the placeholder.
                                mTmpRootRl.setBackgroundColor(0);
                                mProgressBar.setVisibility(View.GONE);
                                mIsLoad = true;
                                lazyLoad();
                            }
                        }, initTime < 300 ? 300 - initTime : 0);

                    }
                }).start();
            }
        } else if (!getUserVisibleHint()) {
            onInvisible();
        }
    }

    protected void onInvisible() {

    }

    protected void onThreadInit(LayoutInflater lf) {

    }

    protected abstract int getRealLayoutId();

    protected abstract void lazyLoad();

}
