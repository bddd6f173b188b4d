/*
 * Gathers, whenever an instance is built, the current base URLs into one serializable object: the
 * host URL, the environment base URL, two H5 constants, and a mall H5 URL formatted with the
 * stored "mallNo" preference, which falls back to a fixed default.
 */
package com.melretec.mixcflutter.model;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.UrlConstants;

import java.io.Serializable;

/**
 * Field initializers run once per new instance, so later changes to the environment or the stored
 * mall number show up only in objects built after them.
 */
public class BaseUriApiModel implements Serializable{

    /**
     * baseUrl
     */
    private String baseApi = RestApiInterfaceFactory.getHostUrl();

    /**
     * 环境baseUrl
     */
    private String appBaseApi = RestApiInterfaceFactory.getEnvironmentBaseUrl();

    /**
     * H5的baseUrl
     */
    private String h5BaseApi = UrlConstants.H5_BASE_API;

    /**
     * 新H5的baseUrl
     */
    private String newH5BaseApi = UrlConstants.NEW_H5_BASE_API;

    /**
     * 新H5商场的baseUrl
     */
    private String newH5MallBaseApi = String.format(UrlConstants.NEW_H5_MALL_BASE_API,  BasePrefs.getString(BaseLibApplication.getInstance(), "mallNo", "0205A101"));
}
