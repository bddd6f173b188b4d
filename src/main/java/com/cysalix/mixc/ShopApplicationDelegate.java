/*
 * Module lifecycle hook that registers with the default EventBus on create and unregisters on
 * destroy. Between those, a ConfirmState event whose isConfirmed is true sets up the X5 web core,
 * then TDScan. The other lifecycle callbacks do nothing.
 */
package com.cysalix.mixc;

import android.os.Build;
import android.util.Log;

import com.jaldevex.android.amazinglocator.util.ApplicationUtil;
import com.jaldevex.android.amazinglocator.util.TbsX5Util;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.NetTools;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.router.annotation.annotation.Module;
import com.jalrovan.wxh.tdscanlibrary.TDScan;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Module(name = "shop")
public class ShopApplicationDelegate implements LifecycleCallback {
    @Override
    public void onCreate() {
        // Registration succeeds because the class has a @Subscribe method; EventBus rejects
        // subscribers with none.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets a fixed building id and UDP port, and the UDP host and CSV download URL from the settings
     * TDSCAN_UDP_HOST and TDSCAN_CSV_URL, on the TDScan singleton.
     */
    public final void initTdScan() {
        TDScan.getInstance(BaseCommonLibApplication.getApp())
                .init()
                .setBuildingId("20067")
                .setSendUdpUrl(NetTools.getConfigString(BaseCommonLibApplication.getApp(), "TDSCAN_UDP_HOST"))
                .setSendUdpPort(6006)
                .setCSVDownloadUrl(NetTools.getConfigString(BaseCommonLibApplication.getApp(), "TDSCAN_CSV_URL"));
    }

    public final void initX5() {
        ApplicationUtil.setContext(BaseCommonLibApplication.getApp());
        // X5 setup runs only below API 28 (Android 9); on 28 and above this only logs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // The outcome arrives through logX5InitResult, which logs success or failure together
            // with the message.
            TbsX5Util.init(BaseCommonLibApplication.getApp(), ShopApplicationDelegate::logX5InitResult);
        } else {
            Log.e("ShopApplicationDelegate","Android 9.0+系统无需初始化x5内核");
        }
    }

    @Subscribe
    public void onEventMainThread(ConfirmState event) {
        if (event.isConfirmed()) {
            LogUtil.e("init privacy :Shop Common");
            initX5();
            //地图全局配置
            initTdScan();
        }
    }

    public static void logX5InitResult(final boolean success, final String message) {
        if (success) {
            LogUtil.e("x5初始化成功: " + message);
        } else {
            LogUtil.e("x5初始化失败: " + message);
        }
    }
}
