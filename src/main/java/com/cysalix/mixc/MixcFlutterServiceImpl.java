/*
 * Implements FlutterService, registered as mxicFlutterService, by forwarding route checks and
 * navigation to MixRouter and by passing data to Flutter. sendMessage pushes an event through
 * FlutterEventStream, and updateParams answers a pending MethodChannel result held by
 * MixcFlutterMethodCallHandler.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.mixcflutter.model.BaseMixcFlutterMessageModel;
import com.melretec.mixcflutter.utils.MixRouter;
import com.melretec.router.annotation.annotation.Service;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

@Service(name = "mxicFlutterService")
public class MixcFlutterServiceImpl implements FlutterService{
    @Override
    public void sendMessage(int eventType, HashMap<String, Object> params) {
        // arguments is the caller's own map, not a copy, so eventType is added to the map the
        // caller holds.
        HashMap<String, Object> arguments = params;
        arguments.put("eventType", eventType);
        BaseMixcFlutterMessageModel messageModel = new BaseMixcFlutterMessageModel<>(0, arguments, "");
        FlutterEventStream.getInstance().send(PublicMethod.modelToMap(messageModel));
    }

    @Override
    public boolean isPageRegistered(String targetUrl) {
        return MixRouter.isSignPage(targetUrl);
    }

    @Override
    public boolean openRoute(Context context, String url, Map<String, Object> arguments, int requestCode) {
        return MixRouter.openUrlWithRequestCode(context, url, arguments, requestCode);
    }

    @Override
    public boolean openRouteSimple(Context context, String url, Map<String, Object> params) {
        return MixRouter.openUrl(context, url, params);
    }

    @Override
    public boolean hasRoute(String url) {
        return MixRouter.isKnownRoute(url);
    }

    @Override
    public void updateParams(HashMap<String, Object> arguments) {
        // A MethodChannel result may be answered only once, so it is cleared after success; with
        // none pending the call does nothing.
        MethodChannel.Result pendingResult = MixcFlutterMethodCallHandler.getInstance().getScanResult();
        if (pendingResult != null) {
            BaseMixcFlutterMessageModel messageModel = new BaseMixcFlutterMessageModel<>(0,  arguments, "");
            pendingResult.success(PublicMethod.modelToMap(messageModel));
            MixcFlutterMethodCallHandler.getInstance().setScanResult(null);
        }
    }
}
