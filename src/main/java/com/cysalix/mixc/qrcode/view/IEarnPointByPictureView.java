/*
 * Callbacks through which the picture presenter reports upload progress as a whole percentage, an
 * upload failure, and the outcome of the points request.
 */
package com.cysalix.mixc.qrcode.view;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * qrcode/IEarnPointByPictureView
 *
 */

public interface IEarnPointByPictureView extends IBaseView {

    public void updateUploadImageProgress(int progress);

    public void uploadImageFail(String errorMsg);

    public void earnPointsByPictureSuccess();

    public void earnPointByPictureFail(String errorMsg);
}
