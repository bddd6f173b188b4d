/*
 * A Flutter container activity built on FlutterBoostActivity that wires the engine to the app and
 * adds native page behaviour. When the engine is configured, it registers itself with the
 * MixcFlutterMethodCallHandler singleton, publishes a "MixcMessageChannel" message channel through
 * FlutterChannelHolder and runs FlutterEngineSetup; onDestroy detaches it again. onCreate reads a
 * present flag from the page's URL parameters to choose modal slide animations, then sets up edge
 * swipe-back and a transparent status bar. Image picks made for Flutter come back through
 * onActivityResult, which answers the pending MethodChannel result held by the handler.
 */
package com.melretec.mixcflutter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;

import com.cysalix.lib.common.swipbackhelper.SwipeBackHelper;
import com.cysalix.lib.common.swipbackhelper.SwipeBackPage;
import com.cysalix.lib.utils.PermissionChecker;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.StatusBarLightModeUtil;
import com.cysalix.mixc.CollectionDefaults;
import com.cysalix.mixc.FlutterChannelHolder;
import com.cysalix.mixc.FlutterEngineSetup;
import com.cysalix.mixc.MixcFlutterMethodCallHandler;
import androidx.annotation.NonNull;
import com.cysalix.mixc.PageCallback;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.melretec.basecommonlib.model.ImagePickModel;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.mixcflutter.R;
import com.melretec.mixcflutter.model.BaseMixcFlutterMessageModel;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.Map;

public class MixcFlutterActivity extends FlutterBoostActivity implements PageCallback {


    // mixc flutter present跳转意图的map key
    public static final String PRESENT_KEY = "present";
    /**
     * Intent extra that carries the list of picked photo URLs returned for REQUEST_PICK_IMAGE.
     */
    public static final String PHOTO_URLS_KEY = "photoUrls";
    public static final int REQUEST_PICK_IMAGE = 7;
    //是否开启横向滑动退出界面,默认开启
    public boolean swipeBackEnabled = true;
    /**
     * Set in onCreate from the present URL parameter; when true, both opening and finishing use
     * the bottom and top slide animations.
     */
    public boolean presentMode = false;

    @Override
    public Map<String, Object> registerPageProperties() {
        return null;
    }

    @Override
    public String registerPageUrl() {
        return CollectionDefaults.getEmptyText(this);
    }

    @Override
    public void updateSystemUiOverlays() {
        // Also called from onResume, so light mode is applied again each time the page comes back.
        StatusBarLightModeUtil.setStatusBarLightMode(getActivity().getWindow(), true);
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        MixcFlutterMethodCallHandler.getInstance().attachActivity(this);
        // Messages use StandardMessageCodec, so the Dart side must open the channel under the same
        // name and with the same codec.
        FlutterChannelHolder.setChannel(new BasicMessageChannel<>(flutterEngine.getDartExecutor().getBinaryMessenger(), "MixcMessageChannel", StandardMessageCodec.INSTANCE));
        FlutterEngineSetup.setup(flutterEngine);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag is read before super.onCreate because applyPresentAnimation runs before it and
        // depends on presentMode.
        Map<String, Object> params = getUrlParams();

        if (params != null && params.size() > 0) {
            if (params.containsKey(PRESENT_KEY)) {
                Object value = params.get(PRESENT_KEY);
                // A Boolean is used as is, while a String counts only when it is exactly "true",
                // so "TRUE" or "1" leave presentMode false; values of other types are ignored.
                if (value instanceof Boolean) {
                    presentMode = (boolean) params.get(PRESENT_KEY);
                } else if (value instanceof String) {
                    presentMode = String.valueOf(value).equals("true");
                }
            }
        }
        applyPresentAnimation();
        super.onCreate(savedInstanceState);
        setupSwipeBack();
        setTransparentStatusBar();
    }

    // 模态弹窗形式动画
    public final void applyPresentAnimation() {
        if (presentMode) {
            overridePendingTransition(R.anim.anim_from_bottom_slide_to_top, R.anim.anim_form_top_slide_to_bottom);
        }
    }

    // 模态弹窗形式的退场动画
    public final void applyExitAnimation() {
        if (presentMode) {
            overridePendingTransition(R.anim.anim_from_bottom_slide_to_top, R.anim.anim_form_top_slide_to_bottom);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition is called after super.finish so it applies to the closing
        // transition.
        applyExitAnimation();
    }

    public final void setTransparentStatusBar() {
        Window window = getWindow();
        if (window != null) {
            //设置状态栏全透明
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void setupSwipeBack() {
        if (swipeBackEnabled) {
            SwipeBackHelper.onCreate(this);
            // Swipe-back starts only within an edge band of 0.05 with sensitivity 1, and the
            // transparent scrim leaves the page beneath undimmed.
            SwipeBackHelper.getCurrentPage(this)
                    .setSwipeBackEnable(true)
                    .setSwipeRelateEnable(true)
                    .setSwipeEdgePercent(0.05f)
                    .setScrimColor(ResourceUtils.getColor(this, R.color.transparent))
                    .setSwipeSensitivity(1f);
            SwipeBackHelper.getCurrentPage(this).getSwipeBackLayout().setEdgeTrackingEnabled(8);

        } else {
            SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (swipeBackEnabled) {
            // The helper's post-create step runs only when a swipe-back page is registered for
            // this activity.
            if (SwipeBackHelper.findHelperByActivity(this) != null) {
                SwipeBackHelper.onPostCreate(this);
            }
        }
    }

    /**
     * 执行滑动返回销毁当前页面
     */
    @Override
    public void onDestroy() {
        // The page is looked up first; when swipe-back is on and a page exists, its finish scroll
        // runs and the helper is released before the activity itself is torn down.
        SwipeBackPage page = SwipeBackHelper.findHelperByActivity(this);
        if (swipeBackEnabled) {
            if (null != page) {
                page.scrollToFinishActivity();
                SwipeBackHelper.onDestroy(this);
            }
        }
        // Pairs with attachActivity in configureFlutterEngine.
        MixcFlutterMethodCallHandler.getInstance().detachActivity();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to PermissionChecker as well as to the superclass.
        PermissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSystemUiOverlays();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The pending Flutter result is answered as code 0 with an empty message; a cancelled
        // pick or one without photo URLs carries an empty list.
        if (requestCode == REQUEST_PICK_IMAGE) {
            MethodChannel.Result pickImageResult = MixcFlutterMethodCallHandler.getInstance().getPickImageResult();
            // Nothing is sent when no pick call is pending.
            if (pickImageResult != null) {
                ArrayList<String> photoPaths = new ArrayList<>();
                if (resultCode == RESULT_OK && data != null && data.hasExtra(PHOTO_URLS_KEY)) {
                    photoPaths = data.getStringArrayListExtra(PHOTO_URLS_KEY);
                }
                pickImageResult.success(PublicMethod.modelToMap(new BaseMixcFlutterMessageModel<>(0, new ImagePickModel(photoPaths), "")));
            }
        }
        // The superclass still receives every result, including this request code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
