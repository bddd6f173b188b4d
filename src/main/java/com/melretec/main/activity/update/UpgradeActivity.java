/*
 * Dialog-style activity that shows an upgrade image read from preferences, with a close button
 * hidden in enforced mode. Tapping the image starts the update through AppUpgradeManager and
 * finishes. Closing cancels the download and goes back. The image is also downloaded separately so
 * that its width-to-height ratio can be applied to the view once the bitmap arrives.
 */
package com.melretec.main.activity.update;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cysalix.lib.activity.BaseLibActivity;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.EventTracker;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.appupgrade.AppUpgradeManager;
import com.melretec.main.R;
import com.melretec.router.annotation.annotation.Router;

/**
 * Opened by route path rather than by class name.
 */
@Router(path = "/home/appUpdate")
public class UpgradeActivity extends BaseLibActivity implements ImageLoader.IResultListener{

    /**
     * Posts the aspect-ratio update from the download callback.
     */
    public static Handler handler = new Handler();
    /**
     * Preferences key holding the image URL; when it is empty, initView calls onBack, yet init
     * still runs afterwards in the same call.
     */
    public static final String UPDATE_IMG_URL_KEY = "updateImgUrl";

    public SimpleDraweeView adImage;
    public ImageView closeButton;
    public String imageUrl;
    /**
     * 选择模式
     */
    public static final int MODE_OPTIONAL = 1;
    /**
     * 强制模式
     */
    public static final int MODE_ENFORCE = 2;

    /**
     * 强制更新模式
     */
    public int enforceUpdateMode;


    @Override
    public void initView() {
        overridePendingTransition(R.anim.babyroom_in,R.anim.babyroom_out);
        setDeFaultBg(R.color.edit_base_wheel_bg);
        setSwipeBackEnable(false);
        imageUrl = BasePrefs.getString(BaseCommonLibApplication.getApp(), UPDATE_IMG_URL_KEY,"");
        if(TextUtils.isEmpty(imageUrl)){
            onBack();
        }
        init();
        updateCloseVisibility();
    }

    /**
     * Reads "isEnforceUpdate" with MODE_OPTIONAL as the default; only MODE_ENFORCE hides the close
     * button, and any other value shows it.
     */
    public final void updateCloseVisibility() {
        enforceUpdateMode = BasePrefs.getInteger(this, "isEnforceUpdate", MODE_OPTIONAL);
        if(enforceUpdateMode==MODE_ENFORCE){
            closeButton.setVisibility(View.GONE);
        }else{
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_update_dialog;
    }

    /**
     * Must run before updateCloseVisibility, which dereferences closeButton assigned here.
     */
    public final void init() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        closeButton = (ImageView) findViewById(R.id.img_close);
        closeButton.setOnClickListener(closeClickListener);

        adImage = (SimpleDraweeView) findViewById(R.id.img_ad);
        // Fetched as a bitmap only to measure its size in result; setImage below is what displays
        // it.
        ImageLoader.downloadImg(BaseCommonLibApplication.getApp(), imageUrl, this);
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUpgradeManager.getInstance().processUpdate(true);
                EventTracker.trackEvent(ResourceUtils.getString(R.string.easy_update_app),
                        "page_name",ResourceUtils.getString(R.string.easy_update_from_about));
                UpgradeActivity.this.finish();
                UpgradeActivity.this.overridePendingTransition(R.anim.babyroom_in, R.anim.babyroom_out);
            }
        });
        ImageLoader.newInstance(this).setImage(adImage,imageUrl,R.color.trans);
    }

    /**
     * 关闭按钮点击事件
     * */
    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        // Goes back first, then cancels the download.
        @Override
        public void onClick(View v) {
            closeActivity(UpgradeActivity.this);
            AppUpgradeManager.getInstance().cancelDownload();
            UpgradeActivity.this.overridePendingTransition(R.anim.babyroom_in,R.anim.babyroom_out);
        }
    };

    public static void closeActivity(UpgradeActivity upgradeActivity) {
        upgradeActivity.onBack();
    };

    @Override
    public boolean reduceLayout() {
        return true;
    }

    /**
     * In enforce mode the back key skips super, so the default back handling never closes the
     * dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(enforceUpdateMode==MODE_ENFORCE){
                return false;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ignores callbacks for other URLs or null bitmaps. For example, 600x900 gives ratio 0.667,
     * while a zero width gives 0 and falls back to 1.0. Any exception while measuring also posts
     * 1.0.
     */
    @Override
    public void result(String imgUrl, Bitmap bitmap) {
        if(imgUrl.equals(imageUrl) && bitmap!=null){
            try {
                if(!bitmap.isRecycled()){
                    final float ratio = (float)bitmap.getWidth()/(float)bitmap.getHeight();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(ratio<=0){
                                getAdImage(UpgradeActivity.this).setAspectRatio(1.0f);
                            }else{
                                getAdImage(UpgradeActivity.this).setAspectRatio(ratio);
                            }
                        }
                    });
                }
            }catch (Exception e){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getAdImage(UpgradeActivity.this).setAspectRatio(1.0f);
                    }
                });
            }
        }
    }

    public static SimpleDraweeView getAdImage(UpgradeActivity upgradeActivity) {
        return upgradeActivity.adImage;
    }
}
