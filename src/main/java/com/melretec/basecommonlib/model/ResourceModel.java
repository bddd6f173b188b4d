/*
 * Read-only holder of one image address; there is no setter.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class ResourceModel implements Serializable {

    /** 图片地址 */
    private String url;

    public String getUrl() {
        return url;
    }
}
