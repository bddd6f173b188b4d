/*
 * Builds JSON replies with code and msg fields, and parses incoming JSON into an H5JSModel through
 * the shared Gson instance.
 */
package com.cysalix.mixc;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.McGsonUtil;
import com.cysalix.lib.utils.StringUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.melretec.basecommonlib.model.H5JSModel;

/**
 * H5交互响应模型转换类
 */

public class H5ResponseUtil {
    /**
     * Values meant for the code argument of createJsonResult.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERROR = 1;
    public static final int CODE_CANCEL = 2;
    public static final int CODE_TIMEOUT = 3;
    public static final int CODE_UNAUTHORIZED = 4;

    public static JsonObject createJsonResult(int code, String msg) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", code);
        jsonObject.addProperty("msg", StringUtil.null2Length0(msg));
        return jsonObject;
    }

    /**
     * A malformed string is logged and yields null instead of throwing; callers must check for
     * null, which Gson also returns for null input.
     */
    public static H5JSModel parseH5Model(String dataJson) {
        H5JSModel h5JSModel = null;
        try {
            h5JSModel = McGsonUtil.getGson().fromJson(dataJson, H5JSModel.class);
        } catch (JsonSyntaxException e) {
            LogUtil.e("json转换异常" + e.getMessage());
        }
        return h5JSModel;
    }

}
