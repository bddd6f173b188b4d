/*
 * Shows a startup advertising popup built from a PopDialogInfo. The constructor builds the views
 * at once. The ad image is both displayed and separately downloaded, and the download callback
 * sets the image's aspect ratio and records an exposure. Clicking the ad opens its native link,
 * reports the click to the server, statistics and tracking, and tells the home view. The close
 * button dismisses the dialog and reports a close, and the popup's canClose value decides whether
 * the user can close it.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.R;
import com.melretec.main.model.PopDialogInfo;
import com.melretec.main.restful.AppPopupRestful;

import java.util.HashMap;

/**
 * 启动广告Dialog
 */
public class HomeSplashDialog extends Dialog implements ImageLoader.IResultListener {

    public PopDialogInfo popInfo;

    public HomeActivityView homeView;

    /**
     * Static, so it is shared by all instances; created without a looper argument, so it posts to
     * the looper of the thread that first initializes this class.
     */
    public static Handler mainHandler = new Handler();

    /**
     * 广告类型图片
     */
    public SimpleDraweeView adImage;

    public PopupChain popupChain;

    /**
     * Field initializers, including closeClickListener, run before this body, so initView can
     * attach that listener.
     */
    public HomeSplashDialog(@NonNull Context context, PopDialogInfo loadAdModel, HomeActivityView homeView, PopupChain popupChain) {
        super(context, R.style.dialog);
        this.popInfo = loadAdModel;
        this.homeView = homeView;
        this.popupChain = popupChain;
        initView();
    }

    /**
     * 初始化控件
     */
    public final void initView() {
        setContentView(R.layout.layout_home_splash_dialog);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        //关闭按钮
        ImageView closeView = (ImageView) findViewById(R.id.img_close);
        closeView.setOnClickListener(closeClickListener);
        // canClose 0 means closable: the button shows and back or outside taps dismiss; any other
        // value hides the button and blocks both.
        if (popInfo.getCanClose() == 0) {
            closeView.setVisibility(View.VISIBLE);
            setCanceledOnTouchOutside(true);
            setCancelable(true);
        } else {
            closeView.setVisibility(View.GONE);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        //广告图片
        adImage = (SimpleDraweeView)findViewById(R.id.img_ad);
        // Registers this dialog as listener, so the bitmap arrives in result, where the aspect
        // ratio is set.
        ImageLoader.downloadImg(BaseCommonLibApplication.getInstance(), popInfo.getImageURL(), this);
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicMethod.onCustomClick(getContext(), popInfo.getNativeURL());
                //埋点
                reportPopupRecord(popInfo);
                PopDialogStatistics.reportPopDialogClick(popInfo, "native");
                trackAdClick();
                if (homeView != null){
                    homeView.onPopupClick(popupChain);
                }
                // A non-closable popup stays on screen after the click; only closable ones dismiss
                // here.
                if (popInfo.getCanClose() == 0){
                    dismiss();
                }
            }
        });
        ImageLoader.newInstance(getContext()).setImage(adImage,popInfo.getImageURL(), R.color.trans);
    }

    /**
     * 上报弹出记录
     */
    public final void reportPopupRecord(PopDialogInfo popInfo) {
        // Without a record ID there is nothing to report, so no request is sent.
        if (TextUtils.isEmpty(popInfo.getPopupRecordId())){
            return;
        }
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("popupRecordId", popInfo.getPopupRecordId());
        AppPopupRestful activityRestful = RestApiInterfaceFactory.newInstance().createRetrofitInterface(AppPopupRestful.class);
        // Both callbacks are empty, so the outcome is ignored and the click flow never waits on
        // it.
        activityRestful.popupClick(ApiRequestParams.buildRequestParams("mixc.app.smart.promotion.popupPlanClick",hashMap)).enqueue(new MixcBaseCallback<PopDialogInfo>(){
            @Override
            public void onSuccess(PopDialogInfo resultData) {

            }

            @Override
            public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int restfulStatusCode, String responseMsg) {

            }
        });
    }

    /**
     * 广告点击埋点
     */
    public final void trackAdClick(){
        HashMap<String, Object> paramsMap = new HashMap<>();
        // A missing name or ID is sent as an empty string, while resource_url is added only when a
        // native link exists.
        paramsMap.put("resource_content_name", TextUtils.isEmpty(popInfo.getName()) ? "" : popInfo.getName());
        paramsMap.put("resource_ID", !TextUtils.isEmpty(popInfo.getPopupID()) ? popInfo.getPopupID() : "");
        paramsMap.put("resource_location", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_home_dialog_ad));
        paramsMap.put("$title", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_page_name_home));
        if(!TextUtils.isEmpty(popInfo.getNativeURL())){
            paramsMap.put("resource_url", popInfo.getNativeURL());
        }
        paramsMap.put("resource_type", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_resource_ad));
        EventTracker.trackEventMap("resource_click", paramsMap);
    }

    /**
     * 关闭按钮点击事件
     */
    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            PopDialogStatistics.reportPopDialogClick(popInfo, "close");
        }
    };


    @Override
    public void result(String imgUrl, final Bitmap bitmap) {
        // Callbacks for other URLs are ignored.
        if (imgUrl.equals(popInfo.getImageURL())) {
            try {
                if (bitmap != null && !bitmap.isRecycled()) {
                    // Width over height: 750 by 1000 gives 0.75, and a zero width gives 0, which
                    // the posted task replaces with 1.0.
                    final float ratio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
                    // Posted to mainHandler so the view change runs on that handler's thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (ratio <= 0f) {
                                adImage.setAspectRatio(1.0f);
                            } else {
                                adImage.setAspectRatio(ratio);
                            }
                        }
                    });

                    // 埋点
                    EventTracker.trackExposure(BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_home),
                            "", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_home_dialog_ad), popInfo.getNativeURL(), 0);
                }
            } catch (Exception e) {
                // Any failure while measuring or posting falls back to a square 1.0 ratio.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adImage.setAspectRatio(1.0f);
                    }
                });
            }
        }
    }

}
