package com.jalbemex.net;

import com.jalbemex.core.model.RMLicense;

/**
 * Stand-in for the indoor-map SDK's licence service (a licence server, which is not rebuilt). It
 * always refuses: the answer carries error code 1, so XunluMap leaves the licence unpassed.
 */
public class RMLicenseUtil {
    public interface OnValidateFinishedListener {
        void onFinished(RMLicense license);
    }

    public static void validate(String packageName, String platform, String version, OnValidateFinishedListener listener) {
        RMLicense license = new RMLicense();
        license.setError_code(1);
        license.setError_msg("licence refused");
        listener.onFinished(license);
    }
}
