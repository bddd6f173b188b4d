/*
 * Describes a request to the gateway endpoint, and getApi always returns the fixed path
 * "gateway.do" whichever constructor was used.
 */
package com.zenvono.library.http.api;

import androidx.annotation.NonNull;
import com.zenvono.library.http.lib.config.IRequestApi;

import java.util.Map;

public class BaseRequestApi implements IRequestApi {

    private String apiMethod;
    private String appId;
    private String charset;
    private String signType;
    private String sign;
    private String apiVersion;
    private String bizContent;
    private String format;

    public BaseRequestApi(){
    }


    /**
     * Copies eight entries into fields by exact key name, such as "apiMethod" and "bizContent"; a
     * key missing from the map leaves its field null, and a null map throws NullPointerException.
     */
    public BaseRequestApi(Map<String,String> param){
        this.apiMethod=param.get("apiMethod");
        this.charset=param.get("charset");
        this.apiVersion=param.get("apiVersion");
        this.appId=param.get("appId");
        this.format=param.get("format");
        this.signType=param.get("signType");
        this.sign=param.get("sign");
        this.bizContent=param.get("bizContent");
    }

    @NonNull
    @Override
    public String getApi() {
        return "gateway.do";
    }
}
