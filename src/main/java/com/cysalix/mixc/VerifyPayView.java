/*
 * View contract for a pay verification screen: shows the VerifyPayResultData, an error, a toast
 * text, and shows or hides loading.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.basecommonlib.restful.resultdata.VerifyPayResultData;

public interface VerifyPayView extends IBaseView {
    public void showVerifyResult(VerifyPayResultData verifyPayResultData);

    public void showError(String error);

    public void showLoading();

    public void hideLoading();

    public void showToast(String toastContent);
}
