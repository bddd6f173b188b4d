/*
 * Compresses one local image on a background thread and uploads it through FileRestful.upload with
 * thumbnail, model, optional picture group and batch number parameters. The result is copied into
 * the ImageModel. Compression and request building run on a ThreadPoolUtil CPU thread, and failure
 * and re-login callbacks are posted to the UI thread. Success is called directly from the
 * BaseSpCallBack callback. The compressed file name is kept per call in a Pair; only call is
 * shared, which is why it is volatile.
 */
package com.melretec.basecommonlib.restful;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.BaseSpCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.FileBaseUtils;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.ImageCompressUtils;
import retrofit2.Call;
import com.cysalix.mixc.UrlConstants;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.ImageModel;
import com.melretec.basecommonlib.model.UploadImageResultData;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @description 功能描述:上传图片模块
 */
@Deprecated
public class UploadImageRestful {
    private static final String TAG = UploadImageRestful.class.getName();
    private Context mContext;
    private FileRestful mFileRestful;
    /**
     * Callbacks read this field when they run, so a listener set later through
     * setmUploadImageResult receives pending results. A null listener is skipped.
     */
    private UploadImageResult mUploadImageResult;
    /**
     * Sent as the "model" parameter through String.valueOf, so a null id becomes the text "null".
     */
    private String modelId;
    /**
     * Volatile because the worker thread writes it and cancelUpload may read it from another
     * thread.
     */
    private volatile Call<ResultData<UploadImageResultData>> call;
    /**
     * Sent as "createThumb". For example, FileRestful.CREATE_THUMB (1) is sent as "1".
     */
    private int mCreateThumb;


    public UploadImageRestful(Context context, int createThumb, String modelId, UploadImageResult upImageResult) {
        mContext = context;
        mFileRestful = RestApiInterfaceFactory.newInstance().createRetrofitInterface(FileRestful.class);
        mUploadImageResult = upImageResult;
        this.modelId = modelId;
        mCreateThumb = createThumb;
    }

    /**
     * @param errorMsg  错误信息
     * @param errorType 错误类型
     * @description 功能描述:上传错误的回调
     */
    private void callbackFail(final String errorMsg, final RestfulResultCallback.ErrorType errorType) {

        // Posting to the UI thread lets callers touch views, whether the failure comes from the
        // worker thread or the network callback.
        ThreadPoolUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mUploadImageResult != null) {
                    mUploadImageResult.uploadImageFail(errorMsg, errorType);
                }
            }
        });
    }

    /**
     * @param lastFileUrl 文件的url
     * @description 功能描述:压缩图片
     */
    private Pair<String, File> compressBitmap(String lastFileUrl) {
        // Returns the name and the file together so that each background run keeps its own copy
        // instead of sharing fields.
        String compressBitmapName = System.currentTimeMillis() + ".jpg";
        File croppedImageFile = ImageCompressUtils.compressToFile(compressBitmapName, lastFileUrl);
        return new Pair<>(compressBitmapName, croppedImageFile);
    }

    /**
     * @return void
     * @description 功能描述:删除临时文件
     */
    private void deleteTempFile(String lastFileUrl, String compressBitmapName, boolean needDelete) {
        // The compressed copy is deleted whenever a name is given. The source is deleted only when
        // needDelete is true.
        if (needDelete) {
            FileBaseUtils.deleteFile(lastFileUrl);
        }
        //压缩图片删除
        if (!TextUtils.isEmpty(compressBitmapName)) {
            FileBaseUtils.deleteFile(new StringBuffer(UrlConstants.TEMP_DIR).append(compressBitmapName).toString());
        }
    }

    /**
     * @description 功能描述: 按图片信息修改图片模型信息
     */
    private void updateImageModelByUploadSuccess(ImageModel imageModel, UploadImageResultData uploadImageResultData) {
        imageModel.setPictureId(uploadImageResultData.getPictureId());
        imageModel.setBigPictureUrl(uploadImageResultData.getBigPictureUrl());
        imageModel.setPictureGroupId(uploadImageResultData.getPictureGroupId());
        imageModel.setPictureUrl(uploadImageResultData.getPictureUrl());
    }

    /**
     * Until the worker thread has created the request, call is null or holds an earlier request,
     * so the new upload is not cancelled.
     */
    public void cancelUpload() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * @description 功能描述:返回图片上传的回调
     */
    public UploadImageResult getmUploadImageResult() {
        return mUploadImageResult;
    }

    /**
     * @return void
     * @description 功能描述: 设置图片上传的回调
     */
    public void setmUploadImageResult(UploadImageResult mUploadImageResult) {
        this.mUploadImageResult = mUploadImageResult;
    }

    /**
     * @return void
     * @description 功能描述:上传图片
     */
    public void uploadImages(final int index, final ImageModel imageModel, final boolean needDelete) {
        // A null model or an empty path returns without any callback.
        if (imageModel == null) {
            return;
        }
        final String sdFilePath = imageModel.getSdFilePath();
        if (TextUtils.isEmpty(sdFilePath)) {
            return;
        }
        //在后台线程压缩并上传图片
        ThreadPoolUtil.execCpu(new Runnable() {
            @Override
            public void run() {
                // Compression runs here, off the calling thread.
                Pair<String, File> pair = compressBitmap(sdFilePath);
                final String compressBitmapName = pair.first;
                File targetFile = pair.second;

                if (targetFile != null && targetFile.exists()) {

                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"),
                            targetFile);
                    // Unlike MixcImageUploadHelper, the part is always named "image". The index
                    // goes in batchNo instead.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("image",
                            targetFile.getName(), requestBody);

                    RequestBody.create(MediaType.parse("multipart/form-data"), "image");

                    HashMap<String, String> map = new HashMap<>();

                    // With createThumb 1, modelId "7" and index 3, the map holds createThumb=1,
                    // model=7 and batchNo=3. pictureGroupId is added only when the model already
                    // has a non-empty value.
                    map.put("createThumb", String.valueOf(mCreateThumb));
                    map.put("model", String.valueOf(modelId));
                    if (!TextUtils.isEmpty(imageModel.getPictureGroupId())) {
                        map.put("pictureGroupId", imageModel.getPictureGroupId());
                    }
                    map.put("batchNo", String.valueOf(index));

                    // The parameters are signed together with the "v1/uploadImage" path.
                    call = mFileRestful.upload(part, ApiRequestParams.buildSignedStringParams("v1/uploadImage", map));
                    call.enqueue(new BaseSpCallBack<>(new RestfulResultCallback() {
                        @Override
                        public void onSuccess(int id, BaseRestfulResultData baseResultData) {
                            UploadImageResultData uploadImageResultData = (UploadImageResultData) baseResultData;
                            // The source path is read from the model again at response time, and
                            // it is deleted only when needDelete is true.
                            deleteTempFile(imageModel.getSdFilePath(), compressBitmapName, needDelete);
                            updateImageModelByUploadSuccess(imageModel, uploadImageResultData);
                            if (mUploadImageResult != null) {
                                mUploadImageResult.uploadImageSuccess(imageModel);
                            }
                        }

                        @Override
                        public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
                            // Passing false keeps the source on failure and removes only the
                            // compressed copy.
                            deleteTempFile(sdFilePath, compressBitmapName, false);
                            callbackFail(errorMsg, errorType);
                        }

                        @Override
                        public void onReLogin() {
                            // The listener's reLogin runs before navigating to the "/user/login"
                            // route, both on the UI thread.
                            ThreadPoolUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (mUploadImageResult != null) {
                                        mUploadImageResult.reLogin();
                                    }
                                    ARouter.newInstance().build("/user/login").navigation();
                                }
                            });
                        }

                    }));
                } else {
                    // A missing compressed file is reported as EROOR_DATA, through the same
                    // UI-thread path as request failures.
                    callbackFail("图片不存在", RestfulResultCallback.ErrorType.EROOR_DATA);
                }
            }
        });
    }

    /**
     * @description 功能描述:上传图片的回调
     */
    public interface UploadImageResult {
        /**
         * @description 功能描述:一张图片上传成功，会回调该方法
         */
        void uploadImageSuccess(ImageModel imageModel);

        /**
         * @description 功能描述:上传失败
         */
        void uploadImageFail(String errorMsg, RestfulResultCallback.ErrorType errorType);


        /**
         * @return void
         * @description 功能描述:账号重新登录
         */
        void reLogin();
    }
}
