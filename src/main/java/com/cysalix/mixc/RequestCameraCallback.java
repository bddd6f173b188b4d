/*
 * Sends the outcome of a camera permission request back to the page. onGrant sends code 0 and
 * onDeny sends code 1 to the stored callback id, and both are skipped once the bridge's
 * isCallbackReady is false.
 */
package com.cysalix.mixc;

import com.cysalix.lib.utils.McPermissionChecker;

import java.util.List;

public class RequestCameraCallback implements McPermissionChecker.RequestCallback {
    /**
     * Read when a result arrives, so a release() before then drops the reply.
     */
    public final H5JsBridge bridge;
    public final String callbackId;

    public RequestCameraCallback(H5JsBridge bridge, String callbackId) {
        this.bridge = bridge;
        this.callbackId = callbackId;
    }

    @Override
    public void onDeny(int requestId, McPermissionChecker.CallParam callParam, List<String> grantedPermissions, List<String> deniedPermissions) {
        if (bridge.isCallbackReady()) {
            bridge.jsCallback.evaluateJs(callbackId, H5ResponseUtil.createJsonResult(1, "").toString());
        }
    }

    @Override
    public void onGrant(int requestId, McPermissionChecker.CallParam callParam) {
        if (bridge.isCallbackReady()) {
            bridge.jsCallback.evaluateJs(callbackId, H5ResponseUtil.createJsonResult(0, "").toString());
        }
    }
}
