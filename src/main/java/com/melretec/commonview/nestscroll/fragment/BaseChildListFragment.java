/*
 * Maps this nested-scroll child list onto the PlaybackController interface by turning its calls
 * into scroll operations on the view from getChildRecycleView(). release scrolls to the top if the
 * list is idle, and isPlayable passes width and height to fling and returns its result. isPlaying
 * reports whether the list is at its top, setRange scrolls by the given offset, and getItemTop
 * returns the view's top. The other interface methods do nothing or return fixed values.
 */
package com.melretec.commonview.nestscroll.fragment;

import com.cysalix.mixc.PlaybackController;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;
import com.melretec.commonview.nestscroll.NSChildRecycleView;

public abstract class BaseChildListFragment extends SimpleLazyLoadFragment implements PlaybackController {

    public abstract NSChildRecycleView getChildRecycleView();

    @Override
    public void setVolume(int volume) {

    }

    @Override
    public void release() {
        if (getChildRecycleView() != null) {
            getChildRecycleView().scrollToTopIfIdle();
        }
    }

    @Override
    public boolean isPlayable(int width, int height) {
        if (getChildRecycleView() != null) {
            return getChildRecycleView().fling(width, height);
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        if (getChildRecycleView() != null) {
            return getChildRecycleView().isAtTop();
        }

        // With no view the list counts as at its top, while the other mapped methods fall back to
        // no action, false or 0.
        return true;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void setRange(int x, int y) {
        if (getChildRecycleView() != null) {
            getChildRecycleView().scrollBy(x, y);
        }
    }

    @Override
    public int getItemTop() {
        if (getChildRecycleView() != null) {
            return getChildRecycleView().getTop();
        }

        return 0;
    }

    @Override
    public void seekTo(int position) {

    }
}
