/*
 * Keeps one shared Retrofit instance for the app's REST service interfaces. The instance is built
 * around an OkHttpClient whose interceptors depend on the debug flag and on saved preferences. The
 * base URL comes from config, and in debug builds a saved override replaces it.
 * setCustomInterceptors, resetNet and resetChuck each replace the shared instance with a new one.
 * Service interfaces made earlier keep using the old client. MyLogger splits long log text into
 * 2000-character pieces.
 */
package com.cysalix.lib.restful;

import android.content.Context;
import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.gson.CustomGsonConverterFactory;
import com.cysalix.lib.restful.interceptor.ChangeUrlInterceptor;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.NetTools;
import com.cysalix.mixc.NetDataCatchInterceptor;

import java.net.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * RestApiInterfaceFactory
 */
public class RestApiInterfaceFactory {
    /**
     * Set once per instance by createRetrofit; every service made by this instance shares its
     * client.
     */
    private Retrofit retrofit;

    /**
     * Read only when createRetrofit runs, and used only in debug builds.
     */
    private static List<Interceptor> sCustomInterceptors;

    /**
     * Preference key for a saved override of the API base URL.
     */
    public static final String CUR_BASE_URL = "CUR_BASE_URL";

    /**
     * Preference key for whether the network-capture interceptor is added; resetChuck writes it.
     */
    public static final String SETTING_CATCH_NET_DATA = "setting_catch_net_data";
    public static String CUR_BASE_H5_URL = "curBaseH5Url";

    /**
     * Preference key for the swimlane text that each new instance loads.
     */
    public static String SWIMLANE_TEXT = "swimlaneText";

    private String swimlaneText;

    /**
     * volatile, so the double-checked lock in newInstance hands other threads a fully built
     * instance.
     */
    private static volatile RestApiInterfaceFactory mRestApiInterfaceFactory;

    /**
     * Set only in debug builds with the capture preference on; null otherwise.
     */
    private NetDataCatchInterceptor mChuckerInterceptor = null;

    /**
     * Returns the saved H5 host. If the saved value is missing or empty, it returns the configured
     * H5 host.
     */
    private static String getEnvironmentBaseHost() {
        String environmentHost = BasePrefs.getString(BaseLibApplication.getInstance(), CUR_BASE_H5_URL, NetTools.getConfigString(BaseLibApplication.getInstance(), NetTools.H5_HOST));

        return TextUtils.isEmpty(environmentHost) ? NetTools.getConfigString(BaseLibApplication.getInstance(), NetTools.H5_HOST) : environmentHost;
    }

    /**
     * getEnvironmentBaseUrl
     *
     * @return String
     */
    public static String getEnvironmentBaseUrl() {
        // An empty saved value means there is no override; with nothing saved, the configured HOST
        // is returned.
        String environmentHost = BasePrefs.getString(BaseLibApplication.getInstance(), CUR_BASE_URL, "");
        return environmentHost.equals("") ? NetTools.getConfigString(BaseLibApplication.getInstance(), NetTools.HOST) : environmentHost;
    }

    /**
     * Depends only on BaseLibApplication.IS_DEBUG.
     */
    public static boolean isApkDebugable(Context context) {
        return BaseLibApplication.IS_DEBUG;
    }

    /**
     * 构造函数
     */
    private RestApiInterfaceFactory() {

        // Release builds always use the configured host; debug builds use the saved override when
        // there is one.
        String baseUrl = NetTools.getConfigString(BaseLibApplication.getInstance(), NetTools.HOST);
        if (isApkDebugable(BaseLibApplication.getInstance())) {
            if (!getEnvironmentBaseUrl().equals("")) {
                baseUrl = getEnvironmentBaseUrl();
            }

            if (BasePrefs.getBoolean(BaseLibApplication.getInstance(), SETTING_CATCH_NET_DATA, false)) {
                mChuckerInterceptor = new NetDataCatchInterceptor(BaseLibApplication.getInstance());
            }
        }

        // Loaded from preferences for each instance, so a value given only to setSwimlaneText is
        // gone after a rebuild.
        swimlaneText = BasePrefs.getString(BaseLibApplication.getInstance(), SWIMLANE_TEXT, "");
        createRetrofit(baseUrl);
    }

    /**
     * Uses the given base URL as is, with no debug override lookup.
     */
    private RestApiInterfaceFactory(String baseUrl) {
        if (isApkDebugable(BaseLibApplication.getInstance()) && BasePrefs.getBoolean(BaseLibApplication.getInstance(), SETTING_CATCH_NET_DATA, false)) {
            mChuckerInterceptor = new NetDataCatchInterceptor(BaseLibApplication.getInstance());
        }
        swimlaneText = BasePrefs.getString(BaseLibApplication.getInstance(), SWIMLANE_TEXT, "");
        createRetrofit(baseUrl);
    }

    /**
     * 设置拦截器
     *
     * @param list 自定义拦截器
     */
    public static void setCustomInterceptors(List<Interceptor> list) {
        // The list is stored before the rebuild so that createRetrofit picks it up. With no
        // instance yet, the first newInstance call uses it.
        sCustomInterceptors = list;
        if (mRestApiInterfaceFactory != null) {
            //如果已经创建了, 再一次调用方法, 会重新实例化对象, 当前对象废弃
            synchronized (RestApiInterfaceFactory.class) {
                mRestApiInterfaceFactory = new RestApiInterfaceFactory();
            }
        }
    }

    /**
     * 重置网络
     *
     * @param baseUrl baseUrl
     */
    public static synchronized void resetNet(String baseUrl) {
        // The static synchronized method locks the class, the same lock newInstance uses.
        mRestApiInterfaceFactory = new RestApiInterfaceFactory(baseUrl);
    }

    /**
     * newInstance
     *
     * @return RestApiInterfaceFactory
     */
    public static RestApiInterfaceFactory newInstance() {
        if (mRestApiInterfaceFactory == null) {
            synchronized (RestApiInterfaceFactory.class) {
                if (mRestApiInterfaceFactory == null) {
                    mRestApiInterfaceFactory = new RestApiInterfaceFactory();
                }
            }
        }
        return mRestApiInterfaceFactory;
    }

    /**
     * Application interceptors run in the order they are added: capture first, then custom ones,
     * then ChangeUrlInterceptor last.
     */
    private void createRetrofit(String url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        if (mChuckerInterceptor != null) {
            builder.addInterceptor(mChuckerInterceptor);
        }
        if (BaseLibApplication.IS_DEBUG) {    // Debug模式下，加上自定义Debug用的interceptor
            if (sCustomInterceptors != null && sCustomInterceptors.size() > 0) {
                for (Interceptor interceptor : sCustomInterceptors) {
                    // interceptors() returns the builder's own list, so adding to it is the same
                    // as calling addInterceptor.
                    builder.interceptors().add(interceptor);
                }
            }
        }

        if (!BaseLibApplication.IS_DEBUG) {
            // Release builds connect directly and ignore any system proxy.
            builder.proxy(Proxy.NO_PROXY);
        }

        builder.addInterceptor(new ChangeUrlInterceptor());
        OkHttpClient client = builder.retryOnConnectionFailure(true)
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(120L, TimeUnit.SECONDS)
            .build();
        // Retrofit throws IllegalArgumentException if the base URL is not a valid HTTP URL or its
        // path does not end in '/'.
        retrofit = new Retrofit.Builder()
            .client(client)
            .baseUrl(url)
            .addConverterFactory(CustomGsonConverterFactory.create())
            .build();
    }

    /**
     * createRetrofitInterface
     *
     * @param service service
     * @param <T>     T
     * @return T
     */
    public <T> T createRetrofitInterface(final Class<T> service) {
        // Each call returns a new proxy that sends requests through this instance's client.
        return retrofit.create(service);
    }

    public String getSwimlaneText() {
        return swimlaneText;
    }


    /**
     * setSwimlaneText
     *
     * @param swimlaneText swimlaneText
     */
    public void setSwimlaneText(String swimlaneText) {
        this.swimlaneText = swimlaneText;
    }

    /**
     * resetChuck
     *
     * @param isResetChuck 是否抓取网络数据
     */
    public void resetChuck(boolean isResetChuck) {
        // The flag is saved first so the new instance's constructor reads it. The rebuild uses the
        // no-argument constructor, so a base URL given to resetNet is replaced by the configured
        // or overridden one.
        BasePrefs.saveBoolean(BaseLibApplication.getInstance(), SETTING_CATCH_NET_DATA, isResetChuck);
        mRestApiInterfaceFactory = new RestApiInterfaceFactory();
    }

    /**
     * Release builds return the configured H5 host. Debug builds return getEnvironmentBaseHost,
     * unless the saved and configured API base URLs are both empty, in which case the result is an
     * empty string.
     */
    public static String getHostUrl() {
        String hostUrl = "";
        if (isApkDebugable(BaseLibApplication.getInstance())) {
            if (!getEnvironmentBaseUrl().equals("")) {
                hostUrl = getEnvironmentBaseHost();
            }
        } else {
            hostUrl = NetTools.getConfigString(BaseLibApplication.getInstance(), NetTools.H5_HOST);
        }
        return hostUrl;
    }

    /**
     * Logger that sends text to LogUtil in pieces of at most 2000 characters.
     */
    public class MyLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            if (message.length() <= 2000) {
                LogUtil.e("netdata ", message);
            } else {
                // 日志过长时按 2000 字符分段输出
                while (message.length() > 2000) {
                    String logContent = message.substring(0, 2000);
                    message = message.substring(2000);
                    LogUtil.e("netdata ", logContent);
                }
                LogUtil.e("netdata ", message);
            }
        }
    }

}
