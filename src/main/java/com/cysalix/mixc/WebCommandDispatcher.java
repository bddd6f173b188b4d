/*
 * Routes JSON commands from a web page to registered handlers. One process-wide instance is
 * created lazily and registers the default commands in its constructor. dispatch parses the JSON
 * into a WebCommandModel, looks the handler up by command name, converts the params to that
 * handler's parameter class and runs it with the page callback. Unknown names are logged, and
 * exceptions from parsing or execution are caught and printed instead of reaching the caller.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.McGsonUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.melretec.basecommonlib.web.model.BaseCmdParamsModel;
import com.melretec.basecommonlib.web.model.WebCommandModel;

import java.util.HashMap;

/**
 *
 * Html命令分发器
 *
 */

public class WebCommandDispatcher {

    public static final String TAG = "ll0";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * dispatcher to other threads.
     */
    public static volatile WebCommandDispatcher instance;
    /**
     * 命令持有体
     */
    public HashMap<String, WebCommand> commands;

    /**
     * JSON 解析器
     */
    public Gson gson = McGsonUtil.getGson();


    public WebCommandDispatcher() {
        this.commands = new HashMap<>();
        registerDefaultCommands();
    }

    public static WebCommandDispatcher getInstance() {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock keeps two threads from both constructing one.
        if (instance == null) {
            synchronized (WebCommandDispatcher.class) {
                if (instance == null) {
                    instance = new WebCommandDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 分发命令
     *
     * @param context    上下文
     * @param jsonString 命令
     * @param callback   前端回调
     */
    public void dispatch(Context context, String jsonString, H5BridgeView callback) {
        try {
            WebCommandModel commandModel = gson.fromJson(jsonString, WebCommandModel.class);
            WebCommand command = commands.get(commandModel.getCommand());
            if (command != null) {
                // params is null when the JSON params are missing, are not an object, or fail to
                // convert, and the command receives that null.
                BaseCmdParamsModel params = parseParams(commandModel.getParams(), command);
                command.execute(context, params, callback);
            } else {
                LogUtil.e(TAG, "has no match command: " + commandModel.getCommand());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册默认命令
     */
    public final void registerDefaultCommands() {
        registerCommand(new WebCommandOne());
        registerCommand(new WebCommandTwo());
    }

    /**
     * 解析命令参数
     * @param params   命令参数
     * @param command  命令
     */
    public final BaseCmdParamsModel parseParams(JsonElement params, WebCommand command) {
        try {

            if (params.isJsonObject()) {

                return    gson.fromJson(params, command.getParamsClass());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 注册命令到命令分发器
     */

    public void registerCommand(WebCommand command) {
        // The first registration of a name wins; a later command with the same name is logged and
        // ignored.
        if (!commands.containsKey(command.name())) {
            commands.put(command.name(), command);
        } else {
            LogUtil.e(TAG, "has the same command: " + command.name());
        }
    }

}
