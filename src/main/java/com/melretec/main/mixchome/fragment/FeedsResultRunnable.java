/*
 * Applies, on the UI thread, the cached list found after a feed request failed, choosing between
 * resetting paging and showing the error.
 */
package com.melretec.main.mixchome.fragment;

import java.util.List;

public class FeedsResultRunnable implements Runnable{
    public final List feedsInfoModels;
    public final FeedsErrorCallback errorCallback;
    public FeedsResultRunnable(final FeedsErrorCallback errorCallback, final List feedsInfoModels){
            this.errorCallback=errorCallback;
            this.feedsInfoModels=feedsInfoModels;
    }

    @Override
    public void run() {
        // A non-empty cache sets paging back to page 1 and stops the load-more indicator without
        // showing the error. A null or empty cache shows the stored message with -1 as the second
        // argument, unless the fragment has finished.
        if (feedsInfoModels != null && feedsInfoModels.size() > 0) {
            HomeFeedsFragment.setNextPage(errorCallback.feedsFragment, 1);
            HomeFeedsFragment.getFeedRecyclerView(errorCallback.feedsFragment).loadMoreComplete();
        } else {
            if (HomeFeedsFragment.isFragmentFinished(errorCallback.feedsFragment)) {
                return;
            }
            errorCallback.feedsFragment.showErrorView(errorCallback.errorMsg, -1);
        }
    }
}
