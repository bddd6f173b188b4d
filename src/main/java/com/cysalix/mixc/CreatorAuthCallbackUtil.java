package com.cysalix.mixc;

import com.cysalix.mixc.ugc.model.UGCCreatorAuthModel;

/**
 * What a certification screen does with the answers of the request it never sends: hands them on
 * as plain data or a plain failure.
 */
public class CreatorAuthCallbackUtil {
    public static void onCreatorAuthInfoLoaded(UGCCreatorAuthCallback callback, UGCCreatorAuthModel model) {
        callback.loadDataSuccess(model);
    }

    public static void onCreatorAuthInfoFail(UGCCreatorAuthCallback callback, String message) {
        callback.loadDataFail(message);
    }
}
