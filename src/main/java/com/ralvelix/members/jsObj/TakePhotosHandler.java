/*
 * Runs the web page's "takePhotos" request: handler stores the reply channel and optional "tips",
 * turnOnCamera checks the camera permission and starts a capture through CapturePhotoHelper, and
 * onActivityResult picks up the saved photo file. A usable file is compressed on a background
 * CompressImageTask, which shows a loading dialog, builds an ImageInfo with Base64 data, size and
 * EXIF, and answers the page with a code "0" result. Capture, path or compression failures answer
 * with a code "1" result instead. The helper and tips are kept on the instance and reused by later
 * requests.
 */
package com.ralvelix.members.jsObj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysalix.mixc.BaseHandler;
import com.cysalix.mixc.LogUtil3;
import com.cysalix.mixc.MessageData;
import com.ralvelix.members.activity.MemberWebActivity;
import com.ralvelix.members.bean.GetPhotosResultBean;
import com.ralvelix.members.bean.ImageInfo;
import com.ralvelix.members.util.CapturePhotoHelper;
import com.ralvelix.members.util.CompressImageUtils;
import com.ralvelix.members.util.ExifUtils;
import com.ralvelix.members.util.FolderManager;
import com.ralvelix.members.util.PermissionUtils;
import com.ralvelix.webview.bean.Result;

import java.io.File;

/***
 * 调用摄像头
 */
public class TakePhotosHandler extends BaseHandler {

    /**
     * Used as an Activity for the camera helper and permission dialog, and checked for
     * MemberWebActivity to show or hide the loading dialog.
     */
    private Context context;

    /**
     * Created on the first permitted capture and reused afterwards; onActivityResult reads the
     * photo file back from it, so a null helper there means no capture was started.
     */
    private CapturePhotoHelper mCapturePhotoHelper;

    /**
     * Only overwritten when a request carries a "tips" key, so a request without one reuses the
     * previous value.
     */
    private String tips;

    //构造方法
    public TakePhotosHandler(Context context) {
        this.context = context;
        name = "takePhotos";
    }

    @Override
    public void handler(String data, MessageData callBackFunction) {
        // Kept on the instance because the reply is sent later, from onActivityResult or the
        // compression task, not from this call.
        this.callBackFunction = callBackFunction;
        // Empty data skips parsing entirely and leaves tips unchanged.
        if (!TextUtils.isEmpty(data)) {
            JSONObject jsonObject = JSON.parseObject(data);
            if (jsonObject.containsKey("tips")) {
                tips = jsonObject.getString("tips");
            }
        }
        LogUtil3.log("handler = takePhotos, data from web = " + data);
        // Only the success and failure paths below answer the page. A denied permission sends
        // no callback.
        turnOnCamera();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 4369: 拍照请求码
        if (requestCode == CapturePhotoHelper.REQUEST_CODE_CAPTURE) {
            // A result with no helper gets the short failure message, unlike the missing-file
            // cases below.
            if (mCapturePhotoHelper != null) {
                File photo = mCapturePhotoHelper.getPhoto();
                if (photo != null) {
                    // On a non-OK result (such as a cancelled capture) any file the camera left
                    // behind is deleted and the page gets no reply.
                    if (resultCode == Activity.RESULT_OK) {
                        if (photo.exists()) {
                            String filePath = photo.getPath();
                            if (!TextUtils.isEmpty(filePath)) {
                                // Compression runs off the UI thread; the task itself sends the
                                // success or failure reply.
                                new CompressImageTask().execute(filePath);
                            } else {
                                callBackTakePhotosByFail("\u83b7\u53d6\u56fe\u7247\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                            }
                        } else {
                            callBackTakePhotosByFail("\u83b7\u53d6\u56fe\u7247\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                        }
                    } else {
                        if (photo.exists()) {
                            photo.delete();
                        }
                    }
                }
            } else {
                callBackTakePhotosByFail("\u83b7\u53d6\u56fe\u7247\u5931\u8d25");
            }
        }
    }

    private void turnOnCamera() {
        try {
            boolean permissionOK = PermissionUtils.checkCameraPermissionOK();
            if (permissionOK) {
                if (mCapturePhotoHelper == null) {
                    // The cast requires an Activity context. Any other context throws, the
                    // exception is caught below and the page gets a failure.
                    mCapturePhotoHelper = new CapturePhotoHelper((Activity) context, FolderManager.getPhotoFolder(context));
                }
                mCapturePhotoHelper.capture(tips);
            } else {
                // The denial path only shows a tip dialog; the message string goes to
                // PermissionUtils unchanged.
                PermissionUtils.showDialogForTip((Activity) context, "\u6743\u9650\u88ab\u7981\u7528\uff0c\u4e3a\u4fdd\u8bc1\u60a8\u6b63\u5e38\u4f7f\u7528\u6b64\u529f\u80fd\uff0c\u8bf7\u5728\u624b\u673a\u8bbe\u7f6e\u4e2d\u6253\u5f00\u534e\u6da6\u901a\u9700\u8981\u7684\u76f8\u5173\u6743\u9650");
            }
        } catch (Exception e) {
            e.printStackTrace();
            callBackTakePhotosByFail("Fail");
        }

    }

    /**
     * 回调拍照成功结果给 js
     *
     * @param info 压缩后的图片信息
     */
    private void callBackTakePhotosBySuccess(ImageInfo info) {
        // Copies the compressed Base64 data, size and EXIF from ImageInfo into the bean the page
        // receives.
        GetPhotosResultBean getPhotosResultBean = new GetPhotosResultBean();
        getPhotosResultBean.setPictureData(info.getBase64String());
        getPhotosResultBean.setSize(info.getSize());
        getPhotosResultBean.setExif(info.getExif());

        Result<GetPhotosResultBean> result = new Result<>();
        // Code "0" marks success; the failure path uses "1" with the same Result shape.
        result.setCode("0");
        result.setMsg("\u6210\u529f");
        result.setData(getPhotosResultBean);
        // With no stored channel the result is neither logged nor sent.
        if (callBackFunction != null) {
            String jsonString = JSON.toJSONString(result);
            LogUtil3.log("handler = takePhotos, result = " + jsonString);
            callBackFunction.onCallBack(jsonString);
        }
    }

    private void callBackTakePhotosByFail(String msg) {
        // The same message is placed in both msg and data, so the page can read the reason from
        // either field.
        Result result = new Result<>();
        result.setCode("1");
        result.setMsg(msg);
        result.setData(msg);
        if (callBackFunction != null) {
            callBackFunction.onCallBack(JSON.toJSONString(result));
        }
    }

    /**
     * 压缩图片
     */
    public class CompressImageTask extends AsyncTask<String, Void, ImageInfo> {

        /**
         * Private constructor: only the outer handler starts this task, and as an inner class it
         * calls the outer reply and dialog methods.
         */
        private CompressImageTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the loading dialog is up while
            // compression runs.
            showLoadingDiaLog();
        }

        @Override
        public ImageInfo doInBackground(String... params) {
            String filePath = params[0];
            ImageInfo imageInfo;
            // An empty path yields a blank ImageInfo, whose empty Base64 string makes
            // onPostExecute report failure.
            if (!TextUtils.isEmpty(filePath)) {
                Bitmap bitmap = CompressImageUtils.compressByPixel(filePath, 480.0F, 800.0F);
                imageInfo = CompressImageUtils.convertBitmapToString(bitmap, 60);// 压缩还原图片
                // EXIF is read from the original file path, not from the compressed bitmap.
                imageInfo.setExif(ExifUtils.getExif(filePath));
            } else {
                imageInfo = new ImageInfo();
            }
            return imageInfo;
        }

        @Override
        public void onPostExecute(ImageInfo imageInfo) {
            super.onPostExecute(imageInfo);
            // Success is decided only by a non-empty Base64 string.
            if (!TextUtils.isEmpty(imageInfo.getBase64String())) {
                callBackTakePhotosBySuccess(imageInfo);
            } else {
                callBackTakePhotosByFail("Fail");
            }
            // Dismissed after either reply, so the dialog closes on both paths.
            dismissLoadingDialog();
        }
    }

    /**
     * Only a MemberWebActivity host has a loading dialog; any other context makes this and
     * dismissLoadingDialog do nothing.
     */
    private void showLoadingDiaLog() {
        if (context != null && context instanceof MemberWebActivity) {
            ((MemberWebActivity) context).showWaitingDialog();
        }
    }

    private void dismissLoadingDialog() {
        if (context != null && context instanceof MemberWebActivity) {
            ((MemberWebActivity) context).dismissProgress();
        }
    }

}
