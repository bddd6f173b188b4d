package com.cysalix.mixc;

import android.content.Context;

import com.melretec.basecommonlib.web.model.BaseCmdParamsModel;

/**
 * A command an H5 page sends through notifyNative: {"command": name(), "params": {...}}.
 */
public interface WebCommand {

    /** 命令名 */
    String name();

    /** params 解析成的类型 */
    Class<? extends BaseCmdParamsModel> getParamsClass();

    void execute(Context context, BaseCmdParamsModel params, H5BridgeView callback);
}
