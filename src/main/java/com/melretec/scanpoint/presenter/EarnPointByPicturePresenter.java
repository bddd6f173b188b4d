/*
 * Uploads a batch of receipt photos one at a time, then submits them as a picture group to earn
 * points, reporting progress, success and failure to the view. startUpload resets the shared state
 * and sends the first image. Each upload success advances uploadIndex and sends the next image,
 * tagged with the group id returned for the one before. The last success is handed to the view.
 * submitPictureGroup posts a group id, and its result comes back through onSuccess, onEmpty or
 * onFail. cancelRequests sets a flag that stops the chain and cancels both requests.
 */
package com.melretec.scanpoint.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.EarnPointByPictureView;
import retrofit2.Call;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.ImageModel;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.restful.UploadImageRestful;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.scanpoint.R;
import com.melretec.coupon.model.PointsResultData;
import com.melretec.scanpoint.restful.ScanPointRestful;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EarnPointByPicturePresenter extends BasePresenter<EarnPointByPictureView> implements UploadImageRestful.UploadImageResult {

    public UploadImageRestful uploadRestful; // 上传图片

    /**
     * Rebuilt by each startUpload; uploadIndex points into it and getProgress divides by its size.
     */
    public List<ImageModel> imageModels = new ArrayList<>(); // 图片资源列表

    public int uploadIndex = 0; // 图片上传资源索引

    public boolean uploadFlag = false; // 上传方式

    public Call<ResultData<PointsResultData>> pointCall;

    /**
     * Only uploadImageSuccess checks it, so after a cancel the chain stops, but uploadImageFail
     * still forwards to the view.
     */
    public boolean cancelled; // 是否已取消上传

    public EarnPointByPicturePresenter(EarnPointByPictureView view) {
        super(view);
    }

    @Override
    public void onEmpty(int flag) {
        // An empty response to the submit request counts as success, the same as onSuccess.
        getBaseView().onSubmitPictureSuccess();
    }

    @Override
    public void onFail(int flag, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().onSubmitPictureFail(errorMsg, errorType);
    }

    @Override
    public void onReLogin() {
        getBaseView().reLogin();
        super.onReLogin();
    }

    @Override
    public void onSuccess(int flag, BaseRestfulResultData resultData) {
        getBaseView().onSubmitPictureSuccess();
    }

    @Override
    public void reLogin() {
        onReLogin();
    }

    public void cancelRequests() {
        cancelled = true;
        try {
            if (uploadRestful != null) {
                uploadRestful.cancelUpload();
            }
            if (pointCall != null) {
                pointCall.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadImageFail(String errinfo, RestfulResultCallback.ErrorType errorType) {
        getBaseView().uploadImageFail(errinfo, errorType);
    }

    @Override
    public void uploadImageSuccess(ImageModel imageModel) {
        // The index moves forward before the cancel check, so it counts this finished image even
        // when the chain stops here.
        uploadIndex++;
        if(cancelled) return;
        if (uploadIndex < imageModels.size()) {
            getBaseView().updateUploadProgress(getProgress());
            ImageModel nextImageModel = imageModels.get(uploadIndex);
            // Copying the group id from the previous result puts every image of the batch under
            // the same picture group.
            nextImageModel.setPictureGroupId(imageModel.getPictureGroupId());
            uploadImage(uploadIndex, nextImageModel, uploadFlag);
        } else {
            getBaseView().uploadImageSuccess(imageModel);
        }
    }



    public void submitPictureGroup(String pictureGroupId) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("mallNo", BasePresenter.getMallNo());
        mapParams.put("pictureGroupId", pictureGroupId);
        pointCall = createApi(ScanPointRestful.class)
                .earnPointByPicture(getProtocolParams("v1/point/earnByPicture", mapParams));
        pointCall.enqueue(new BaseCallback<>(this));
    }

    /**
     * Pixel size of the height_70 dimension plus the device navigation bar height, both read with
     * the application context.
     */
    public int getBottomOffset() {
        return ResourceUtils.getDimension(BaseCommonLibApplication.getContext(), R.dimen.height_70) + PublicMethod.getBottomNavigationBarHeight(BaseCommonLibApplication.getContext());
    }

    /**
     * Share of images already finished, rounded down: after 1 of 3 uploads, floor(1 / 3 * 100)
     * gives 33.
     */
    public final int getProgress() {
        return (int) Math.floor(uploadIndex * 1f / imageModels.size() * 100);
    }

    public final void uploadImage(int index, ImageModel imageModel, boolean isReview) {
        uploadRestful.uploadImages(index, imageModel, isReview);
    }

    public void startUpload(List<String> filePathList, boolean isReview) {
        uploadFlag = isReview;
        cancelled = false;
        uploadIndex = 0;
        imageModels.clear();
        uploadRestful = new UploadImageRestful(BaseCommonLibApplication.getContext(), 1, "point", this);
        for(String filePath : filePathList) {
            ImageModel imageModel = new ImageModel(filePath);
            imageModel.setSdFilePath(filePath);
            imageModels.add(imageModel);
        }
        // filePathList must not be empty, since the first image is fetched and uploaded right
        // away.
        uploadImage(uploadIndex, imageModels.get(uploadIndex), isReview);
    }
}
