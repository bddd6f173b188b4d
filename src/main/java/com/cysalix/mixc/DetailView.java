package com.cysalix.mixc;

import android.app.Activity;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.mixc.ugc.model.UGCPubSuccessModel;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

/**
 * The post detail page as its presenter sees it: the post loaded or refused, the post deleted or
 * the delete ended without success.
 */
public interface DetailView extends IBaseView {
    void onDetailLoaded(UGCDetailModel model);

    void onDetailError(int errorCode, String errorMsg);

    void onDeleteSuccess(UGCPubSuccessModel model);

    /** The delete request ended without success; desc is the server's message. */
    void onProgressFinished(String desc);

    Activity getActivity();

    void showToastHint(String value);

    void showToastWarning(String value);

    void showFailMessage(String msg);
}
