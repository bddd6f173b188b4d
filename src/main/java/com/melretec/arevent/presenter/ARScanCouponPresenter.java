/*
 * Requests an AR coupon draw from the server and passes the outcome to an AwardView. requestCoupon
 * sends a text id, and uploadImage compresses an image and uploads it as multipart. Both use a
 * parameter map that buildParams signs with an MD5 "verify" value, and both are handled by
 * CouponCallback. The arCode, couponCode and activeId setters have to be called before a request.
 * imagePath and fileName are kept so that deleteFile can remove the source image and its
 * compressed copy once the request finishes.
 */
package com.melretec.arevent.presenter;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.FileBaseUtils;
import com.cysalix.mixc.AppPrefs;
import com.cysalix.mixc.AwardView;
import com.cysalix.mixc.ImageCompressUtils;
import com.cysalix.mixc.Md5Util;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.cysalix.mixc.UrlConstants;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.melretec.arevent.restful.ArCoupon;
import com.melretec.arevent.restful.resultdata.AwardInfoResultData;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 扫描型ar抽券
 */
public class ARScanCouponPresenter extends BasePresenter<AwardView> {

    /**
     * arCode is the path value for image uploads and couponCode the one for text requests;
     * activeId goes into every parameter map and its signature.
     */
    public  String arCode = "";
    public  String couponCode = "";
    public String activeId = "";

    public ARScanCouponPresenter(AwardView baseView) {
        super(baseView);
    }

    /**
     * Warms Fresco's encoded-image cache for the URL. Both subscriber callbacks are empty, so the
     * fetch itself is the only effect.
     */
    public static void prefetchImage(String url) {
        Uri uri = Uri.parse(url);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();

        // 开始预加载
        DataSource<CloseableReference<PooledByteBuffer>> dataSource = imagePipeline
                .fetchEncodedImage(imageRequest, null);
        // The raw cast is needed because the subscriber's type argument differs from the data
        // source's encoded-buffer type.
        dataSource.subscribe((DataSubscriber) new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

            }
        }, CallerThreadExecutor.getInstance());
    }

    /**
     * 生成6位随机数
     */
    public final String randomString() {
        // Math.random() * size is in [0, size), so each index is in range; characters are picked
        // independently and may repeat.
        String base = "qazwsxedcrfvtgbyhnujmikolpQAZWSXEDCRFVTGBYHNUJMIKOLP";
        int size = base.length();
        char[] chars = new char[6];
        for (int i = 0; i < 6; i++) {
            int start = (int) (Math.random() * size);
            chars[i] = base.charAt(start);
        }
        return String.valueOf(chars);
    }

    public void requestCoupon(String uuid, int userPoint) {
        ArCoupon api = createApi(ArCoupon.class);
        Map<String, String> params = buildParams(uuid, userPoint);
        Map<String, String> head = getProtocolParams("", params);
        // The header map comes from BasePresenter.getProtocolParams applied to the built
        // parameters, while the upload path passes buildParams output directly.
        Call<ResultData<AwardInfoResultData>> mixcCall = api.getCoupon(couponCode, head);
        mixcCall.enqueue(new CouponCallback());
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setArCode(String arCode) {
        this.arCode = arCode;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public File cacheFile;
    public String fileName;
    public String imagePath;

    /**
     * Returns without a request or callback if the path is empty or compression yields no file.
     */
    public void uploadImage(String imagePath, int userPoint) {
        this.imagePath = imagePath;

        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        // Reset so a file left from an earlier upload can't pass the existence check if
        // compression fails now.
        cacheFile = null;
        createImageFile(imagePath);
        if (cacheFile == null || !cacheFile.exists()) {
            return;
        }
        Log.e("target", cacheFile.getAbsolutePath());
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), cacheFile);
        // The compressed file is sent as form field "image" under its timestamp name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", cacheFile.getName(), requestBody);
        RequestBody decription = RequestBody.create(MediaType.parse("multipart/form-data"), "image");

        // 加密作用于表单参数
        ArCoupon api = createApi(ArCoupon.class);
        Map<String, String> heads = buildParams("", userPoint);
        Call<ResultData<AwardInfoResultData>> mixcCall = api.getARCoupon(arCode, body, heads);
        mixcCall.enqueue(new CouponCallback());
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMessage) {
        super.onFail(requestCode, errorType, errorCode, errorMessage);
        // Both BasePresenter outcomes remove the temporary files, as CouponCallback does in some
        // branches.
        deleteFile(imagePath);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData object) {
        deleteFile(imagePath);
        AwardInfoResultData infoResultData = (AwardInfoResultData) object;
        getBaseView().onAwardResult(infoResultData, infoResultData.getAwardInfo());
    }

    public final void createImageFile(String path) {
        // The millisecond timestamp names the compressed copy, and deleteFile later looks the file
        // up by that name.
        fileName = System.currentTimeMillis() + ".jpg";
        cacheFile = ImageCompressUtils.compressToFile(fileName, path);
    }


    public final void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        FileBaseUtils.deleteFile(path);
        if (!TextUtils.isEmpty(fileName)) {
            // The compressed copy is expected under UrlConstants.IMAGE_CACHE_DIR with fileName
            // appended; nothing is removed if no image was ever compressed.
            FileBaseUtils.deleteFile(new StringBuffer(UrlConstants.IMAGE_CACHE_DIR).append(fileName).toString());
        }
    }

    public final Map<String, String> buildParams(String uuid, int userPoint) {
        Map<String, String> map = new HashMap<>();
        long time = System.currentTimeMillis();
        String mallNo = BasePrefs.getString(BaseCommonLibApplication.getInstance(), "mallNo", "");

        String token = AppPrefs.getToken(BaseCommonLibApplication.getInstance());
        map.put("platform", "android");
        map.put("mallNo", mallNo);
        map.put("token", token);
        map.put("timestamp", String.valueOf(time));
        map.put("lng", String.valueOf(BaseCommonLibApplication.getApp().getLongitude()));
        map.put("lat", String.valueOf(BaseCommonLibApplication.getApp().getLatitude()));
        map.put("userPoint", String.valueOf(userPoint));
        // 6位随机数
        String randomStr = randomString();
        map.put("randomStr", randomStr);

        // An empty uuid, as on the upload path, leaves out the "text" key entirely.
        if (!TextUtils.isEmpty(uuid)) {
            map.put("text", uuid);
        }
        map.put("activeId", this.activeId);

        // 加密方式 md5(limit毫秒时间 + 商场号+token+经度+纬度+随机字符串 + activeId + accessKey)
        StringBuffer sb = new StringBuffer();
        // The server can recompute this from the sent timestamp, mallNo, token, lng, lat,
        // randomStr and activeId plus the shared key; platform, userPoint and text are sent but
        // not hashed.
        sb.append(time).append(mallNo).append(token).append(String.valueOf(BaseCommonLibApplication.getApp().getLongitude()))
                .append(String.valueOf(BaseCommonLibApplication.getApp().getLatitude())).append(randomStr)
                .append(activeId).append("YOUR_ACCESS_KEY");
        map.put("verify", Md5Util.md5(sb.toString()));

        return map;
    }

    /**
     * Response codes 0 to 3 map to different view calls, and any other code does nothing. Only
     * code 0, an empty body and a transport failure delete the temporary files.
     */
    public class CouponCallback implements Callback<ResultData<AwardInfoResultData>> {

        @Override
        public void onResponse(Call<ResultData<AwardInfoResultData>> mixcRestfulCall, Response<ResultData<AwardInfoResultData>> mixcResponse) {
            ResultData<AwardInfoResultData> infoResultData = mixcResponse.body();
            if (infoResultData != null) {
                AwardInfoResultData dataBean = infoResultData.getData();
                // Code 0 carries award info. dataBean is read before the code check and is used
                // unchecked in codes 0, 1 and 3.
                if (infoResultData.getCode() == 0) {
                    deleteFile(imagePath);
                    // 有抽派券信息
                    getBaseView().onAwardResult(dataBean, dataBean.getAwardInfo());
                } else if (infoResultData.getCode() == 1) {
                    // Code 1: when the draw state asks to show the not-won message, the view gets
                    // a positive draw result; otherwise it only gets the changed draw state.
                    if (dataBean.getDrawState().getShowNotWinMsg() == 1) {
                        getBaseView().onDrawStateResult(true, dataBean);
                    } else {
                        getBaseView().onDrawStateChanged(dataBean.getDrawState());
                    }
                } else if (infoResultData.getCode() == 2) {
                    // Code 2 shows the server's message in a dialog, and code 3 reports a negative
                    // draw result with the data.
                    getBaseView().showDialog(infoResultData.getMessage());
                } else if (infoResultData.getCode() == 3) {
                    getBaseView().onDrawStateResult(false, dataBean);
                }
            } else {
                // An empty body is treated like a failed draw, with no data.
                deleteFile(imagePath);
                getBaseView().onDrawStateResult(false, null);
            }
        }

        @Override
        public void onFailure(Call<ResultData<AwardInfoResultData>> mixcRestfulCall, Throwable throwable) {
            // Network or parsing failure cleans up and reports a failed draw, just like an empty
            // body.
            deleteFile(imagePath);
            getBaseView().onDrawStateResult(false, null);
        }
    }
}
