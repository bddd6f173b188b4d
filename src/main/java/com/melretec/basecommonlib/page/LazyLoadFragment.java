/*
 * Defers inflating a fragment's real layout until the fragment first becomes visible to the user.
 * getLayoutId builds a placeholder white frame with a hidden centred spinner and sets it as mView.
 * When the visible hint turns true, the real layout is inflated on a pool thread, attached on the
 * main thread, and then lazyLoad is called. isLoading blocks a second load while one is running,
 * and isLoaded stops any later one.
 */
package com.melretec.basecommonlib.page;

import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.cysalix.lib.thread.ThreadPoolUtil;

public abstract class LazyLoadFragment extends BaseFragment {

    public boolean isLoaded = false;

    public boolean isLoading = false;

    public FrameLayout rootLayout;

    public ProgressBar progressBar;

    public Handler handler = new Handler();

    public void preInflate(LayoutInflater inflater) {

    }

    public abstract int getLazyLayoutId();

    public abstract void lazyLoad();

    @Override
    public final int getLayoutId() {
        // Both flags are reset whenever the placeholder is rebuilt, so a new view loads its
        // content again.
        isLoaded = false;
        isLoading = false;
        rootLayout = new FrameLayout(getActivity());
        rootLayout.setBackgroundColor(0xFFFFFFFF);
        progressBar = new ProgressBar(getActivity());
        progressBar.setVisibility(View.GONE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        rootLayout.addView(progressBar, lp);
        mView = rootLayout;

        // Returns 0 instead of a layout resource id, because the view is supplied directly through
        // mView.
        return 0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // With no root view yet, a visible hint does nothing, and the load waits for a later hint
        // while a view exists.
        if (!isLoaded && getUserVisibleHint() && getRootView() != null) {
            if (isLoading) {
                return;
            }
            isLoading = true;
            progressBar.setVisibility(View.VISIBLE);
            final LayoutInflater inflater = LayoutInflater.from(getActivity());
            ThreadPoolUtil.exec(new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    if (getLazyLayoutId() != 0) {
                        // Inflation runs on the pool thread with no parent, and preInflate runs on
                        // that same thread right after it.
                        mView = inflater.inflate(getLazyLayoutId(), null);
                    }
                    preInflate(inflater);
                    final long cost = System.currentTimeMillis() - start;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The view was destroyed meanwhile: nothing is attached or loaded.
                            if (isFinish) {
                                return;
                            }
                            // Runs on the handler's thread; the new view replaces the spinner, and
                            // the background turns transparent.
                            isLoading = false;
                            rootLayout.addView(mView);
                            rootLayout.setBackgroundColor(0x00000000);
                            progressBar.setVisibility(View.GONE);
                            isLoaded = true;
                            lazyLoad();
                        }
                    }, cost < 300 ? 300 - cost : 0);
                }
            });
        } else if (!getUserVisibleHint()) {
            // A hidden fragment reports onInvisible, and a visible hint on an already loaded
            // fragment does nothing.
            onInvisible();
        }
    }

    public void onInvisible() {

    }
}
