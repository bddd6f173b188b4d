/*
 * Drives OCR of a receipt photo. uploadImages sends local files through the upload helper. On
 * success the first uploaded image's server URL is stored in pictureUrl and passed, with the mall
 * number, to requestOcrData. The response reaches the view as a result, a switch to manual input,
 * or an error model; network and service failures become OcrPointErrorModel errors whose button
 * offers to identify again. release cancels both a pending upload and a pending OCR request.
 */
package com.melretec.scanpoint.activity.newscanpoint.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.OcrPresenter;
import com.cysalix.mixc.ScanPointOcrContract;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.model.ImageModel;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.basecommonlib.restful.MixcImageUploadHelper;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.scanpoint.activity.newscanpoint.model.OcrDataModel;
import com.melretec.scanpoint.model.OcrPointErrorModel;

import java.util.ArrayList;
import java.util.List;

public class ScanPointOcrPresenter extends BaseMvpPresenter<ScanPointOcrContract.OcrView> implements MixcImageUploadHelper.MixcUploadMultiImageListener {

    /**
     * Each presenter owns its own request and upload helper; release cancels both.
     */
    private OcrPresenter ocrRequest = new OcrPresenter();
    private MixcImageUploadHelper uploadHelper = new MixcImageUploadHelper();
    /**
     * Set only in onUploadMultiImageSuccess; null until an upload succeeds.
     */
    private String pictureUrl;

    public ScanPointOcrPresenter(ScanPointOcrContract.OcrView baseView) {
        super(baseView);
    }

    /**
     * A null or empty list does nothing, so the view gets no callback; isAutoDelete marks every
     * local file for deletion after upload.
     */
    public void uploadImages(List<String> imagePathList, boolean isAutoDelete) {
        if (imagePathList != null && imagePathList.size() > 0) {
            List<ImageModel> models = new ArrayList<>();
            for (String imagePath : imagePathList) {
                ImageModel imageModel = new ImageModel(imagePath);
                imageModel.setSdFilePath(imagePath);
                imageModel.setNeedDeleteAfterUpload(isAutoDelete);
                models.add(imageModel);
            }
            uploadHelper.uploadImages(models, this);
        }
    }

    @Override
    public void onNeedLogin() {

    }

    @Override
    public void onUploadMultiImageFail(int position, ImageModel model, String msg, RestfulResultCallback.ErrorType errorType, int errorCode) {
        // Network failures get the fixed network texts; any other failure shows the server
        // message.
        if (errorType == RestfulResultCallback.ErrorType.ERROR_NETWORK) {
            showNetError(ResourceUtils.getString(R.string.net_error), ResourceUtils.getString(R.string.net_error_hint));
        } else {
            showServiceError(msg);
        }
    }

    @Override
    public void onUploadMultiImageSuccess(final List<ImageModel> models) {
        // Only the first model's URL goes to OCR; with three images, all three upload but only the
        // first is recognised.
        if (models != null && models.size() > 0) {
            pictureUrl = models.get(0).getPictureUrl();
            requestOcrData(pictureUrl, PublicMethod.getMallNo());
        }
    }

    @Override
    public void onUploadSingleImageFail(int position, ImageModel model, String msg, RestfulResultCallback.ErrorType errorType, int errorCode) {

    }

    @Override
    public void onUploadSingleImageSuccess(int position, ImageModel model, String imageServerUrl, MixcImageUploadHelper.MixcUploadSingleImageListener listener) {

    }

    /**
     * Exceptions from cancelling are printed, not thrown, so release can be called during
     * teardown.
     */
    public void release() {
        try {
            if (uploadHelper != null) {
                uploadHelper.cancelUpload();
            }
            if (ocrRequest != null) {
                ocrRequest.cancelOcr();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    private void showNetError(String title, String content) {
        // Network errors offer one action, labelled identify_again.
        OcrPointErrorModel errorModel = new OcrPointErrorModel(title, content, "10000",
                ResourceUtils.getString(R.string.identify_again));
        getBaseView().showOcrError(errorModel);
    }

    private void showServiceError(String msg) {
        // Service errors add a second action, code "1" with goto_check text, beside
        // identify_again.
        OcrPointErrorModel errorModel = new OcrPointErrorModel(ResourceUtils.getString(R.string.service_error), msg,
                "10000", ResourceUtils.getString(R.string.identify_again),
                "1", ResourceUtils.getString(R.string.goto_check));
        getBaseView().showOcrError(errorModel);
    }

    /**
     * Can be called directly with an already uploaded URL, which skips the upload step.
     */
    public void requestOcrData(String pictureUrl, String mallNo) {
        ocrRequest.requestOcr(pictureUrl, mallNo, new LoadCallback<OcrDataModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String message) {
                if (BaseLibRestfulResultCallback.ErrorType.ERROR_NETWORK == errorType) {
                    showNetError(ResourceUtils.getString(R.string.net_error),
                            ResourceUtils.getString(R.string.net_error_hint));
                } else {
                    showServiceError(message);
                }
            }

            @Override
            public void loadDataSuccess(OcrDataModel ocrData) {
                // Checks run in order: null, then the manual flag, then the error code; for
                // example, autoToManual 1 with errorCode "200" still switches to manual input.
                if (ocrData == null) {
                    showServiceError("");
                    return;
                }
                if (ocrData.getAutoToManual() == OcrDataModel.AUTO_TO_MANUAL) {
                    getBaseView().switchToManualInput();
                    return;
                }
                // "200" with a null ocrResult still counts as a service error.
                if ("200".equals(ocrData.getErrorCode())) {
                    if (ocrData.getOcrResult() == null) {
                        showServiceError("");
                    } else {
                        getBaseView().showOcrResult(ocrData);
                    }
                } else {
                    // A server error model is shown as is only when both mainType and
                    // mainTypeContent are non-empty; otherwise a generic service error with an
                    // empty message is shown.
                    if (!TextUtils.isEmpty(ocrData.getMainTypeContent()) && !TextUtils.isEmpty(ocrData.getMainType())) {
                        getBaseView().showOcrError(ocrData);
                    } else {
                        showServiceError("");
                    }
                }
            }
        });
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
