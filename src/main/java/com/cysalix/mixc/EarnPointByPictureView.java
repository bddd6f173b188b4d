package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.melretec.basecommonlib.model.ImageModel;

/**
 * A page that earns points by receipt photos: each photo's upload and progress, then whether the
 * uploaded group was taken (v1/point/earnByPicture), or a new login is needed.
 */
public interface EarnPointByPictureView extends IBaseView {
    void updateUploadProgress(int progress);

    void uploadImageSuccess(ImageModel model);

    void uploadImageFail(String error, RestfulResultCallback.ErrorType errorType);

    void onSubmitPictureSuccess();

    void onSubmitPictureFail(String error, RestfulResultCallback.ErrorType errorType);

    void reLogin();
}
