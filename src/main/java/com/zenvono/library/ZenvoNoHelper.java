/*
 * Keeps one shared helper holding the user's metro config, opening the library's pages and running
 * its gateway requests. Each request method builds a business map, usually user() plus its own
 * keys, and hands it to call(), which adds the fixed gateway params, runs the request on one
 * background thread and picks the wanted part out of the HttpData envelope. Requests therefore run
 * one at a time in the order made, and results and errors come back through the main-thread
 * handler. Registration stores the returned metro uid in the config that later user() maps read.
 */
package com.zenvono.library;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.cysalix.lib.utils.NetTools;
import com.google.gson.reflect.TypeToken;
import com.zenvono.library.http.api.BaseRequestApi;
import com.zenvono.library.http.callback.IFuncCallback;
import com.zenvono.library.http.config.ZenvoNoConfig;
import com.zenvono.library.http.exception.ResultException;
import com.zenvono.library.http.lib.request.HttpRequest;
import com.zenvono.library.http.model.CloudBomBean;
import com.zenvono.library.http.model.HttpData;
import com.zenvono.library.http.model.Line;
import com.zenvono.library.http.model.LineDetail;
import com.zenvono.library.http.model.RequestHandler;
import com.zenvono.library.http.model.TStationModel;
import com.zenvono.library.http.response.FailedOrderRepayResponse;
import com.zenvono.library.http.response.QueryQrCodeFailedResponse;
import com.zenvono.library.http.response.ZenvoNoBlackCheckResponse;
import com.zenvono.library.http.response.ZenvoNoDefaultPaymentResponse;
import com.zenvono.library.http.response.ZenvoNoGetSignUrlResponse;
import com.zenvono.library.http.response.ZenvoNoPayWayResponse;
import com.zenvono.library.http.response.ZenvoNoQrCodeResponse;
import com.zenvono.library.http.response.ZenvoNoRecordResponse;
import com.zenvono.library.http.response.ZenvoNoRegisterInfoResponse;
import com.zenvono.library.http.response.ZenvoNoSignResultResponse;
import com.zenvono.library.http.response.ZenvoNoUnSignPaymentResponse;
import com.zenvono.library.ui.MetroBillActivity;
import com.zenvono.library.ui.MetroH5Activity;
import com.zenvono.library.ui.MetroPaymentManagerActivity;
import com.zenvono.library.ui.bom.BomActivity;
import com.zenvono.library.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import okhttp3.OkHttpClient;

/**
 * The metro account's entry points: the user's config (mobile, third-party uid, metro uid, real
 * name...), the pages of the metro library, and the gateway calls (POST gateway.do under the
 * METRO_HOST setting, keyed by apiMethod, answered in the HttpData envelope). Callbacks run on the
 * main thread; a failed call reports its code and message.
 */
public final class ZenvoNoHelper {

    /** What the metro pages report back to the app. */
    public interface OnListener {
        void getMetroUid(String uid);

        void showQrCode();
    }

    /**
     * Created eagerly with the class, so every caller of getInstance shares one config, one HTTP
     * client and one request thread.
     */
    private static final ZenvoNoHelper INSTANCE = new ZenvoNoHelper();

    private final ZenvoNoConfig config = new ZenvoNoConfig();
    private final OkHttpClient client = new OkHttpClient();
    /**
     * A single worker thread: requests queue behind each other, so a slow one delays every later
     * call.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Callbacks are posted here so callers can touch views from success and error.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by the host app; here it is read only inside the register success callback, which runs
     * on the main thread.
     */
    private OnListener listener;

    public static ZenvoNoHelper getInstance() {
        return INSTANCE;
    }

    public ZenvoNoConfig getConfig() {
        return config;
    }

    public String getMobile() {
        return config.getMobile();
    }

    /**
     * The setters write into the shared config; user() reads it at each call, so a value set now
     * goes into every request built after it.
     */
    public void setMetroUid(String metroUid) {
        config.setMetroUid(metroUid);
    }

    public void setRealName(String realName) {
        config.setRealName(realName);
    }

    public void setCertNo(String certNo) {
        config.setCertNo(certNo);
    }

    public void setCertType(String certType) {
        config.setCertType(certType);
    }

    public OnListener getListener() {
        return listener;
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    public void startPaymentManagerPage(Context context) {
        context.startActivity(new Intent(context, MetroPaymentManagerActivity.class));
    }

    public void startMetroBillPage(Context context) {
        context.startActivity(new Intent(context, MetroBillActivity.class));
    }

    public void startCloudBomPage(Context context, String qrCode) {
        context.startActivity(new Intent(context, BomActivity.class).putExtra("qrCode", qrCode));
    }

    public void startH5Page(Context context, String url) {
        MetroH5Activity.start(context, url, null);
    }

    public void checkBlackUser(Context context, IFuncCallback<ZenvoNoBlackCheckResponse> callback) {
        // Passes d.content unchanged, so the callback gets the whole decoded content object.
        call(context, "metro.user.black.check", user(), ZenvoNoBlackCheckResponse.class, d -> d.content, callback);
    }

    public void getQrCodeFromNet(Context context, IFuncCallback<ZenvoNoQrCodeResponse> callback) {
        call(context, "metro.qrcode.apply", user(), ZenvoNoQrCodeResponse.class, d -> d.content, callback);
    }

    public void getSignedPaymentList(Context context, IFuncCallback<List<ZenvoNoPayWayResponse.ZenvoNoPayWayBean>> callback) {
        // Content is decoded as ZenvoNoPayWayResponse; the mapper casts back to it and hands only
        // its data list on.
        call(context, "metro.payment.signed.list", user(), ZenvoNoPayWayResponse.class, d -> ((ZenvoNoPayWayResponse) d.content).data, callback);
    }

    public void getAllPaymentList(Context context, IFuncCallback<List<ZenvoNoPayWayResponse.ZenvoNoPayWayBean>> callback) {
        call(context, "metro.payment.all.list", user(), ZenvoNoPayWayResponse.class, d -> ((ZenvoNoPayWayResponse) d.content).data, callback);
    }

    public void getDefaultPayment(Context context, IFuncCallback<ZenvoNoDefaultPaymentResponse> callback) {
        call(context, "metro.payment.default.query", user(), ZenvoNoDefaultPaymentResponse.class, d -> d.content, callback);
    }

    public void changePaymentWithParam(Context context, String payChannel, IFuncCallback<HttpData<?>> callback) {
        Map<String, Object> biz = user();
        biz.put("payChannel", payChannel);
        // Decodes content as a plain Object and passes the whole envelope, so the callback sees
        // HttpData itself, not one field of it.
        call(context, "metro.payment.default.change", biz, Object.class, d -> d, callback);
    }

    public void unSignPaymentWithParam(Context context, String payChannel, IFuncCallback<ZenvoNoUnSignPaymentResponse> callback) {
        Map<String, Object> biz = user();
        biz.put("payChannel", payChannel);
        call(context, "metro.payment.unsign", biz, ZenvoNoUnSignPaymentResponse.class, d -> d.content, callback);
    }

    public void queryAlipayOrWeChatSignParamWithParam(Context context, String payChannel, String realName, String certNo,
                                                       String returnUrl, IFuncCallback<ZenvoNoGetSignUrlResponse> callback) {
        // sign() adds the four given values on top of user(), so the sign-param and sign-result
        // calls send the same seven keys.
        call(context, "metro.payment.sign.param", sign(payChannel, realName, certNo, returnUrl), ZenvoNoGetSignUrlResponse.class, d -> d.content, callback);
    }

    public void querySignResultWithParam(Context context, String payChannel, String realName, String certNo,
                                         String returnUrl, IFuncCallback<ZenvoNoSignResultResponse> callback) {
        call(context, "metro.payment.sign.result", sign(payChannel, realName, certNo, returnUrl), ZenvoNoSignResultResponse.class, d -> d.content, callback);
    }

    /** Registers the user with the metro; the metro uid it answers is kept and reported to the listener. */
    public void registerUserInfoWithThirdUid(Context context, String thirdUid, String mobile, String realName, String certType,
                                             String certNo, String payChannel, IFuncCallback<ZenvoNoRegisterInfoResponse> callback) {
        // Builds its map from the given values, not from user(), so no stored metro uid is sent
        // with registration.
        Map<String, Object> biz = new HashMap<>();
        biz.put("thirdUid", thirdUid);
        biz.put("mobile", mobile);
        biz.put("realName", realName);
        biz.put("certType", certType);
        biz.put("certNo", certNo);
        biz.put("payChannel", payChannel);
        // On success the wrapper stores and reports the uid first and only then calls the caller's
        // success; a null response or null metroUid skips both and still reaches success. Errors
        // pass straight through.
        call(context, "metro.user.register", biz, ZenvoNoRegisterInfoResponse.class, d -> d.content, new IFuncCallback<ZenvoNoRegisterInfoResponse>() {
            @Override
            public void success(ZenvoNoRegisterInfoResponse data) {
                if (data != null && data.metroUid != null) {
                    config.setMetroUid(data.metroUid);
                    if (listener != null) {
                        listener.getMetroUid(data.metroUid);
                    }
                }
                callback.success(data);
            }

            @Override
            public void error(String code, String message) {
                callback.error(code, message);
            }
        });
    }

    public void queryRecordListWithParam(Context context, String assetsFlowId, String pageSize,
                                         IFuncCallback<List<ZenvoNoRecordResponse.ZenvoNoRecordBean>> callback) {
        Map<String, Object> biz = user();
        biz.put("assetsFlowId", assetsFlowId);
        biz.put("pageSize", pageSize);
        // Hands on only the decoded response's orderList; assetsFlowId and pageSize are sent as
        // the strings given.
        call(context, "metro.record.list", biz, ZenvoNoRecordResponse.class, d -> ((ZenvoNoRecordResponse) d.content).orderList, callback);
    }

    public void queryQrCodeFailedInfo(Context context, String code, IFuncCallback<QueryQrCodeFailedResponse> callback) {
        Map<String, Object> biz = user();
        biz.put("code", code);
        call(context, "metro.qrcode.failed.query", biz, QueryQrCodeFailedResponse.class, d -> d.content, callback);
    }

    public void failedOrderRepay(Context context, IFuncCallback<Boolean> callback) {
        // The callback gets the response's data flag, a Boolean, not the response object.
        call(context, "metro.order.repay", user(), FailedOrderRepayResponse.class, d -> ((FailedOrderRepayResponse) d.content).data, callback);
    }

    public void cloudBom(Context context, String qrCode, String stationCode, String type, IFuncCallback<CloudBomBean> callback) {
        Map<String, Object> biz = user();
        biz.put("qrCode", qrCode);
        biz.put("stationCode", stationCode);
        biz.put("type", type);
        call(context, "metro.cloudbom", biz, CloudBomBean.class, d -> d.content, callback);
    }

    public void getLineData(Context context, IFuncCallback<List<Line>> callback) {
        // Content is a JSON array, so the decode type is built as List<Line>; this request needs
        // no user fields and sends an empty map.
        call(context, "metro.line.list", new HashMap<>(), TypeToken.getParameterized(List.class, Line.class).getType(), d -> d.content, callback);
    }

    public void getLineDetail(Context context, String lineNo, IFuncCallback<LineDetail> callback) {
        Map<String, Object> biz = new HashMap<>();
        biz.put("lineNo", lineNo);
        call(context, "metro.line.detail", biz, LineDetail.class, d -> d.content, callback);
    }

    public void getStationDetail(Context context, String stationCode, IFuncCallback<TStationModel> callback) {
        Map<String, Object> biz = new HashMap<>();
        biz.put("stationCode", stationCode);
        call(context, "metro.station.detail", biz, TStationModel.class, d -> d.content, callback);
    }

    /**
     * Returns a new map each time, so callers may add keys without affecting other requests; the
     * values are whatever the config holds at that moment.
     */
    private Map<String, Object> user() {
        Map<String, Object> biz = new HashMap<>();
        biz.put("metroUid", config.getMetroUid());
        biz.put("mobile", config.getMobile());
        biz.put("thirdUid", config.getThirdUid());
        return biz;
    }

    private Map<String, Object> sign(String payChannel, String realName, String certNo, String returnUrl) {
        Map<String, Object> biz = user();
        biz.put("payChannel", payChannel);
        biz.put("realName", realName);
        biz.put("certNo", certNo);
        biz.put("returnUrl", returnUrl);
        return biz;
    }

    /**
     * Every request method ends here; the mapper picks the callback's value out of the decoded
     * envelope.
     */
    @SuppressWarnings("unchecked")
    private <R> void call(Context context, String apiMethod, Map<String, Object> biz, Type contentType,
                          Function<HttpData<Object>, Object> result, IFuncCallback<R> callback) {
        // The six gateway params; for checkBlackUser, for example, apiMethod is
        // "metro.user.black.check" and bizContent is the JSON of a map with metroUid, mobile and
        // thirdUid.
        Map<String, String> params = new HashMap<>();
        params.put("apiMethod", apiMethod);
        params.put("appId", config.getAppId());
        params.put("charset", "UTF-8");
        params.put("format", "JSON");
        params.put("apiVersion", "1.0");
        params.put("bizContent", GsonUtils.toJson(biz));
        // The application context is cast to Application for the host lookup and RequestHandler;
        // the host is read from the METRO_HOST setting on every call.
        Application app = (Application) context.getApplicationContext();
        HttpRequest<HttpData<Object>> request = new HttpRequest<>(client, NetTools.getConfigString(app, "METRO_HOST"),
                new BaseRequestApi(params), new RequestHandler(app));
        // Builds the envelope type for decoding, e.g. HttpData<LineDetail> for getLineDetail or
        // HttpData<List<Line>> for getLineData, so content arrives as that type.
        Type type = TypeToken.getParameterized(HttpData.class, contentType).getType();
        executor.execute(() -> {
            try {
                // The mapper runs on the worker thread; the cast to R is unchecked, so each caller
                // must pair the mapper's result type with its callback's type.
                R value = (R) result.apply((HttpData<Object>) request.execute(type));
                mainHandler.post(() -> callback.success(value));
            } catch (Throwable t) {
                // Any failure, including one thrown by the mapper, lands here: a ResultException
                // reports its sub code, anything else HttpData.SERVER_ERROR, and the message is
                // the throwable's own, which may be null.
                String code = t instanceof ResultException ? ((ResultException) t).getSubCode() : HttpData.SERVER_ERROR;
                mainHandler.post(() -> callback.error(code, t.getMessage()));
            }
        });
    }
}
