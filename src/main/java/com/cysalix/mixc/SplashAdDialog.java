/*
 * Shows a centred popup with an ad image taken from PopDialogInfo. The constructor lays out
 * content only when an image URL exists, then sets the close button and cancelability from the
 * stored "isEnforceUpdate" preference. Tapping the image reports the click, starts the upgrade,
 * tracks an event, passes popupChain to homeView, and dismisses unless the preference says forced.
 * The close button dismisses, cancels the download and reports a close. A separate download hands
 * a bitmap to result(), which only sets the image's aspect ratio.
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
import android.view.WindowManager;
import android.widget.ImageView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.appupgrade.AppUpgradeManager;
import com.melretec.main.R;
import com.melretec.main.model.PopDialogInfo;

public class SplashAdDialog extends Dialog implements ImageLoader.IResultListener {

    /**
     * 可选升级
     */
    public static final int ENFORCE_UPDATE_OPTIONAL = 1;
    /**
     * 强制升级
     */
    public static final int ENFORCE_UPDATE_FORCED = 2;

    public PopDialogInfo popDialogInfo;

    public ImageView       closeButton;
    public HomeActivityView homeView;
    public PopupChain popupChain;
    /**
     * new Handler() binds to the looper of the thread that initializes this class. Being static,
     * it is shared by every dialog, and result() posts its view changes to it.
     */
    public static Handler mainHandler = new Handler();
    public SimpleDraweeView adImage;
    public View.OnClickListener closeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            dismiss();
            AppUpgradeManager.getInstance().cancelDownload();
            PopDialogStatistics.reportPopDialogClick(popDialogInfo, "close");
        }
    };

    public SplashAdDialog(@NonNull Context context, PopDialogInfo popDialogInfo, HomeActivityView homeView, PopupChain popupChain) {
        super(context, R.style.dialog);
        this.popDialogInfo = popDialogInfo;
        this.homeView = homeView;
        this.popupChain = popupChain;
        // updateCloseButton sets closeButton, which setupAdContent assigns only when an image URL
        // is present, so this order must stay.
        setupAdContent();
        updateCloseButton();
    }

    public final void setupAdContent() {
        // With no info or an empty URL, no content view is set and closeButton and adImage stay
        // null; updateCloseButton checks closeButton for that case.
        if (popDialogInfo == null || TextUtils.isEmpty(popDialogInfo.getImageURL())) {
            return;
        }

        setContentView(R.layout.layout_home_splash_dialog);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        closeButton = (ImageView) findViewById(R.id.img_close);
        closeButton.setOnClickListener(closeClickListener);
        adImage = (SimpleDraweeView) findViewById(R.id.img_ad);
        // result() uses the bitmap from this download only for its width and height.
        ImageLoader.downloadImg(BaseCommonLibApplication.getApp(), popDialogInfo.getImageURL(), SplashAdDialog.this);

        adImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PopDialogStatistics.reportPopDialogClick(popDialogInfo, "native");
                AppUpgradeManager.getInstance().processUpdate(true);
                EventTracker.trackEvent(ResourceUtils.getString(R.string.easy_update_app), "page_name", ResourceUtils.getString(R.string.easy_update_from_home));
                if (homeView != null) {
                    homeView.onSplashAdClick(popupChain);
                }

                // 可选升级，关闭弹窗
                int fromForceUPdate = BasePrefs.getInteger(getContext(), "isEnforceUpdate", ENFORCE_UPDATE_OPTIONAL);
                if (fromForceUPdate != ENFORCE_UPDATE_FORCED) {
                    dismiss();
                }
            }
        });

        ImageLoader.newInstance(getContext()).setImage(adImage, popDialogInfo == null ? "" : popDialogInfo.getImageURL(), R.color.trans);
    }

    public final void updateCloseButton() {
        // In forced mode the close button is hidden and the back key cannot cancel the dialog. Any
        // other stored value, including the default 1, allows both.
        int isEnforceUpdate = BasePrefs.getInteger(getContext(), "isEnforceUpdate", ENFORCE_UPDATE_OPTIONAL);
        if (isEnforceUpdate == ENFORCE_UPDATE_FORCED) {
            if (closeButton != null) {
                closeButton.setVisibility(View.GONE);
            }
            setCancelable(false);
        } else {
            setCancelable(true);
            if (closeButton != null) {
                closeButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void result(final String url, Bitmap bitmap) {
        // Callbacks for any other URL, or without a bitmap, are ignored. popDialogInfo cannot be
        // null here, because the download starts only after setupAdContent has checked it.
        if (url.equals(popDialogInfo.getImageURL()) && bitmap != null) {
            //如果图片的尺寸不为空则更新布局比例
            try {
                if (!bitmap.isRecycled()) {
                    // The ratio is width over height; for example, 1080 by 540 gives 2.0. A ratio
                    // of 0 or less falls back to 1, and any exception while measuring also posts a
                    // square ratio.
                    final float ratio = bitmap.getWidth() / (float) bitmap.getHeight();
                    mainHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            if (ratio <= 0) {
                                adImage.setAspectRatio(1);
                            } else {
                                adImage.setAspectRatio(ratio);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        adImage.setAspectRatio(1);
                    }
                });
            }
        }
    }
}
