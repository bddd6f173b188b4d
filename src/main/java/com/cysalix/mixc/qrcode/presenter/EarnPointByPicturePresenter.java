/*
 * Uploads a list of local image paths one at a time, then asks the server to award points for the
 * uploaded picture group. uploadTickets resets the shared state and starts with the first image.
 * Each uploadImageSuccess advances mIndex, reports progress, copies the group id carried by the
 * image just uploaded onto the next model, and uploads it. After the last image it posts that
 * group id to the earn endpoint. cancel sets a flag that stops the chain and cancels whichever
 * upload or earn call is in flight.
 */
package com.cysalix.mixc.qrcode.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.model.ImageModel;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.qrcode.view.IEarnPointByPictureView;
import com.cysalix.mixc.restful.ScanPointRestful;
import com.cysalix.mixc.restful.UploadImageRestful;
import com.cysalix.mixc.restful.resultdata.PointsResultData;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class EarnPointByPicturePresenter extends BasePresenter<IEarnPointByPictureView> implements UploadImageRestful.UploadImageResult {

    private List<ImageModel> mImageModels = new ArrayList<>();
    private UploadImageRestful mUploadImageRestful;
    private int mIndex = 0;
    private boolean mCancelPublish;
    private Call<ResultData<PointsResultData>> mEarnPointsCall;

    public EarnPointByPicturePresenter(IEarnPointByPictureView baseView) {
        super(baseView);
    }


    /**
     * The list must not be empty, since the first upload reads index 0 and get(0) on an empty list
     * throws.
     */
    public void uploadTickets(List<String> images) {
        mCancelPublish = false;
        mIndex = 0;
        mImageModels.clear();
        // A new uploader is built on each call with this presenter as its callback, so cancel acts
        // on the latest one.
        mUploadImageRestful = new UploadImageRestful(MixcApplication.getInstance().getApplicationContext(), 1, "point", this);
        for(String image : images) {
            ImageModel imageModel = new ImageModel(image);
            imageModel.setSdFilePath(image);
            mImageModels.add(imageModel);
        }

        uploadTicket(mImageModels.get(mIndex));
    }

    private void uploadTicket(ImageModel imageModel) {
        mUploadImageRestful.uploadImages(imageModel);
    }

    public void cancel() {
        mCancelPublish = true;
        if (mUploadImageRestful != null) {
            mUploadImageRestful.cancelUpload();
        }
        if (mEarnPointsCall != null) {
            mEarnPointsCall.cancel();
        }
    }

    @Override
    public void uploadImageSuccess(ImageModel imageModel) {
        // mIndex counts finished uploads and is raised before the cancel check. With 3 images the
        // first success gives 1, reports 33 and uploads index 1; the third gives 3, which is not
        // below 3, so the earn request follows.
        mIndex++;
        if (!mCancelPublish) {
            if (mIndex < mImageModels.size()) {
                getBaseView().updateUploadImageProgress(getProgress());
                ImageModel uploadImageModel = mImageModels.get(mIndex);
                uploadImageModel.setPictureGroupId(imageModel.getPictureGroupId());
                uploadTicket(uploadImageModel);
            } else {
                // Progress is reported only while images remain, so the view never receives 100
                // from here.
                earnPointByPicture(imageModel.getPictureGroupId());
            }
        }
    }

    @Override
    public void uploadImageFail(String errorMsg) {
        // The chain simply stops here; mIndex is not advanced and the failed image is not retried.
        getBaseView().uploadImageFail(errorMsg);
    }

    private void earnPointByPicture(String pictureGroupId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mallNo", getMallNo());
        params.put("pictureGroupId", pictureGroupId);
        // The call is kept so cancel can abort it.
        mEarnPointsCall = createApiInterface(ScanPointRestful.class).earnPointByPicture(RequestParamsUtils.getRestfulBaseOption("v1/point/earnByPicture", params));
        mEarnPointsCall.enqueue(new BaseCallback<>(this));
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        getBaseView().earnPointsByPictureSuccess();
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().earnPointByPictureFail(errorMsg);
    }

    /**
     * An empty response body is treated the same as success.
     */
    @Override
    public void onEmpty(int id) {
        getBaseView().earnPointsByPictureSuccess();
    }

    private int getProgress() {
        // Floors the completed share as a percentage, for example 2 of 3 gives 66.66, which
        // becomes 66.
        float progress = ((float)mIndex / (float)mImageModels.size()) * 100;
        return (int) Math.floor(progress);
    }
}
