/*
 * Gson model for the config payload. SerializedName maps the snake_case JSON keys to fields, and
 * missing keys leave null or false.
 */
package com.jaldevex.android.amazinglocator.network;

import com.google.gson.annotations.SerializedName;

public class VRConfig {

    @SerializedName("web_url")
    public String webUrl;

    @SerializedName("socket_url")
    public String socketUrl;

    @SerializedName("enable_locator")
    public boolean enableLocator;

}
