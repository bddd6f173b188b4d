/*
 * Carries one command received from a web page: its name as a string and its raw Gson parameters,
 * which stay untyped JSON here.
 */
package com.melretec.basecommonlib.web.model;

import com.google.gson.JsonElement;

import java.io.Serializable;

/**
 * 网页命令model
 */
public class WebCommandModel implements Serializable {
    private String command;
    /**
     * Kept as a JsonElement so it can hold an object, array or primitive; converting it to a typed
     * model is left to the caller.
     */
    private JsonElement params;


    public String getCommand() {
        return command;
    }

    public JsonElement getParams() {
        return params;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setParams(JsonElement params) {
        this.params = params;
    }
}
