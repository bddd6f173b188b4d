/*
 * Uploads one local image: it recompresses the file into a timestamp-named JPEG in the compress
 * directory, posts that copy as the multipart part image with thumbnail, module, group and batch
 * parameters, and reports through UploadImageResult. Each instance keeps the current ImageModel,
 * delete flag, compressed name and call in fields, so it tracks one upload at a time, and a new
 * uploadImages call overwrites them before earlier callbacks arrive. On success the model is
 * filled with the returned picture ids and URLs before the listener is told.
 */
package com.melretec.scanpoint.restful;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.BitmapUtils;
import com.cysalix.mixc.ContentType;
import com.cysalix.mixc.FilePathConstants;
import com.cysalix.mixc.FileUtils;
import com.cysalix.mixc.HttpCall;
import com.cysalix.mixc.MultipartForm;
import com.cysalix.mixc.RequestContent;
import com.cysalix.mixc.RequestParamsUtils;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.ImageModel;
import com.melretec.scanpoint.model.UploadImageResultData;

import java.io.File;
import java.util.HashMap;

public class UploadImageRestful implements RestfulResultCallback {
    private FileRestful mFileRestful;
    private Context mContext;
    /**
     * Sent as the createThumb query value on every upload.
     */
    private int mCreateThumb;
    private String modelId;

    private UploadImageResult mUploadImageResult;
    private static final String TAG = UploadImageRestful.class.getName();
    private String mCompressBitmapName;
    /**
     * Compressed copy built by compressBitmap; it stays null when the source is missing or cannot
     * be decoded.
     */
    private File mTargetFile;
    /**
     * When true, a successful upload also deletes the original file at the model's path.
     */
    private boolean mNeedDelete = true;
    private ImageModel mUploadImageModel;

    /**
     * Most recent call, kept so cancelUpload can cancel it.
     */
    private HttpCall<ResultData<UploadImageResultData>> call;

    public UploadImageRestful(Context context,int createThumb,String modelId, UploadImageResult uploadImageResult){
        mContext = context;
        mFileRestful = RestApiInterfaceFactory.newInstance().createRetrofitInterface(FileRestful.class);
        this.mUploadImageResult = uploadImageResult;
        this.modelId = modelId;
        this.mCreateThumb = createThumb;
    }

    /**
     * 上传图片
     * @param pictureGroupId 上传模块对可多图片的编号
     */
    public void uploadImages(int pictureGroupId,ImageModel uploadImageModel,boolean needDelete){
        // A null model, or an empty path below, returns without any callback.
        if(uploadImageModel == null){
            return;
        }
        mUploadImageModel = uploadImageModel;
        mNeedDelete = needDelete;
        String path = uploadImageModel.getSdFilePath();
        if(!TextUtils.isEmpty(path)){
            // Cleared first so a copy left from an earlier upload is never sent for this one.
            mTargetFile = null;
            compressBitmap(path);
            File file = mTargetFile;
            // A missing source, an undecodable bitmap or a failed save all end in the fail
            // callback below.
            if(file != null && file.exists()){

                RequestContent requestFile =
                        RequestContent.create(ContentType.parse("image/jpg"), mTargetFile);
                MultipartForm.Part image =
                        MultipartForm.Part.createFormData("image", mTargetFile.getName(), requestFile);
                RequestContent createThumb = RequestContent.create(ContentType.parse("multipart/form-data"), "image");
                HashMap<String,String> paramsFun = new HashMap<>();
                paramsFun.put("createThumb",String.valueOf(mCreateThumb));
                // Example: createThumb 1, modelId 2, an empty model group id and pictureGroupId
                // argument 3 send createThumb=1, model=2, batchNo=3 and no pictureGroupId key.
                paramsFun.put("model",String.valueOf(modelId));
                if(!TextUtils.isEmpty(uploadImageModel.getPictureGroupId()))
                {
                    paramsFun.put("pictureGroupId",uploadImageModel.getPictureGroupId());
                }
                paramsFun.put("batchNo",String.valueOf(pictureGroupId));//每次上传图片编号
                call = mFileRestful.upload(image,RequestParamsUtils.buildParams("v1/uploadImage",paramsFun));
                // This object is the callback, so the result arrives in onSuccess, onFail,
                // onReLogin or onEmpty.
                call.enqueue(new BaseCallback<ResultData<UploadImageResultData>>(this));


            }else {
                if(mUploadImageResult != null){
                    mUploadImageResult.uploadImageFail("图片不存在");
                }
            }

        }
    }

    /**
     * 释放call
     */
    public void cancelUpload(){

        // Does nothing before the first upload has started.
        if(call != null){
            call.cancel();

        }
    }


    /**
     * 压缩图片
     * @param path
     */
    private void compressBitmap(String path) {
        // Name of the temporary JPEG. deleteTempFile removes it after a successful upload, and
        // onFail after a failed one.
        mCompressBitmapName = System.currentTimeMillis() +".jpg";
        // Names use the current time in milliseconds, so two uploads started in the same
        // millisecond get the same file name.
        File  targetFile = new File(path);
        Log.e(TAG,"targetFile:"+targetFile.exists()+"  targetFile:"+targetFile.toString());
        if(targetFile.exists()) {

            Bitmap bitmap = BitmapUtils.loadBitmap(path);
            if(bitmap != null){
                BitmapUtils.saveBitmap(bitmap,mCompressBitmapName);
                // The copy is looked up under COMPRESS_IMAGE_DIR with the same name passed to
                // saveBitmap.
                mTargetFile = new File(FilePathConstants.COMPRESS_IMAGE_DIR + mCompressBitmapName);
            }

            if (bitmap != null) {
                // The decoded bitmap is recycled right away because only the saved file is
                // uploaded.
                bitmap.recycle();
                System.gc();
            }
        }
    }


    @Override
    public void onSuccess(int i, BaseRestfulResultData baseRestfulResultData) {

        UploadImageResultData resultData = (UploadImageResultData)baseRestfulResultData;
        // The source file is deleted only when needDelete was true, while the compressed copy is
        // always deleted. On failure only the compressed copy is deleted.
        deleteTempFile(mUploadImageModel.getSdFilePath());

        // Copies the returned picture id, both URLs and the group id into the model the caller
        // passed in, so a later upload of that model sends the group id.
        updateImageModelByUploadSuccess(mUploadImageModel,resultData);
        if(mUploadImageResult != null){

            mUploadImageResult.uploadImageSuccess(mUploadImageModel);
        }
    }

    private void updateImageModelByUploadSuccess(ImageModel imageModel, UploadImageResultData resultData){
        imageModel.setPictureId(resultData.getPictureId());
        imageModel.setBigPictureUrl(resultData.getBigPictureUrl());
        imageModel.setPictureGroupId(resultData.getPictureGroupId());//上传成功后获取图片组id
        imageModel.setPictureUrl(resultData.getPictureUrl());
    }

    /**
     * 删除临时文件
     * @param path
     */
    private void deleteTempFile(String path){
        if(mNeedDelete){
            FileUtils.deleteFile(path);
        }
        if(!TextUtils.isEmpty(mCompressBitmapName)){
            FileUtils.deleteFile(new StringBuffer(FilePathConstants.COMPRESS_IMAGE_DIR).append(mCompressBitmapName).toString());
        }
    }
    @Override
    public void onFail(int i, ErrorType errorType, int i1, String s) {

        if(!TextUtils.isEmpty(mCompressBitmapName)){
            FileUtils.deleteFile(new StringBuffer(FilePathConstants.COMPRESS_IMAGE_DIR).append(mCompressBitmapName).toString());
        }
        if(mUploadImageResult != null){
            // s is the failure message from the callback, passed on unchanged.
            mUploadImageResult.uploadImageFail(s);
        }

    }

    @Override
    public void onReLogin() {
        if(mUploadImageResult != null){
            mUploadImageResult.reLogin();
        }
        // After notifying the listener, opens the /user/login route.
        ARouter.newInstance().build("/user/login").navigation();
    }

    @Override
    public void onEmpty(int i) {

    }


    /**
     * Results come through this listener: success with the filled model, failure with a message,
     * or a re-login request.
     */
    public interface UploadImageResult{

        /**
         * 上传图片成功
         * @param imageModel
         */
        public void uploadImageSuccess(ImageModel imageModel);

        /**
         * 上传图片失败
         * @param error 失败错误
         */
        public void uploadImageFail(String error);

        public void reLogin();
    }
}
