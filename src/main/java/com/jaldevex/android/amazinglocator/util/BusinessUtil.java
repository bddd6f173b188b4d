/*
 * Opens the web-based BusinessActivity screen for navigation, car-finding and store-list pages,
 * after first fetching each page's configuration from a server. Each goto method calls a matching
 * request method, which enqueues an asynchronous Retrofit call and hands its callback either the
 * response's data object or null. On null the goto method logs, shows an error toast and stops;
 * otherwise it passes the returned web URL and socket URL to the Bundle-based launcher. Most flows
 * have two overloads, one keyed by a project code and one by building and floor ids, each sending
 * null for the identifiers it lacks. No state is kept between calls.
 */
package com.jaldevex.android.amazinglocator.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.jaldevex.android.amazinglocator.network.BaseResponse;
import com.jaldevex.android.amazinglocator.network.BusinessRequest;
import com.jaldevex.android.amazinglocator.network.Scene;
import com.jaldevex.android.amazinglocator.network.VRConfig;
import com.jaldevex.android.amazinglocator.network.VRConfigRequest;
import com.jaldevex.android.amazinglocator.ui.BusinessActivity;
import retrofit2.Response;
import retrofit2.Call;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class BusinessUtil {

    private static final String TAG = "BusinessUtil";

    /**
     * Receives a fetched page configuration, or null when the request failed or the response
     * carried no body.
     */
    public interface VRCallback {
        void onUpdateVRConfig(VRConfig config);
    }

    /**
     * Receives the scene list, or null when the request failed or the response carried no body; an
     * empty list can also arrive, so callers check for both.
     */
    public interface Callback {
        void onUpdateSceneList(List<Scene> sceneList);
    }

    /**
     * 跳转到VR页面 in BusinessActivity
     * @param context 上下文
     * @param title 标题
     * @param webUrl 页面url
     * @param enableLocator 是否开启定位
     * @param enableBattery 电池信息
     * @param socketUrl 服务url
     */
    public static void gotoBusinessActivity(Context context, String title, String webUrl, boolean enableLocator, boolean enableBattery, String socketUrl) {
        // The receiving activity gets these values only under these exact keys, so a key renamed
        // here must also be renamed where it is read.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("web_url", webUrl);
        bundle.putBoolean("enable_locator", enableLocator);
        bundle.putBoolean("enable_battery", enableBattery);
        bundle.putString("socket_url", socketUrl);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        if (context instanceof Activity) {
            intent.setClass(context, BusinessActivity.class);
            context.startActivity(intent);
        } else {
            // 如果当前Context并非Activity，则加intent标记，否则会报错
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, BusinessActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Puts the same extras in the Bundle as gotoBusinessActivity, but starts the screen for a
     * result with request code 804, so the answer reaches the calling activity's onActivityResult.
     */
    public static void gotoBusinessActivityForResult(Context context, String title, String webUrl, boolean enableLocator, boolean enableBattery, String socketUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("web_url", webUrl);
        bundle.putBoolean("enable_locator", enableLocator);
        bundle.putBoolean("enable_battery", enableBattery);
        bundle.putString("socket_url", socketUrl);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        // The context must be an Activity: the cast throws ClassCastException otherwise, and
        // unlike gotoBusinessActivity there is no new-task fallback here.
        Activity activity = (Activity) context;
        intent.setClass(activity, BusinessActivity.class);
        activity.startActivityForResult(intent, 804);
    }

    /**
     * 跳转到通用导航页面
     * @param context 上下文
     * @param projectCode projectCode
     */
    public static void gotoNavigation(Context context, String projectCode, String location, Map<String, String> extras) {
        // Only the project code identifies the place; building and floor ids go as null, and the
        // location is sent in the poi position.
        requestNavigationConfig(projectCode, null, null, location, extras, vrConfig -> {
            // Null stands for both a network failure and a response without a body, so the two
            // cases cannot be told apart here.
            if (vrConfig == null) {
                Log.e(TAG, "navigation config is not available for " + projectCode);
                ToastUtil.error("无法获通用导航页的配置参数！");
                return;
            }

            String title = "导航";
            // extras must not be null because it is read here as well as sent with the request; a
            // missing or empty title entry keeps the default title.
            if (!TextUtils.isEmpty(extras.get("title"))) {
                title = extras.get("title");
            }
            String webUrl = vrConfig.webUrl;
            String socketUrl = vrConfig.socketUrl;
            // The locator setting comes from the server config, while battery info is always
            // switched on for this page.
            gotoBusinessActivity(context, title, webUrl,
                    vrConfig.enableLocator, true, socketUrl);
        });
    }

    /**
     * 跳转到寻车导航页面
     * @param context 上下文
     */
    public static void gotoParking(Context context, String projectCode, String token, String floor, String destination, String plate) {
        // The token is MD5-hashed before it is sent, so callers pass the raw token.
        requestParkingConfig(projectCode, MD5Util.getMD5(token), floor, destination, plate, vrConfig -> {
            if (vrConfig == null) {
                Log.e(TAG, "parking config is not available for " + projectCode);
                ToastUtil.error("无法获取寻车页的配置参数！");
                return;
            }

            // Car-finding always enables both the locator and battery info; the config's
            // enableLocator value is not consulted.
            gotoBusinessActivity(context, "寻车导航", vrConfig.webUrl,
                    true, true, vrConfig.socketUrl);
        });
    }

    /**
     * 跳转到店铺列表页面
     * @param context 上下文
     */
    public static void gotoStoreList(Context context, String projectCode, String token) {
        requestStoreListConfig(projectCode, MD5Util.getMD5(token), vrConfig -> {
            if (vrConfig == null) {
                Log.e(TAG, "store list config is not available for " + projectCode);
                ToastUtil.error("无法获取店铺列表页的配置参数！");
                return;
            }

            // The store list runs with the locator off and battery info on, regardless of the
            // fetched config.
            gotoBusinessActivity(context, "店铺列表", vrConfig.webUrl,
                    false, true, vrConfig.socketUrl);
        });
    }

    public static class ParkingArgs {
        public String token;
        @SerializedName("dest_floor")
        public String destFloor;
        @SerializedName("end_position")
        public String endPosition;
        @SerializedName("number_plate")
        public String numberPlate;
    }

    public static void gotoWanxiangParking(Context context, String arg) {
        // arg must parse to a JSON object: Gson returns null for null input, and reading fields
        // from a null result below would throw NullPointerException.
        ParkingArgs args = GsonUtil.fromJson(arg, ParkingArgs.class);
        // The project code is fixed, so only the four parsed fields vary between calls.
        gotoParking(context, "WXC_SZ", args.token, args.destFloor, args.endPosition, args.numberPlate);
    }

    public static void gotoWanxiangStoreList(Context context, String token) {
        gotoStoreList(context, "WXC_SZ", token);
    }


    /**
     * The extras map is sent with the call alongside the ids; callback may be null, in which case
     * the result is simply dropped.
     */
    public static void requestNavigationConfig(String projectCode, String buildingId, String floorId, String poi, Map<String, String> extras, VRCallback callback) {
        VRConfigRequest.getService().getNavigationConfig(projectCode, buildingId, floorId, poi, extras).enqueue(new retrofit2.Callback<BaseResponse<VRConfig>>() {
            @Override
            public void onFailure(Call<BaseResponse<VRConfig>> call, Throwable e) {
                if (callback != null) {
                    callback.onUpdateVRConfig(null);
                }
            }

            @Override
            public void onResponse(Call<BaseResponse<VRConfig>> call, Response<BaseResponse<VRConfig>> rsp) {
                // Retrofit returns a null body for unsuccessful HTTP responses, so an error status
                // ends up as a null config, the same as onFailure.
                BaseResponse<VRConfig> body = rsp.body();
                VRConfig config = null;
                if (body != null) {
                    config = body.data;
                }
                if (callback != null) {
                    callback.onUpdateVRConfig(config);
                }
            }
        });
    }

    public static void requestParkingConfig(String projectCode, String token, String floor, String destination, String plate, VRCallback callback) {
        // The same hashed token is passed in two argument positions of the service call, with
        // building and floor ids left null.
        VRConfigRequest.getService().getParkingConfig(projectCode, null, null, token, token, floor, destination, plate).enqueue(new retrofit2.Callback<BaseResponse<VRConfig>>() {
            @Override
            public void onFailure(Call<BaseResponse<VRConfig>> call, Throwable e) {
                if (callback != null) {
                    callback.onUpdateVRConfig(null);
                }
            }

            @Override
            public void onResponse(Call<BaseResponse<VRConfig>> call, Response<BaseResponse<VRConfig>> rsp) {
                BaseResponse<VRConfig> body = rsp.body();
                VRConfig config = null;
                if (body != null) {
                    config = body.data;
                }
                if (callback != null) {
                    callback.onUpdateVRConfig(config);
                }
            }
        });
    }

    /**
     * Uses the business service rather than the config service; any of the three ids may be null
     * depending on which caller supplies them.
     */
    public static void requestSceneList(String projectCode, String buildingId, String floorId, Callback callback) {
        BusinessRequest.getService().getSceneList(projectCode, buildingId, floorId).enqueue(new retrofit2.Callback<BaseResponse<List<Scene>>>() {
            @Override
            public void onFailure(Call<BaseResponse<List<Scene>>> call, Throwable e) {
                if (callback != null) {
                    callback.onUpdateSceneList(null);
                }
            }

            @Override
            public void onResponse(Call<BaseResponse<List<Scene>>> call, Response<BaseResponse<List<Scene>>> rsp) {
                BaseResponse<List<Scene>> body = rsp.body();
                List<Scene> sceneList = null;
                if (body != null) {
                    sceneList = body.data;
                }
                if (callback != null) {
                    callback.onUpdateSceneList(sceneList);
                }
            }
        });
    }

    /**
     * Sends the project code and token only; building and floor ids are null.
     */
    public static void requestStoreListConfig(String projectCode, String accessToken, VRCallback callback) {
        VRConfigRequest.getService().getStoreListConfig(projectCode, null, null, accessToken).enqueue(new retrofit2.Callback<BaseResponse<VRConfig>>() {
            @Override
            public void onFailure(Call<BaseResponse<VRConfig>> call, Throwable e) {
                if (callback != null) {
                    callback.onUpdateVRConfig(null);
                }
            }

            @Override
            public void onResponse(Call<BaseResponse<VRConfig>> call, Response<BaseResponse<VRConfig>> rsp) {
                BaseResponse<VRConfig> body = rsp.body();
                VRConfig config = null;
                if (body != null) {
                    config = body.data;
                }
                if (callback != null) {
                    callback.onUpdateVRConfig(config);
                }
            }
        });
    }

    /**
     * Building-and-floor variant: the project code goes as null, and the title and launch flags
     * follow the same rules as the project-code version.
     */
    public static void gotoNavigation(Context context, String buildingId, String floorId, String poi, Map<String, String> extras) {
        requestNavigationConfig(null, buildingId, floorId, poi, extras, vrConfig -> {
            if (vrConfig == null) {
                Log.e(TAG, "navigation config is not available for " + buildingId + "/" + floorId);
                ToastUtil.error("无法获通用导航页的配置参数！");
                return;
            }
            String title = "导航";
            if (!TextUtils.isEmpty(extras.get("title"))) {
                title = extras.get("title");
            }
            String webUrl = vrConfig.webUrl;
            String socketUrl = vrConfig.socketUrl;
            gotoBusinessActivity(context, title, webUrl,
                    vrConfig.enableLocator, true, socketUrl);
        });
    }

    /**
     * Java tells this overload apart from the project-code one by argument count, seven here
     * against six.
     */
    public static void gotoParking(Context context, String buildingId, String floorId, String accessToken, String floor, String destination, String plate) {
        // Seven arguments select the building-and-floor requestParkingConfig, which sends the ids
        // in place of a project code.
        requestParkingConfig(buildingId, floorId, MD5Util.getMD5(accessToken), floor, destination, plate, vrConfig -> {
            if (vrConfig == null) {
                Log.e(TAG, "parking config is not available for " + buildingId + "/" + floorId);
                ToastUtil.error("无法获取寻车页的配置参数！");
                return;
            }

            gotoBusinessActivity(context, "寻车导航", vrConfig.webUrl,
                    true, true, vrConfig.socketUrl);
        });
    }

    public static void gotoStoreList(Context context, String buildingId, String floorId, String accessToken) {
        // Four arguments select the building-and-floor requestStoreListConfig rather than the
        // project-code one.
        requestStoreListConfig(buildingId, floorId, MD5Util.getMD5(accessToken), vrConfig -> {
            if (vrConfig == null) {
                Log.e(TAG, "store list config is not available for " + buildingId + "/" + floorId);
                ToastUtil.error("无法获取店铺列表页的配置参数！");
                return;
            }

            gotoBusinessActivity(context, "店铺列表", vrConfig.webUrl,
                    false, true, vrConfig.socketUrl);
        });
    }

    /**
     * Sends the project code as null and fills the building and floor positions; the response
     * handling is the same as the project-code version.
     */
    public static void requestParkingConfig(String buildingId, String floorId, String accessToken, String floor, String destination, String plate, VRCallback callback) {
        VRConfigRequest.getService().getParkingConfig(null, buildingId, floorId, accessToken, accessToken, floor, destination, plate).enqueue(new retrofit2.Callback<BaseResponse<VRConfig>>() {
            @Override
            public void onFailure(Call<BaseResponse<VRConfig>> call, Throwable e) {
                if (callback != null) {
                    callback.onUpdateVRConfig(null);
                }
            }

            @Override
            public void onResponse(Call<BaseResponse<VRConfig>> call, Response<BaseResponse<VRConfig>> rsp) {
                BaseResponse<VRConfig> body = rsp.body();
                VRConfig config = null;
                if (body != null) {
                    config = body.data;
                }
                if (callback != null) {
                    callback.onUpdateVRConfig(config);
                }
            }
        });
    }

    public static void requestStoreListConfig(String buildingId, String floorId, String accessToken, VRCallback callback) {
        VRConfigRequest.getService().getStoreListConfig(null, buildingId, floorId, accessToken).enqueue(new retrofit2.Callback<BaseResponse<VRConfig>>() {
            @Override
            public void onFailure(Call<BaseResponse<VRConfig>> call, Throwable e) {
                if (callback != null) {
                    callback.onUpdateVRConfig(null);
                }
            }

            @Override
            public void onResponse(Call<BaseResponse<VRConfig>> call, Response<BaseResponse<VRConfig>> rsp) {
                BaseResponse<VRConfig> body = rsp.body();
                VRConfig config = null;
                if (body != null) {
                    config = body.data;
                }
                if (callback != null) {
                    callback.onUpdateVRConfig(config);
                }
            }
        });
    }

    /**
     * Builds the socket URL from a scene instead of from a fetched page config. It loads the scene
     * list for the given ids, derives the URL from the first scene, and then calls the plain
     * gotoBusinessActivity overload with the caller's own web URL.
     */
    public static void gotoBusinessActivity(Context context, String title, String webUrl, String projectCode, String buildingId, String floorId, String accessToken, boolean enableLocator, boolean enableBattery) {
        requestSceneList(projectCode, buildingId, floorId, sceneList -> {
            // Null and empty are both treated as failure because the first element is read below.
            if (sceneList == null || sceneList.isEmpty()) {
                Log.e(TAG, "scene list is empty.");
                ToastUtil.error("获取场地信息失败！");
                return;
            }

            // Only the first scene is used; any further scenes are ignored.
            Scene scene = sceneList.get(0);
            // buildUpon keeps any query already in the sensor socket URL, and each append adds one
            // URL-encoded parameter in the order shown.
            Uri.Builder uriBuilder = Uri.parse(scene.sensorsSocket).buildUpon();
            // The token is appended as given, without the MD5 step that the parking and store-list
            // flows apply.
            uriBuilder.appendQueryParameter("access_token", accessToken);
            uriBuilder.appendQueryParameter("group", scene.group);
            uriBuilder.appendQueryParameter("type", scene.type);
            uriBuilder.appendQueryParameter("floor", scene.floor);
            gotoBusinessActivity(context, title, webUrl, enableLocator, enableBattery, uriBuilder.toString());
        });
    }



}
