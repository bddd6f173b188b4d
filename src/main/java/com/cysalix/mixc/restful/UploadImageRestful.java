/*
 * Uploads one local image. uploadImages re-encodes the file at the ImageModel's SD path into a
 * timestamp-named JPEG in IMAGE_CACHE_DIR and sends it as an "image" part through
 * FileRestful.upload, along with createThumb, model and any existing pictureGroupId. It passes
 * itself, wrapped in a BaseCallback, to handle the reply. On success it writes the returned
 * picture ids and URLs into that same ImageModel, deletes both the source and the copy, and
 * notifies UploadImageResult. On failure it deletes only the copy. The model, file name and call
 * are instance fields that the later callbacks read, so a second uploadImages before the first
 * reply overwrites them.
 */
package com.cysalix.mixc.restful;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.model.ImageModel;
import com.cysalix.mixc.restful.resultdata.UploadImageResultData;
import com.cysalix.mixc.utils.CacheUtils;
import com.cysalix.mixc.utils.BitmapUtils;
import com.cysalix.mixc.utils.LoginHelper;
import com.cysalix.mixc.utils.UrlUtils;

import java.io.File;
import java.util.HashMap;

import okhttp3.ab;
import okhttp3.w;
import okhttp3.x;

import retrofit2.b;

/**图片上传
 */
public class UploadImageRestful implements RestfulResultCallback {

    private static final String TAG = UploadImageRestful.class.getName();
    private Context mContext;
    private FileRestful mFileRestful;
    private String modelId;
    /**
     * May be null; every place that notifies it checks for null first.
     */
    private UploadImageResult mUploadImageResult;
    private File mTargetFile;
    /**
     * Set in uploadImages and read in onSuccess. The same object is updated in place and handed
     * back to the listener.
     */
    private ImageModel mUploadImageModel;
    /**
     * The name is assigned before the source is checked, so it can name a copy that was never
     * written. The deletes in onSuccess and onFail still target it.
     */
    private String mCompressBitmapName;
    /**
     * Holds the most recent call, so cancelUpload can act on it.
     */
    private b<ResultData<UploadImageResultData>> call;
    //是否创建缩略图
    private int mCreateThumb;

    /**
     * createThumb is sent as its decimal string. modelId goes through String.valueOf, so a null id
     * is sent as the text "null".
     */
    public UploadImageRestful(Context context,int createThumb,String modelId,UploadImageResult upImageResult) {
        mContext = context;
        mFileRestful = RestApiInterfaceFactory.newInstance().createRetrofitInterface(FileRestful.class);
        mUploadImageResult = upImageResult;
        this.modelId = modelId;
        mCreateThumb = createThumb;
    }

    /**
     * A null model or an empty SD path returns with no listener callback at all. Note that the
     * null check on the path comes after mUploadImageModel has been set.
     */
    public void uploadImages(ImageModel imageModel){
        if(imageModel != null){
            mUploadImageModel = imageModel;
            String sdFilePath = imageModel.getSdFilePath();
            if(!TextUtils.isEmpty(sdFilePath)){//如果有本地sd卡图片地址
                // Cleared so that a file from an earlier upload cannot be sent when this
                // compression produces nothing.
                mTargetFile = null;
                compressBitmap(sdFilePath);
                if(mTargetFile != null && mTargetFile.exists()){
                    ab requestBody = ab.a(w.a("image/jpg"), mTargetFile);
                    // The part is named "image" and carries the compressed copy's own name,
                    // <millis>.jpg, not the source file's name.
                    x.b fileBody = x.b.a("image", mTargetFile.getName(), requestBody);
                    ab mModel = ab.a(w.a("multipart/form-data"), "image");
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("createThumb", String.valueOf(mCreateThumb));//是否创建缩略图
                    hashMap.put("model", String.valueOf(modelId));
                    if(!TextUtils.isEmpty(imageModel.getPictureGroupId())){//如果原来就有groupID
                        hashMap.put("pictureGroupId", imageModel.getPictureGroupId());
                    }
                    call = mFileRestful.upload(fileBody, UrlUtils.buildRequestParams("v1/uploadImage", hashMap));
                    call.a(new BaseCallback(this));
                }else{
                    // This path is reached when the source is missing or cannot be decoded.
                    if(mUploadImageResult!=null){
                        mUploadImageResult.uploadImageFail("图片不存在");
                    }
                }

            }
        }
    }

    /**
     * Does nothing until uploadImages has created a call.
     */
    public void cancelUpload(){
        if(call != null){
            call.c();
        }
    }

    private void compressBitmap(String sdFilePath){
        mCompressBitmapName = System.currentTimeMillis()+".jpg";
        File targetFile = new File(sdFilePath);
        Log.e(TAG,"targetFile:"+targetFile.exists()+"  targetFile:"+targetFile.toString());
        if (targetFile != null && targetFile.exists()) {
            Bitmap sampleBitmap = BitmapUtils.decodeBitmap(sdFilePath);
            if(sampleBitmap != null){
                BitmapUtils.saveBitmap(sampleBitmap,mCompressBitmapName);
                // mTargetFile is set only when decoding succeeds, and uploadImages still checks
                // that the file exists before sending.
                mTargetFile = new File(UrlConstants.IMAGE_CACHE_DIR +mCompressBitmapName);
            }
            if(sampleBitmap!=null){
                // The bitmap is released once saved, because only the written file is uploaded.
                sampleBitmap.recycle();
                System.gc();
            }
        }
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        // The cast assumes the reply data for this call is an UploadImageResultData.
        UploadImageResultData uploadImageResultData = (UploadImageResultData) baseResultData;
        // On success the original at the SD path is deleted too, not just the compressed copy.
        deleteTempFile(mUploadImageModel.getSdFilePath());//删除临时文件

        updateImageModelByUploadSuccess(mUploadImageModel,uploadImageResultData);

        if(mUploadImageResult!=null){
            mUploadImageResult.uploadImageSuccess(mUploadImageModel);
        }

    }

    private void updateImageModelByUploadSuccess(ImageModel uploadImageModel, UploadImageResultData uploadImageResultData) {
        uploadImageModel.setPictureId(uploadImageResultData.getPictureId());
        uploadImageModel.setBigPictureUrl(uploadImageResultData.getBigPictureUrl());
        uploadImageModel.setPictureGroupId(uploadImageResultData.getPictureGroupId());
        uploadImageModel.setPictureUrl(uploadImageResultData.getPictureUrl());
    }

    private void deleteTempFile(String sdFilePath) {
        CacheUtils.deleteFile(sdFilePath);
        if(!TextUtils.isEmpty(mCompressBitmapName)){
            CacheUtils.deleteFile(new StringBuffer(UrlConstants.IMAGE_CACHE_DIR)
                    .append(mCompressBitmapName).toString());
        }

    }

    /**
     * The compressed copy is deleted on failure; the source file is kept.
     */
    @Override
    public void onFail(int id, ErrorType errorType, int errorCode, String errorMsg) {
        if(!TextUtils.isEmpty(mCompressBitmapName)){
            CacheUtils.deleteFile(new StringBuffer(UrlConstants.IMAGE_CACHE_DIR)
                    .append(mCompressBitmapName).toString());
        }
        if(mUploadImageResult!=null){
            mUploadImageResult.uploadImageFail(errorMsg);
        }
    }

    /**
     * An empty reply leaves the compressed copy on disk and tells the listener nothing.
     */
    @Override
    public void onEmpty(int id) {

    }

    @Override
    public void onReLogin() {
        // The listener hears about re-login first, then the application-wide re-login runs with
        // the application context. The temp copy is not deleted on this path.
        if(mUploadImageResult!=null){
            mUploadImageResult.reLogin();
        }
        LoginHelper.reLogin(MixcApplication.getInstance().getApplicationContext(),true);
    }

    public interface UploadImageResult {

        /**
         * 当上传成功将返回ImageModel
         */
        void uploadImageSuccess(ImageModel imageModel);

        /**
         * 当上传失败返回错误提示
         */
        void uploadImageFail(String errorMsg);

        void reLogin();
    }
}
