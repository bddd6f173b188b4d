/*
 * A transparent pass-through activity takes a ShareContentModel from the "shareModel" intent extra
 * and, 200 ms after initView, hands it to ShareHelper along with this activity's permission
 * checker. Share outcomes come back through shareListener as toasts. shareCallback finishes the
 * activity when the share flow ends, and onDestroy drops the delayed task if the activity goes
 * first.
 */
package com.melretec.mixcflutter.activity;

import android.os.Handler;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.ActionCallback;
import com.cysalix.mixc.ActionCallbackDefaults;
import com.cysalix.mixc.ShareHelper;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.mixcflutter.R;
import com.umeng.so.model.ShareContentModel;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * flutter分享桥页面
 * 用于稍微延迟，弹出分享浮层
 */
public class FlutterShareBridgeActivity extends BaseActivity {


    public ShareContentModel shareModel;
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Only a result for the WEIXIN_FAVORITE platform shows a success toast; other
            // successful shares stay silent.
            if (share_media.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.toast(R.string.umeng_favorite_success);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.toast(R.string.umeng_share_failure);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // The cancel toast appears only when a platform is given.
            if (share_media != null) {
                ToastUtils.toast(R.string.umeng_share_cancel);
            }

        }
    };
    /**
     * A shared static handler, bound to the looper of the thread that loads the class; the share
     * task is posted to it, so it must be removed by reference in onDestroy.
     */
    public static Handler uiHandler = new Handler();
    private Runnable shareTask;
    public ActionCallback shareCallback = new ActionCallback() {

        @Override
        public void onStart() {
            ActionCallbackDefaults.onStart(this);
        }

        @Override
        public void onEnd() {
            // The bridge lives only as long as the share flow, and its end finishes the activity.
            finish();
        }

    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_flutter_share_bridge;
    }

    @Override
    public void initView() {
        shareModel = (ShareContentModel) getIntent().getSerializableExtra("shareModel");
        LogUtil.e(shareModel.toString());
        mStatusBar.setBackgroundResource(R.color.transparent);
        setDeFaultBg(R.color.transparent, 0);
        // The share is posted 200 ms later rather than run directly, and the runnable is kept in
        // shareTask so onDestroy can cancel it.
        uiHandler.postDelayed(shareTask = new Runnable() {
            @Override
            public void run() {
                new ShareHelper(FlutterShareBridgeActivity.this, FlutterShareBridgeActivity.this.permissionChecker, shareListener, shareCallback).share(shareModel);
            }
        }, 200);

    }

    @Override
    public void onDestroy() {
        uiHandler.removeCallbacks(shareTask);
        super.onDestroy();
    }

}
