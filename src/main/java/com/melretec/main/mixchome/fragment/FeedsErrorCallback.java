/*
 * Handles the cache lookup made after a failed feed request. It keeps the fragment and the failure
 * message, then passes the cached list to a FeedsResultRunnable on the UI thread.
 */
package com.melretec.main.mixchome.fragment;

import com.cysalix.mixc.ResultCallback;
import com.melretec.basecommonlib.model.FeedsInfoModel;

import java.util.List;

public class FeedsErrorCallback implements ResultCallback<List<FeedsInfoModel>>{
    public final String errorMsg;
    public final HomeFeedsFragment feedsFragment;
    public FeedsErrorCallback(final HomeFeedsFragment feedsFragment, String errorMsg){
       this.feedsFragment=feedsFragment;
       this.errorMsg=errorMsg;
    }
    @Override
    public void onResult(final List<FeedsInfoModel> feedsInfoModels) {
        // A null activity means the fragment is not attached, so the cached result is dropped.
        if(feedsFragment.getActivity()==null){
            return;
        }
        feedsFragment.getActivity().runOnUiThread(new FeedsResultRunnable(this,feedsInfoModels));

    }
}
