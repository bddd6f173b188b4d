/*
 * Keeps one process-wide app configuration in static fields and answers the home screen's style
 * questions from it. getAppConfig loads the copy saved in preferences once, on first use, while
 * setAppConfig and saveAppConfig replace it; each of these paths recomputes configLoaded. The
 * home-section getters check only configLoaded and never start the load themselves, so before any
 * load or set they return their defaults. The bottom tab style lives in preferences apart from
 * this config.
 */
package com.cysalix.mixc;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ColorUtil;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.main.model.HomeTabBean;
import com.melretec.main.restful.resultdata.AppConfigResultData;

import java.util.List;

public class HomeConfigManager {
    public static AppConfigResultData appConfig;
    public static final int DEFAULT_BG_COLOR_RES = com.melretec.main.R.color.white;
    /**
     * True only when appConfig and its home section are both non-null; it guards the getters that
     * call getHome() without a null check of their own.
     */
    public static boolean configLoaded = false;
    /**
     * Set once the saved copy has been looked for; volatile so getAppConfig can test it without
     * taking the lock.
     */
    public static volatile boolean configInitialized = false;

    public static String getTabBgImage() {
        if (appConfig == null) {
            return null;
        }
        return appConfig.getTab() != null ? appConfig.getTab().getBackgroundImage() : null;
    }

    public static List<HomeTabBean> getTabs() {
        if (appConfig == null || appConfig.getTab() == null) {
            return null;
        }
        return appConfig.getTab().getTabs();
    }

    public static int getNavigatorTextColor() {
        if (!configLoaded) {
            // Integer.MAX_VALUE is returned in place of a colour when no home section is loaded.
            return Integer.MAX_VALUE;
        }
        return ColorUtil.parseColor(appConfig.getHome().getNavigatorTextColor());
    }

    public static String getNavigatorBgImage() {
        if (!configLoaded) {
            return null;
        }
        return appConfig.getHome().getNavigatorBackgroundImage();
    }

    public static int getRefreshBgColor() {
        if (!configLoaded) {
            return Integer.MAX_VALUE;
        }
        return ColorUtil.parseColor(appConfig.getHome().getRefreshBackgroundColor());
    }

    public static int getRefreshTextColor() {
        if (!configLoaded) {
            // Without a loaded config the fallback is the color_999999 resource, not
            // Integer.MAX_VALUE.
            return ContextCompat.getColor(BaseCommonLibApplication.getApp(), com.melretec.main.R.color.color_999999);
        }
        return ColorUtil.parseColor(appConfig.getHome().getRefreshTextColor());
    }

    public static String getScanBgImage() {
        if (!configLoaded) {
            return null;
        }
        return appConfig.getHome().getScanBgImage();
    }

    public static int getHomeIconTextColor() {
        if (!configLoaded) {
            return Integer.MAX_VALUE;
        }
        return ColorUtil.parseColor(appConfig.getHome().getIconTextColor());
    }

    public static String getHomeBgColor() {
        if (!configLoaded) {
            return null;
        }
        return appConfig.getHome().getBgColor();
    }

    public static String getHomeBgImage() {
        if (!configLoaded) {
            return null;
        }
        return appConfig.getHome().getBgImage();
    }

    public static String getHomeBottomTabStyle() {
        return BasePrefs.getString(BaseCommonLibApplication.getApp(), "homeBottomTabStyle", "");
    }

    public static boolean hasModuleTextConfig() {
        // True only when the config, its home section and its module text config all exist.
        return (appConfig == null || appConfig.getHome() == null || appConfig.getHome().getModuleTextConfig() == null) ? false : true;
    }

    public static String getNewGiftBgColor() {
        if (appConfig == null) {
            return null;
        }
        return appConfig.getNewGiftConfig() != null ? appConfig.getNewGiftConfig().getBgColor() : null;
    }

    public static String getNewGiftTopBg() {
        if (appConfig == null) {
            return null;
        }
        return appConfig.getNewGiftConfig() != null ? appConfig.getNewGiftConfig().getTopBg() : null;
    }

    public static synchronized void loadConfig(Context context) {
        if (configInitialized) {
            return;
        }
        // Marked before reading, so an empty preference is not read again on later calls.
        configInitialized = true;
        // A config already given through setAppConfig or saveAppConfig wins over the stored copy.
        if (appConfig == null) {
            AppConfigResultData homeConfig = BasePrefs.readObject(context, "home_config_model", AppConfigResultData.class);
            if (homeConfig != null) {
                appConfig = homeConfig;
            }
        }
        configLoaded = appConfig != null && appConfig.getHome() != null;
    }

    public static synchronized void setAppConfig(AppConfigResultData model) {
        appConfig = model;
        configLoaded = appConfig != null && appConfig.getHome() != null;
    }

    public static synchronized void saveAppConfig(Context context, AppConfigResultData model) {
        if (model != null) {
            BasePrefs.saveObject(context, "home_config_model", model);
            appConfig = model;
        } else {
            // A cleared config is stored as an empty object rather than removed, so a load in a
            // new process reads back that empty object.
            BasePrefs.saveObject(context, "home_config_model", new AppConfigResultData());
            appConfig = null;
        }
        configLoaded = appConfig != null && appConfig.getHome() != null;
    }

    public static AppConfigResultData getAppConfig() {
        // Checks the volatile flag without the lock; loadConfig checks again inside its lock, so
        // the saved copy is read at most once.
        if (!configInitialized) {
            Context context = BaseCommonLibApplication.getApp();
            loadConfig(context);
        }
        return appConfig;
    }

    public static void setHomeBottomTabStyle(String style) {
        if (style == null) {
            style = "";
        }
        // An unchanged style returns early, so subscribers get an event only on a real change;
        // null is stored as "".
        if (style.equals(BasePrefs.getString(BaseCommonLibApplication.getApp(), "homeBottomTabStyle", ""))) {
            return;
        }
        BasePrefs.saveString(BaseCommonLibApplication.getApp(), "homeBottomTabStyle", style);
        EventBus.getDefault().post(new HomeBottomTabStyleEvent(style));
    }
}
