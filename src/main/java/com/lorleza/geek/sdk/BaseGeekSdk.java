/*
 * Exposes the SDK as static methods, each of which delegates to the shared instance returned by
 * z.a(), so callers never hold that instance. Most calls forward their arguments straight through.
 * stopScanScene, clearConfigData and loadConfigData check the instance's k flag and, only when it
 * is set, post a task object wrapping the instance to n.a().c(). Both fence queries need k set and
 * m clear. Otherwise they report through the instance's a(int,int) rather than throwing. release
 * does nothing until the static z.a is non-null.
 */
package com.lorleza.geek.sdk;

import com.cysalix.mixc.bpj;

import gkdo.gkif.gkdo.gkdo.gkelse.a;
import gkdo.gkif.gkdo.gkdo.gkelse.ae;
import gkdo.gkif.gkdo.gkdo.gkelse.af;
import gkdo.gkif.gkdo.gkdo.gkelse.ah;
import gkdo.gkif.gkdo.gkdo.gkelse.ap;
import gkdo.gkif.gkdo.gkdo.gkelse.gktransient;
import gkdo.gkif.gkdo.gkdo.gkelse.l;
import gkdo.gkif.gkdo.gkdo.gkelse.n;
import gkdo.gkif.gkdo.gkdo.gkelse.z;

import org.json.JSONObject;

public class BaseGeekSdk {
    /**
     * CONTEXT and INIT_PARAM_CONTEXT hold the same string, so both name the same key.
     */
    public static final String CONTEXT = "Context";
    public static final String FILE_PATH = "filePath";
    /**
     * The coordinate argument of the three-argument querySceneByFence is a plain String forwarded
     * untouched, so nothing here checks it against these values.
     */
    public static final String COORDINATE_WGS84 = "WGS84";
    public static final String COORDINATE_GCJ02 = "GCJ02";
    public static final String COORDINATE_BD09 = "BD09";
    public static final String NEARBY_POI_URL_PARAM_COORDINATE = "coordinate";
    public static final String NEARBY_POI_URL_PARAM_CATEGORY_LIST = "categoryList";
    public static final String NEARBY_POI_URL_PARAM_PARENT_CATEGORY_LIST = "parentCategoryList";
    public static final String NEARBY_POI_URL_PARAM_LAT = "lat";
    public static final String NEARBY_POI_URL_PARAM_LNG = "lng";
    public static final String NEARBY_POI_URL_PARAM_DISTANCE = "distance";

    /**
     * The facade reads none of these keys itself; init forwards its JSONObject whole.
     */
    public static final String INIT_PARAM_ANDROID_ID = "androidId";
    public static final String INIT_PARAM_IMEI = "imei";
    public static final String INIT_PARAM_OAID = "oaid";
    public static final String INIT_PARAM_TOKEN = "token";
    public static final String INIT_PARAM_UUID = "uuid";
    public static final String INIT_PARAM_CACHE_URL = "cacheUrl";
    public static final String INIT_PARAM_LOG_URL = "logUrl";
    public static final String INIT_PARAM_FTP_URL = "ftpUrl";
    public static final String INIT_PARAM_STATE_URL = "uploadStateUrl";
    public static final String INIT_PARAM_REGISTER_URL = "registerUrl";
    public static final String INIT_PARAM_SCENE_URL = "sceneUrl";
    public static final String INIT_PARAM_CITY_URL = "cityUrl";
    public static final String INIT_PARAM_CONFIG_URL = "configUrl";
    public static final String INIT_PARAM_DEEPLINK = "deeplink";
    public static final String INIT_PARAM_CONTEXT = "Context";

    /**
     * Both arguments go unchanged to z.a().a(JSONObject, BaseGeekCallback);
     * startCheckAuthorization uses the b overload with the same argument types.
     */
    public static void init(JSONObject jo, BaseGeekCallback baseGeekCallback) {
        z.a().a(jo,baseGeekCallback);
    }

    public static void queryFilterRuleVersion() {
        z.a().g();
    }

    public static void setRecordLogSwitch(boolean open) {
        z.a().b(open);
    }

    public static void queryFilterRule(){
        z.a().f();
    }

    public static void startCheckAuthorization(JSONObject jo,BaseGeekCallback baseGeekCallback){
        z.a().b(jo,baseGeekCallback);
    }

    public static void stopCheckAuthorization(){
        z.a().j();
    }
    public static void uploadLog(){
        z.a().d();
    }
    public static void queryOrderUrl(){
        z.a().e();
    }
    public static void startScanScene(){
        z.a().c();
    }

    /**
     * This silently does nothing when k is false; clearConfigData and loadConfigData follow the
     * same pattern, posting af and ae instead of a.
     */
    public static void stopScanScene(){
        z sdk = z.a();
        if (sdk.k) {
            n.a().c().post(new a(sdk));
        }
    }
    public static void  clearConfigData(){
        z sdk = z.a();
        if (sdk.k) {
            n.a().c().post(new af(sdk));
        }
    }
    public static void loadConfigData(){
        z sdk = z.a();
        if (sdk.k) {
            n.a().c().post(new ae(sdk));
        }
    }
    public static void  queryNearbyPoiUrl(JSONObject nearbyPoiParams){
        z.a().a(nearbyPoiParams);
    }

    public static void  queryNearbyPoi(double lat,double lng,String distance){
        z.a().a(lat,lng,distance);
    }

    public static void querySceneByFingerprint(){
        ap.a().c();
    }

    /**
     * When t_2 is also set, a fixed message goes to gktransient before l.a().c() runs. Any failed
     * gate ends in the fixed pair 112, 12001.
     */
    public static void querySceneByFence(){
        z sdk = z.a();
        if (sdk.k && !sdk.m) {
            if (sdk.t_2) {
                gktransient.a().a("\u901a\u8fc7\u56f4\u680f\u5feb\u901f\u8bc6\u522b\u626b\u63cfWiFi");
            }
            l.a().c();
        } else {
            // not ready: report error code to the callback
            sdk.a(112, 12001);
        }
    }
    /**
     * This uses the same gating and error pair as the no-argument form, but forwards lat, lng and
     * the coordinate string to l.a().a.
     */
    public static void querySceneByFence(double lat,double lng,String coordinate ){
        z sdk = z.a();
        if (sdk.k && !sdk.m) {
            if (sdk.t_2) {
                gktransient.a().a("querySceneByFence\u901a\u8fc7\u56f4\u680f\u5feb\u901f\u8bc6\u522b\u626b\u63cfWiFi");
            }
            l.a().a(lat, lng, coordinate);
        } else {
            sdk.a(112, 12001);
        }
    }
    public static void release(){
        // z.a is a static field on z, distinct from the a() accessor; while it is null, release is
        // a no-op.
        if (z.a != null) {
            bpj executor = bpj.a();
            ah releaseTask = new ah();
            executor.b.execute(releaseTask);
        }
    }
}
