/*
 * Drives a splash-ad screen: it requests ad data sized to the screen and passes the result, or a
 * failure, to the LoadAdView. It also keeps a downloaded video ad on disk between launches.
 * initScreenSize runs from the constructor and fills the size fields that both requestLoadAd and
 * buildResizeOptions read. For video, loadVideoAd picks the target file and decides whether the
 * stored copy can be reused; otherwise downloadVideo fetches it and saveVideo writes it on a
 * background thread. Two preferences, the last video URL and a completion flag, link one run to
 * the next.
 */
package com.melretec.main.activity.load.present;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.LoadAdView;
import com.cysalix.mixc.CacheManager;
import retrofit2.Callback;
import com.cysalix.mixc.MediaConfig;
import retrofit2.Response;
import retrofit2.Call;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.main.model.LoadAdModel;
import com.melretec.main.restful.resultdata.LoadAdRestful;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.ResponseBody;

public class LoadingAdPresent extends BasePresenter<LoadAdView> {

    //图片展示的容器高宽
    public int expectHeight;
    public int expectWidth;
    /**
     * fullHeight and fullWidth are the whole screen in pixels, expectHeight is that height less 96
     * dp, and expectWidth equals fullWidth.
     */
    public int fullHeight;
    public int fullWidth;

    // 视频文件
    public File videoFile;

    public LoadingAdPresent(LoadAdView baseView) {
        super(baseView);
        initScreenSize();
    }

    /**
     * 初始化屏幕尺寸
     */
    public final void initScreenSize() {
        fullHeight = ScreenUtils.getScreenH();
        fullWidth = ScreenUtils.getScreenW();
        // Reserves 96 dp below the ad image; for example, on a 1920-pixel-high screen where
        // dp2px(96) gives 288, expectHeight is 1632.
        expectHeight = fullHeight - ScreenUtils.dp2px(96.0F);
        expectWidth = fullWidth;
    }

    /**
     * 请求开屏广告数据
     * @param lastAdId 上次返回的广告id
     * @param positionType 广告位标识
     */
    public void requestLoadAd(String lastAdId, String positionType) {
        HashMap<String, String> params = new HashMap<>();
        // A null or empty id or position type is left out of the query rather than sent as a blank
        // value.
        if (!TextUtils.isEmpty(lastAdId)) {
            //上次返回的广告id
            params.put("lastAdId", lastAdId);
        }
        if (!TextUtils.isEmpty(positionType)) {
            //广告位标识
            params.put("positionType", positionType);
        }
        // All four size fields are sent as decimal strings; the constructor has already filled
        // them through initScreenSize.
        params.put("expectHeight", String.valueOf(expectHeight));
        params.put("expectWidth", String.valueOf(expectWidth));
        params.put("fullHeight", String.valueOf(fullHeight));
        params.put("fullWidth", String.valueOf(fullWidth));
        LoadAdRestful adRestful = (LoadAdRestful) createApi(LoadAdRestful.class);
        // BaseCallback routes the reply back to onSuccess, onFail or onEmpty on this presenter.
        adRestful.getLoadAdData(getProtocolParams("v2/ad", params)).enqueue(new BaseCallback(this));
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData baseResultData) {
        // A reply with request id 123 is dropped here with no view callback; every other id is
        // treated as ad data.
        if (123 == requestId) {
            return;
        }
        LoadAdModel loadAdModel = (LoadAdModel) baseResultData;
        // A null model counts as a failure, so for any other id the view gets exactly one of
        // showAd or onLoadFailed.
        if (loadAdModel != null) {
            getBaseView().showAd(loadAdModel);
        } else {
            getBaseView().onLoadFailed();
        }
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType failType, int code, final String msg) {
        // Every failure type and code is handled alike, and msg is not passed on.
        getBaseView().onLoadFailed();
    }

    @Override
    public void onEmpty(int requestId) {
        getBaseView().onLoadFailed();
    }

    /**
     * 清空缓存
     */
    public void clearCachedVideo() {
        // Deletion runs on a pool thread so the disk work stays off the caller's thread; the local
        // variable targets the cache directory, not the videoFile field it shadows.
        ThreadPoolUtil.exec(new Runnable() {
            @Override
            public void run() {
                File videoFile = new File(MediaConfig.VIDEO_CACHE_PATH);
                if (videoFile.exists()) {
                    // The directory's contents are removed first, then the directory itself with
                    // File.delete.
                    CacheManager.deleteDir(videoFile);
                    videoFile.delete();
                }
            }
        });
    }
    public void loadVideoAd(String videoUrl, String fileName){
        // Both preferences are read before lastVideoAdUrl is overwritten on the next line, so the
        // comparison below uses the previous run's URL.
        String lastVideoAdUrl = BasePrefs.getString(BaseCommonLibApplication.getApp(), "lastVideoAdUrl", "");
        boolean videoAdState = BasePrefs.getBoolean(BaseCommonLibApplication.getApp(), "videoAdState", false);
        BasePrefs.saveString(BaseCommonLibApplication.getApp(), "lastVideoAdUrl", videoUrl);
        CacheManager.makeDirs(MediaConfig.VIDEO_AD_PATH);
        // saveVideo writes to this file, so a download relies on this assignment having happened
        // first.
        videoFile = new File(MediaConfig.VIDEO_AD_PATH.concat(fileName));
        // The stored file is reused only when the URL is non-empty and unchanged, the file exists
        // with content, and the last save completed; any miss starts a fresh download.
        if(!TextUtils.isEmpty(videoUrl) && videoUrl.equals(lastVideoAdUrl) && videoFile.exists() && videoFile.length() > 0 && videoAdState){
            getBaseView().onLoadFinish ();
        }else {
            downloadVideo(videoUrl);
        }
    }

    public final void downloadVideo(String videoUrl) {
        // The completion flag is cleared before the request, so a download that fails midway
        // leaves it false and the next loadVideoAd downloads again.
        BasePrefs.saveBoolean(BaseCommonLibApplication.getApp(), "videoAdState", false);
        LoadAdRestful adRestful = (LoadAdRestful) createApi(LoadAdRestful.class);
        Call<ResponseBody> call = adRestful.downLoadVideoAd(videoUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An HTTP error status or an empty body is reported as onLoadStart, the same as a
                // network failure.
                if (!response.isSuccessful() || response.body() == null) {
                    getBaseView().onLoadStart ();
                    return;
                }
                saveVideoOnThread (response.body());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                getBaseView().onLoadStart ();
            }
        });
    }

    public final void saveVideoOnThread(ResponseBody body) {
        // saveVideo does blocking file I/O, so it runs on ThreadPoolUtil's event thread instead of
        // in the Retrofit callback.
        ThreadPoolUtil.runOnEventThread(() -> saveVideo(body));
    }

    private void saveVideo(ResponseBody body) {
        FileOutputStream fileOutputStream = null;
        try {
            InputStream inputStream = body.byteStream ();
            // Any earlier file is removed so the new bytes replace it rather than follow it.
            if (videoFile.exists()) {
                videoFile.delete ();
            }
            videoFile.createNewFile ();
            fileOutputStream = new FileOutputStream(videoFile);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            byte[] data = new byte[1024];
            int len = 0;
            while ((len = bufferedInputStream.read (data)) != -1) {
                fileOutputStream.write (data, 0, len);
            }

            // The flag is set and onLoadFinish is posted to the UI thread only if at least one
            // byte was written; an empty body leaves the flag false and sends no callback.
            if (videoFile.exists() && videoFile.length() > 0) {
                BasePrefs.saveBoolean(BaseCommonLibApplication.getApp(), "videoAdState",true);
                ThreadPoolUtil.runOnUiThread(this::onVideoReady);
            }
            fileOutputStream.flush ();
            fileOutputStream.close ();
            inputStream.close ();
            bufferedInputStream.close ();
        } catch (IOException e) {
            // 捕获异常信息
            e.printStackTrace ();
            // On an I/O failure the view hears onLoadStart on the UI thread, with a check in case
            // the view is already detached.
            ThreadPoolUtil.runOnUiThread(() -> {
                if (getBaseView() != null) {
                    getBaseView().onLoadStart ();
                }
            });
        } finally {
            // The response body is closed on every path, and the output stream is closed again
            // here in case an exception skipped the close above.
            body.close ();
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close ();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void onVideoReady() {
        // The null check covers a view that was detached while the download was running.
        if (getBaseView() != null) {
            getBaseView().onLoadFinish ();
        }
    }

    public ResizeOptions buildResizeOptions() {
        // The resize target matches the container size sent with the ad request, so decoded images
        // are scaled to that area.
        return new ResizeOptions(expectWidth, expectHeight);
    }
}
