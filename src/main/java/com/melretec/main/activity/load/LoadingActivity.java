/*
 * Runs the launch screen: it gets privacy consent, waits for the application to finish starting,
 * optionally shows one ad image or video with a skip countdown, then routes to the guide, the mall
 * list or the home screen. The first step is the privacy check in initView. After consent, show()
 * binds the views and calls toNext. toNext polls until the application is created, then either
 * navigates at once (no mall chosen) or calls loadAd. loadAd asks LoadingAdPresent for ad data.
 * showAd then takes an image path through Fresco and imageListener, or a video path through the
 * presenter and onLoadFinish/playVideo. Two timeouts and a one-second countdown all run on the
 * shared static mainHandler. Every exit goes through navigateToHome, which posts a sticky EventBus
 * event before starting the next screen.
 */
package com.melretec.main.activity.load;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.splashscreen.SplashScreen;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.AdEvent;
import com.cysalix.mixc.LoadAdView;
import com.cysalix.mixc.AppInitializer;
import com.cysalix.mixc.CacheManager2;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.GreyStrategyLoader;
import com.cysalix.mixc.HomeConfigManager;
import com.cysalix.mixc.HomeEvent;
import com.cysalix.mixc.MediaConfig;
import com.cysalix.mixc.MediaPlayerListener;
import androidx.annotation.Nullable;
import com.cysalix.mixc.PrivacyDialog;
import com.cysalix.mixc.RootDetector;
import com.cysalix.mixc.SdkInitializer;
import com.cysalix.mixc.ViewHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.ijk.MixcVideoPlayer;
import com.melretec.main.R;
import com.melretec.main.activity.HomeActivity;
import com.melretec.main.activity.guide.GuideActivity;
import com.melretec.main.activity.load.present.LoadingAdPresent;
import com.melretec.main.activity.malls.MallListActivity;
import com.melretec.main.model.LoadAdModel;

import java.util.HashMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

/**
 * 启动页
 * activity_loading
 *
 */
public class LoadingActivity extends BaseActivity implements LoadAdView, PrivacyDialog.PrivacyDialogListener {
    /**
     * Starting countdown value. Image ads keep it. The video onPrepared callback replaces it with
     * the video length, capped at MAX_AD_SECONDS.
     */
    public static final int DEFAULT_SKIP_SECONDS = 3;
    public static final int MAX_AD_SECONDS = 5;
    /**
     * Compared with the stored "localGuideVersionCode". Raising this constant shows the guide once
     * more to users whose stored value is lower.
     */
    public static final int GUIDE_VERSION_CODE = 115;
    public String adPictureUrl;
    public String adUrl;
    public String adName;
    public String adVideoUrl;
    /**
     * Decremented by countdownRunnable once per second. Navigation happens when it reaches 0.
     */
    public int skipCountdown = DEFAULT_SKIP_SECONDS;
    public int adLoadDelay = 50;
    /**
     * Set by openAdPage, so the countdown stops rescheduling and does not navigate after the user
     * has opened the ad.
     */
    public boolean skipped = false;
    /**
     * Read by adTimeoutRunnable to decide whether the picture or the video finished loading within
     * its 5 seconds.
     */
    public boolean imageLoaded = false;
    public boolean videoLoaded = false;
    public String adId;
    public static final String AD_TYPE = "1";
    /**
     * Set first thing in showAd. splashTimeoutRunnable checks it to tell whether ad data arrived
     * within 3 seconds.
     */
    public boolean adLoaded = false;
    /**
     * When true, navigateToHome posts a HomeEvent instead of an AdEvent, even if the ad links a
     * banner.
     */
    public boolean skipClicked = false;
    public boolean linkBanner = false;
    public String linkBannerUrl;
    /**
     * Re-enters toNext. It is reposted every 30 ms while the application is still being created.
     */
    public Runnable navigateRunnable = new Runnable() {
        @Override
        public void run() {
            toNext();
        }
    };

    /**
     * Example: skipCountdown 3 becomes 2, which shows "2" and reposts, then 1, then 0, which
     * navigates. Once skipped is set, neither branch runs, so the chain stops.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            skipCountdown--;
            if (skipCountdown == 0 && !skipped) {
                navigateToHome();
            } else if (skipCountdown > 0 && !skipped) {
                skipText.setText(String.format(ResourceUtils.getString(LoadingActivity.this, R.string.ad_loading_skip),
                        String.valueOf(skipCountdown)));
                mainHandler.postDelayed(countdownRunnable, 1000);
            }
        }
    };

    /**
     * Posted 5 seconds after loadAd. A non-empty picture URL means the image flag is checked,
     * otherwise the video flag; if no ad data arrived, the picture URL is still empty and
     * videoLoaded decides.
     */
    public Runnable adTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!TextUtils.isEmpty(adPictureUrl)) {
                if (!imageLoaded) {
                    jumpToNext();
                }
            } else {
                if (!videoLoaded) {
                    jumpToNext();
                }
            }
        }
    };

    /**
     * Posted 3 seconds after loadAd. It leaves the splash only if showAd has not been called yet.
     */
    public Runnable splashTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!adLoaded) {
                jumpToNext();
            }
        }
    };

    public FrameLayout videoContainer;
    //广告图
    public SimpleDraweeView adView;
    public TextView skipText;
    /**
     * Static and shared by every instance, so anything posted here outlives the activity unless
     * onDestroy removes it.
     */
    public static Handler mainHandler = new Handler();
    public MixcVideoPlayer videoView;
    public SimpleDraweeView voiceSwitchView;
    public RelativeLayout loadingLayout;
    public IMediaPlayer mediaPlayer;
    /**
     * Video ads start silent. setVoiceStatus applies this flag to the player, and
     * onVoiceSwitchClick flips it.
     */
    public boolean muted = true;
    /**
     * Reused across skip clicks; the "url" and "adId" keys are overwritten each time.
     */
    public HashMap<String, String> clickParams = new HashMap<String, String>();
    public LoadingAdPresent adPresent;
    public View videoCacheView;
    public LinearLayout bottomLogoLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The androidx splash-screen library needs installSplashScreen before super.onCreate, so
        // it is only installed on Android 12 and later.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            SplashScreen.installSplashScreen(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PrivacyDialog.release();
        // The static handler would otherwise still run these runnables against a destroyed
        // activity.
        mainHandler.removeCallbacks(navigateRunnable);
        mainHandler.removeCallbacks(countdownRunnable);
        mainHandler.removeCallbacks(adTimeoutRunnable);
        mainHandler.removeCallbacks(splashTimeoutRunnable);
        // Video release is handed to ThreadPoolUtil.runOnEventThread rather than run inline here.
        ThreadPoolUtil.runOnEventThread(() -> releaseVideo());
    }

    @Override
    public void initView() {

        // Root detection only warns with a toast; startup continues.
        if (RootDetector.isRooted()) {
            ToastUtils.toast(this, R.string.check_root_tip);
        }
        //如果检测到隐私协议弹窗还未结束，不重复弹出
        if (PrivacyDialog.isShowing()) {
            return;
        }
        //需要隐私政策确认用户同意
        if (!PrivacyDialog.showIfNeeded(this, this, this.destroyed)) {
            show();
        }
    }

    @Override
    public boolean needSwipe() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    public boolean reduceLayout() {
        return true;
    }

    @Override
    public int contentMode() {
        return 2;
    }

    /**
     * Views must be bound and listeners attached before toNext, because ad callbacks and timeouts
     * touch these fields.
     */
    public final void show() {

        //初始化UI
        loadingLayout = (RelativeLayout) $(R.id.rl_loading);
        videoContainer = (FrameLayout) $(R.id.fl_videoview_container);
        //广告图
        adView = (SimpleDraweeView) $(R.id.adv_ad);
        skipText = (TextView) $(R.id.tv_skip);
        videoView = (MixcVideoPlayer) $(R.id.video_view);
        voiceSwitchView = (SimpleDraweeView) $(R.id.iv_voice_switch);
        // Hides the status bar for the full-screen splash.
        loadingLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        videoCacheView = $(R.id.video_cache);
        bottomLogoLayout = (LinearLayout) $(R.id.ll_bottom_logo);
        initListener();

        toNext();

        // Also runs on every onResume, so SDK initialisation can be requested more than once.
        initSdkIfAgreed();
    }

    /**
     * 加载启动页广告
     */
    public final void loadAd() {
        // Both timeouts start before the request, so a slow or silent ad service still lets the
        // user through.
        mainHandler.postDelayed(splashTimeoutRunnable, 3000);
        mainHandler.postDelayed(adTimeoutRunnable, 5000);

        //加载广告位数据
        String lastAdId = BasePrefs.getString(BaseCommonLibApplication.getApp(), "lastAdId", "");
        this.adPresent = new LoadingAdPresent(this);
        adPresent.requestLoadAd(lastAdId, AD_TYPE);
        adPresent.clearCachedVideo();

    }

    /**
     * 等待应用初始化完成；未选择商场时直接跳转，否则加载广告
     */
    public final void toNext() {
        // Startup waits for the application's created flag by polling instead of blocking the main
        // thread.
        if (!BaseCommonLibApplication.getApp().created) {
            mainHandler.postDelayed(navigateRunnable, 30);
            return;
        }
        // Without a stored mall number no ad is requested; navigateToHome then sends the user to
        // the guide or the mall list.
        if(TextUtils.isEmpty(BasePrefs.getString(BaseCommonLibApplication.getApp(),"mallNo",""))){
            navigateToHome();
        } else{
            loadAd();
        }
    }

    public final void unionSDKInit() {
        CacheManager2.getInstance().init();
        // The grey strategy is only loaded for a logged-in user.
        if (UserInfoModel.isLogin(BaseCommonLibApplication.getApp())) {
            GreyStrategyLoader.getInstance().load();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press is consumed. Back only finishes the activity while the privacy dialog is
        // showing; otherwise the splash cannot be left with Back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (PrivacyDialog.isShowing()) {
                finish();
            }
        }
        return true;
    }

    /**
     * 广告视频已就绪，开始播放
     */
    @Override
    public void onLoadFinish() {
        // Setting the flag before playback keeps adTimeoutRunnable from leaving during video
        // start.
        this.videoLoaded = true;
        playVideo();
        EventTracker.trackExposure(BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_home),
                "", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_home_ad), adUrl, 0
        );
    }

    /**
     * 不同意用户隐私协议
     *
     * @param lastPrivacyDialog
     */
    @Override
    public void onPrivacyDisagree(PrivacyDialog lastPrivacyDialog) {
        // Reports launch done and closes without showing the UI.
        AppInitializer.getInstance().onLaunchDone();
        finish();
    }

    /**
     * 同意用户隐私协议
     */
    @Override
    public void onPrivacyAgree(PrivacyDialog lastPrivacyDialog) {

        show();
    }

    @Override
    public void onLoadStart() {
        navigateToHome();
    }

    public void jumpToNext() {
        navigateToHome();
    }

    /**
     * 跳转到引导页、商场列表或首页
     */
    public final void navigateToHome() {
        // A sticky post stays available to a subscriber that registers later, such as the next
        // screen. AdEvent carries the picture URL when there is one, else the linked banner URL.
        if (!skipClicked && linkBanner) {
            if (!TextUtils.isEmpty(adPictureUrl)) {
                EventBus.getDefault().postSticky(new AdEvent(adPictureUrl));
            } else {
                EventBus.getDefault().postSticky(new AdEvent(linkBannerUrl));
            }
        } else {
            EventBus.getDefault().postSticky(new HomeEvent());
        }
        //是否需要跳转到引导页
        if (GUIDE_VERSION_CODE > BasePrefs.getInteger(BaseLibApplication.getInstance(), "localGuideVersionCode", 0)) {
            startActivity(new Intent(this, GuideActivity.class));
            BasePrefs.saveInteger(this, "localGuideVersionCode", GUIDE_VERSION_CODE);
        } else if (TextUtils.isEmpty(BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", ""))) {
            MallListActivity.startMallList(this, false);
        } else {
            startActivity(new Intent(this, HomeActivity.class));
        }

        // Closes the splash through BaseActivity, then applies the exit animation.
        onBack();
        overridePendingTransition(0, R.anim.splash_out);
    }

    public final void initListener() {
        // Tapping the video area or the whole layout opens the ad target.
        videoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAdPage();
            }
        });

        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAdPage();
            }
        });
        // Records which media URL was showing, tracks a skip with is_skip 1, then navigates and
        // finishes.
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipClicked = true;
                if (!TextUtils.isEmpty(adPictureUrl)) {
                    clickParams.put("url", adPictureUrl);
                    clickParams.put("adId", adId);

                    EventTracker.onClickEvent(BaseCommonLibApplication.getApp(),
                            "6100006",
                            clickParams);


                } else if (!TextUtils.isEmpty(adVideoUrl)) {
                    clickParams.put("url", adVideoUrl);
                    clickParams.put("adId", adId);
                    EventTracker.onClickEvent(BaseCommonLibApplication.getApp(),
                            "6100006",
                            clickParams);

                }

                trackAdSkip(TextUtils.isEmpty(adName) ? "" : adName, 1);

                navigateToHome();
                finish();
            }
        });

        videoView.setListener(new MediaPlayerListener() {
            private void hideVideoCache() {
                videoCacheView.setVisibility(View.GONE);
            }

            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // Kept so setVoiceStatus can change the volume later.
                mediaPlayer = iMediaPlayer;
                mediaPlayer.start();
                // Fades the cache placeholder out over 300 ms, then removes it from layout.
                videoCacheView.animate().alpha(0).setDuration(300).withEndAction(() -> hideVideoCache());

                skipText.setVisibility(View.VISIBLE);
                setVoiceStatus();
                // Milliseconds become whole seconds by truncation. Example: 4800 ms gives a
                // countdown of 4; 12000 ms gives 12, capped to 5.
                int videoDuration = (int) (videoView.getDuration() / 1000f);
                LogUtil.e("LoadingActivity videoDuration=" + videoDuration);
                if (videoDuration < MAX_AD_SECONDS) {
                    skipCountdown = videoDuration;
                } else {
                    skipCountdown = MAX_AD_SECONDS;
                }
                startCountDown();
            }

            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                navigateToHome();
            }

            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                return false;
            }

            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                // On a playback error the skip label is shown so the user can still leave.
                // Returning false leaves the error unhandled by this listener.
                skipText.setText("跳过");
                skipText.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {

            }

            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {

            }

            @Override
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {

            }

            @Override
            public void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {

            }
        });
    }

    public final void openAdPage() {
        // Does nothing without a link. HomeActivity is started before the link is handled, and
        // skipped stops the countdown from navigating afterwards.
        if (!TextUtils.isEmpty(adUrl)) {
            skipped = true;
            startActivity(new Intent(this, HomeActivity.class));
            PublicMethod.onCustomClick(this, adUrl);
            trackAdClick(TextUtils.isEmpty(adName) ? "" : adName);
            finish();
        }
    }

    public final void startCountDown() {
        skipText.setText(String.format(
                ResourceUtils.getString(LoadingActivity.this, R.string.ad_loading_skip),
                String.valueOf(skipCountdown)));
        // Posts the first tick; later ticks are reposted by countdownRunnable itself.
        if (mainHandler != null) {
            mainHandler.postDelayed(countdownRunnable, 1000);
        }

    }

    private void releaseVideo() {
        if (videoView != null) {
            videoView.release();
        }
    }

    public final void setVoiceStatus() {
        // Does nothing until onPrepared has stored the player. Both channels are set to 0 or to
        // full volume.
        if (mediaPlayer != null) {
            if (muted) {
                mediaPlayer.setVolume(0.0f, 0.0f);
            } else {
                mediaPlayer.setVolume(1.0f, 1.0f);
            }
        }
    }

    public final void setVoiceIcon() {
        // Builds a local-image URL from the mipmap id that matches the muted state.
        ImageLoader.newInstance(BaseCommonLibApplication.getApp())
                .setImage(voiceSwitchView, muted ? BaseCommonLibApplication.getApp().getString(R.string.local_image_url, R.mipmap.icon_voice_close) : BaseCommonLibApplication.getApp().getString(R.string.local_image_url, R.mipmap.icon_voice_open));
    }

    public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {

            navigateToHome();
        }
    }

    /**
     * Flips the flag, applies it to the player, then updates the icon.
     */
    public void onVoiceSwitchClick(View view) {
        muted = !muted;
        setVoiceStatus();
        setVoiceIcon();
    }

    /**
     * Attached only to non-GIF image ads. A failure leaves the splash. Success shows the image,
     * hides the video views, starts the countdown from skipCountdown (3 unless changed) and tracks
     * an exposure.
     */
    public ControllerListener imageListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFailure(String id, Throwable throwable) {
            jumpToNext();
        }

        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            imageLoaded = true;
            adView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            videoContainer.setVisibility(View.GONE);

            skipText.setVisibility(View.VISIBLE);
            startCountDown();
            EventTracker.trackExposure(BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_home)
                    , "", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_home_ad), adUrl, 0);
        }

        @Override
        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

        }
    };

    @Override
    public void showAd(LoadAdModel adModel) {
        // Set first so splashTimeoutRunnable no longer leaves.
        adLoaded = true;
        adPictureUrl = adModel.getAdPictureUrl();
        adUrl = adModel.getAdUrl();
        adName = adModel.getAdName();
        adVideoUrl = adModel.getAdVideoUrl();
        adId = adModel.getAdId();
        linkBanner = adModel.isIfLinkBanner();
        linkBannerUrl = adModel.getLinkBannerUrl();

        // A fallback id is used when the model has none; playVideo builds the cached file name
        // from adId.
        if (TextUtils.isEmpty(adId)) {
            adId = "default9f06b42cf0454ef2a1790b3f1b5e9b12";
        }

        // Saves the model's own id, not the fallback.
        BasePrefs.saveString(BaseCommonLibApplication.getApp(), "lastAdId", adModel.getAdId());
        if (!TextUtils.isEmpty(adPictureUrl)) {
            bottomLogoLayout.setVisibility(View.GONE);
            adView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            // The extension is taken from the last dot, e.g. "banner.gif" gives ".gif". A GIF gets
            // an autoplaying controller with no imageListener attached.
            String adType = adPictureUrl.substring(adPictureUrl.lastIndexOf("."));
            LogUtil.e("adPictureUrl=" + adPictureUrl);
            if (adType.contains(".gif")) {
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(adPictureUrl)).setAutoPlayAnimations(true).build();
                adView.setController(controller);
            } else {
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(adPictureUrl)).setControllerListener(imageListener).build();
                adView.setController(controller);
            }
        } else if (!TextUtils.isEmpty(adVideoUrl)) {
            // Playback starts in onLoadFinish; onLoadFailed leaves the splash.
            adPresent.loadVideoAd(adVideoUrl, adId);
        } else {
            // Ad data without a picture or video leaves immediately.
            jumpToNext();
        }
    }

    /**
     * Empty name and URL are left out of the map. is_skip is sent as an int.
     */
    public void trackAdSkip(String name, int isSkip) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(name)) {
            params.put("resource_content_name", name);
        }
        params.put("resource_ID", TextUtils.isEmpty(adId) ? "" : adId);
        params.put("resource_location", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_home_ad));
        params.put("resource_type", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_resource));
        if (!TextUtils.isEmpty(adUrl)) {
            params.put("resource_url", adUrl);
        }
        params.put("is_skip", isSkip);
        EventTracker.trackEventMap("resource_click", params);
    }

    /**
     * Unlike trackAdSkip, this always sends the name, adds the page title, sends is_skip as the
     * string "0" and uses a different resource type.
     */
    public final void trackAdClick(String title) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("resource_content_name", title);
        params.put("resource_ID", TextUtils.isEmpty(adId) ? "" : adId);
        params.put("resource_location", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_home_ad));
        params.put("$title", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_page_name_home));
        if (!TextUtils.isEmpty(adUrl)) {
            params.put("resource_url", adUrl);
        }
        params.put("is_skip", "0");
        params.put("resource_type", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_resource_ad));
        EventTracker.trackEventMap("resource_click", params);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void loadDataFail(String resultMsg) {
        ViewHelper.showMessage(this, resultMsg);
    }

    /**
     * Both permission outcomes continue into show().
     */
    public void onPermissionGranted(int requestCode) {
        show();
    }

    public void onPermissionDenied(int requestCode) {
        show();
    }

    @Override
    public void onLoadFailed() {
        jumpToNext();
    }

    @Override
    public void onResume() {
        super.onResume();
        initSdkIfAgreed();
    }

    public final void playVideo() {
        // onLoadFinish can arrive after the activity is destroyed, so playback is skipped.
        if (destroyed) {
            return;
        }
        // The player reads the file that loadVideoAd saved under VIDEO_AD_PATH, named by the same adId.
        String videoUrl = MediaConfig.VIDEO_AD_PATH.concat(adId);
        LogUtil.e("LoadingActivity video:" + videoUrl);
        try {
            // An IllegalStateException from the player is only printed; the views below are still
            // switched to the video.
            videoView.setVideoPath(videoUrl);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        videoContainer.setVisibility(View.VISIBLE);
        // The skip label stays hidden until onPrepared shows it and starts the countdown.
        skipText.setVisibility(View.INVISIBLE);
        adView.setVisibility(View.INVISIBLE);
        bottomLogoLayout.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        try {
            videoView.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        setVoiceIcon();
    }

    /**
     * 用户已同意隐私协议时初始化各 SDK
     */
    public final void initSdkIfAgreed() {
        // Only runs after the privacy dialog has been shown before, so no SDK starts before
        // consent.
        if (BasePrefs.getBoolean(BaseCommonLibApplication.getApp(), "showPrivacyDialogAlready", false)) {
            unionSDKInit();

            // Runs once when the main message queue goes idle; returning false removes the
            // handler, so the heavier initialisation runs after pending UI work.
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    SdkInitializer.getInstance().init();
                    SdkInitializer.getInstance().initDelayed();
                    HomeConfigManager.loadConfig(BaseCommonLibApplication.getApp());
                    return false;
                }
            });
        }
    }
}
