/*
 * Implements every RefreshListener callback with an empty body. Extending it lets a class override
 * only the header, footer or lifecycle events it needs. Nothing here reads or changes the layout,
 * header or footer passed in.
 */
package com.cysalix.mixc;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public class NoOpRefreshListener implements RefreshListener {
    /**
     * Ignores state transitions, so subclasses that track state must override this.
     */
    @Override
    public void onStateChanged(@NonNull2 RefreshLayout refreshLayout, @NonNull2 RefreshState oldState, @NonNull2 RefreshState newState) {

    }

    @Override
    public void onHeaderStartAnimator(FlagListener header, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderFinish(FlagListener header, boolean success) {

    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

    }

    /**
     * Called with drag offset and percent; left empty here, so movement is not tracked unless a
     * subclass overrides it.
     */
    @Override
    public void onHeaderMoving(FlagListener header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onInitialized(@NonNull2 RefreshLayout refreshLayout) {

    }

    @Override
    public void onHeaderStart(FlagListener header, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

    }

    /**
     * Ignores teardown; there are no resources to release here.
     */
    @Override
    public void onDestroy(@NonNull2 RefreshLayout refreshLayout) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

    }
}
