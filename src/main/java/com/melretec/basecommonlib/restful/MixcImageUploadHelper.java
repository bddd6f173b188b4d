/*
 * Compresses local images into temporary JPEG files and uploads them one at a time through
 * FileRestful.uploadSingleImage, copying the returned ids and URLs into each ImageModel.
 * uploadImages chains the uploads: each success starts the next index, and the first failure or
 * login request ends the chain. An instance holds state shared by its uploads (call,
 * mCompressBitmapName, mTargetFile, tempCallback), and each uploadSingleImage overwrites it.
 * cancelUpload therefore reaches only the latest request.
 */
package com.melretec.basecommonlib.restful;

import android.text.TextUtils;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.FileBaseUtils;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.ImageCompressUtils;
import androidx.annotation.Nullable;
import retrofit2.Call;
import com.cysalix.mixc.UrlConstants;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.ImageModel;
import com.melretec.basecommonlib.model.UploadImageResultData;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @description 功能描述: 基础上传图片工具类
 */
public class MixcImageUploadHelper {
    private static final String TAG = MixcImageUploadHelper.class.getName();
    /**
     * Created once in the constructor and reused for every upload.
     */
    private FileRestful mFileRestful;
    /**
     * Holds only the most recent request, since each uploadSingleImage replaces it.
     */
    private Call<ResultData<UploadImageResultData>> call;
    /**
     * deleteTempFile appends this name to UrlConstants.TEMP_DIR to find the compressed file to
     * delete.
     */
    private String mCompressBitmapName;
    private ImageModel mUploadImageModel;
    /**
     * Result of the latest compression. A null or missing file makes uploadSingleImage report
     * "图片不存在" without sending anything.
     */
    private File mTargetFile;
    RestfulResultCallback tempCallback;

    public MixcImageUploadHelper() {
        mFileRestful = RestApiInterfaceFactory.newInstance().createRetrofitInterface(FileRestful.class);
    }

    /**
     * @return void
     * @description 功能描述:压缩图片
     */
    private void compressBitmap(String sdFilePath) {
        // The name comes from the current time in milliseconds, for example 123456789 gives
        // "123456789.jpg".
        mCompressBitmapName = System.currentTimeMillis() + ".jpg";
        mTargetFile = ImageCompressUtils.compressToFile(mCompressBitmapName, sdFilePath);
    }

    /**
     * Deletes the source only when the model asks for it. The compressed file is deleted whenever
     * the field mCompressBitmapName is non-empty, so the caller must set that field to the right
     * name first.
     */
    private void deleteTempFile(ImageModel imageModel, String sdFilePath) {
        if (imageModel.isNeedDeleteAfterUpload()) {
            FileBaseUtils.deleteFile(sdFilePath);
        }
        //压缩图片删除
        if (!TextUtils.isEmpty(mCompressBitmapName)) {
            FileBaseUtils.deleteFile(new StringBuffer(UrlConstants.TEMP_DIR).append(mCompressBitmapName).toString());
        }
    }

    /**
     * Copies the four server-assigned fields into the model that the listener receives.
     */
    private void updateImageModelByUploadSuccess(ImageModel imageModel, UploadImageResultData uploadImageResultData) {
        imageModel.setPictureId(uploadImageResultData.getPictureId());
        imageModel.setBigPictureUrl(uploadImageResultData.getBigPictureUrl());
        imageModel.setPictureGroupId(uploadImageResultData.getPictureGroupId());
        imageModel.setPictureUrl(uploadImageResultData.getPictureUrl());
    }

    /**
     * Cancels only the request stored last.
     */
    public void cancelUpload() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * @description 功能描述:上传多张图片
     */
    public void uploadImages(final List<ImageModel> imageModels,
                             MixcUploadMultiImageListener uploadMultiImageListener) {

        // A null list returns without calling the listener.
        if (imageModels == null) {
            return;
        }

        final int totalSize = imageModels.size();
        // An empty list reports overall success at once, with the same empty list.
        if (totalSize == 0) {
            if (uploadMultiImageListener != null) {
                uploadMultiImageListener.onUploadMultiImageSuccess(imageModels);
            }
            return;
        }
        //上传完成的图片数量
        final int[] readyIndex = new int[]{0};

        //上传一张图片的回调
        MixcUploadSingleImageListener callback = new MixcUploadSingleImageListener() {
            @Override
            public void onUploadSingleImageSuccess(final int index, ImageModel imageModel, String sdFilePath, MixcUploadSingleImageListener callback) {
                if (uploadMultiImageListener != null) {
                    // The multi listener passes itself as the callback argument.
                    uploadMultiImageListener.onUploadSingleImageSuccess(index, imageModel, sdFilePath, uploadMultiImageListener);
                }
                // With three images, the count goes 1, 2, 3. The first two starts upload indexes 1
                // and 2, and reaching 3 equals totalSize, so onUploadMultiImageSuccess fires.
                readyIndex[0]++;
                if (readyIndex[0] == totalSize) {
                    //全部上传完了
                    if (uploadMultiImageListener != null) {
                        uploadMultiImageListener.onUploadMultiImageSuccess(imageModels);
                    }
                } else {
                    //下一个
                    uploadSingleImage(readyIndex[0], imageModels.get(readyIndex[0]), callback);
                }
            }

            /**
             * 上传图片失败
             * @param index
             * @param imageModel
             * @param errorMsg
             * @param errorType
             * @param errorCode
             */
            @Override
            public void onUploadSingleImageFail(int index, ImageModel imageModel, String errorMsg,
                                                RestfulResultCallback.ErrorType errorType, int errorCode) {
                //网络连接错误，数据解析错误
                //停止执行下面的上传
                if (uploadMultiImageListener != null) {
                    // Nothing further is uploaded after a failure. Later models keep their old
                    // picture fields.
                    uploadMultiImageListener.onUploadMultiImageFail(index, imageModel, errorMsg, errorType,
                            errorCode);
                }

            }

            // A login request also ends the chain, because no success callback follows.
            @Override
            public void onNeedLogin() {
                if (uploadMultiImageListener != null) {
                    uploadMultiImageListener.onNeedLogin();
                }
            }
        };
        // Starts the chain at index 0. If uploadSingleImage returns early for a null model or
        // empty path, no callback fires and the chain does not continue.
        uploadSingleImage(readyIndex[0], imageModels.get(readyIndex[0]), callback);
    }

    /**
     * @return void
     * @description 功能描述:上传单张图片
     */
    public void uploadSingleImage(final int index, final ImageModel imageModel,
                                  final @Nullable MixcUploadSingleImageListener uploadImageListener) {
        // A null model or an empty path returns without calling the listener.
        if (imageModel == null) {
            return;
        }

        mUploadImageModel = imageModel;
        final String sdFilePath = imageModel.getSdFilePath();
        if (TextUtils.isEmpty(sdFilePath)) {
            return;
        }
        //压缩图片
        mTargetFile = null;
        // The name is copied into a local because a later call on this instance overwrites the
        // field before this response arrives.
        compressBitmap(sdFilePath);
        final String compressBitmapName = mCompressBitmapName;
        // Only an existing compressed file is uploaded. The original file is never sent.
        if (mTargetFile != null && mTargetFile.exists()) {

            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"),
                    mTargetFile);
            // The form field name joins "image", the index and "1". For example, index 2 gives
            // "image21".
            MultipartBody.Part part = MultipartBody.Part.createFormData("image"
                            + index + "1",
                    mTargetFile.getName(), requestBody);

            HashMap<String, String> map = new HashMap<>();

            // The empty map is signed together with the endpoint path by ApiRequestParams before
            // being sent as query parameters.
            call = mFileRestful.uploadSingleImage(part, ApiRequestParams.buildSignedStringParams("v1/uploadSingleImage", map));

            tempCallback = new RestfulResultCallback() {
                @Override
                public void onSuccess(int id, BaseRestfulResultData baseResultData) {
                    // The cast assumes the result data for this endpoint is an
                    // UploadImageResultData.
                    UploadImageResultData uploadImageResultData = (UploadImageResultData) baseResultData;
                    // Restores the field to this upload's name so that deleteTempFile removes this
                    // upload's compressed file and not a newer one.
                    mCompressBitmapName = compressBitmapName;
                    deleteTempFile(imageModel, sdFilePath);
                    updateImageModelByUploadSuccess(imageModel, uploadImageResultData);
                    if (uploadImageListener != null) {
                        // The third argument is the server picture URL just copied into the model,
                        // not the local path.
                        uploadImageListener.onUploadSingleImageSuccess(index, imageModel,
                                imageModel.getPictureUrl(), uploadImageListener);
                    }
                }

                @Override
                public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String
                        errorMsg) {
                    // On failure only the compressed temp file is deleted. The source file is kept
                    // whatever isNeedDeleteAfterUpload says.
                    if (!TextUtils.isEmpty(compressBitmapName)) {
                        FileBaseUtils.deleteFile(new StringBuffer(UrlConstants.TEMP_DIR).append(compressBitmapName).toString());
                    }
                    if (uploadImageListener != null) {
                        uploadImageListener.onUploadSingleImageFail(index, imageModel, errorMsg, errorType, errorCode);
                    }

                }

                @Override
                public void onReLogin() {
                    // The listener is told first, then the "/user/login" route is opened.
                    if (uploadImageListener != null) {
                        uploadImageListener.onNeedLogin();
                    }
                    ARouter.newInstance().build("/user/login").navigation();
                }

            };
            // Sends the request asynchronously. Results arrive through BaseCallback into
            // tempCallback.
            call.enqueue(new BaseCallback<>(tempCallback));
        } else {
            // A failed compression is reported with ERROR_REQUEST and error code 0.
            if (uploadImageListener != null) {
                uploadImageListener.onUploadSingleImageFail(index, imageModel, "图片不存在",
                        RestfulResultCallback.ErrorType.ERROR_REQUEST, 0);
            }
        }
    }

    /**
     * @description 功能描述:多张图片上传回调
     */
    public interface MixcUploadMultiImageListener extends MixcUploadSingleImageListener {
        /**
         * @param model 全部图片上传成功后回调该方法
         * @return void
         * @description 功能描述:上传成功
         */
        void onUploadMultiImageSuccess(List<ImageModel> model);


        /**
         * @return void
         * @description 功能描述:上传失败
         */
        void onUploadMultiImageFail(int index, ImageModel imageModel, String errorMsg,
                                    RestfulResultCallback.ErrorType errorType, int errorCode);
    }

    /**
     * Per-image outcome callbacks. uploadImages uses its own implementation to chain uploads and
     * forward events to the multi listener.
     */
    public interface MixcUploadSingleImageListener {
        void onUploadSingleImageSuccess(int index, ImageModel imageModel, String sdPath, MixcUploadSingleImageListener
                callback);

        void onUploadSingleImageFail(int index, ImageModel imageModel, String errorMsg,
                                     RestfulResultCallback.ErrorType errorType, int errorCode);

        /**
         * 上传接口未登录
         */
        void onNeedLogin();
    }

}
