/*
 * One logistics entry of a cross-store order detail: the event text and its time, both strings
 * with getters only.
 */
package com.melretec.groupbuy.model;

import java.io.Serializable;

/**
 * 跨店订单详情的一条物流信息；字段是读它的页面所读的那些。
 */
public class CorssSaleOrderDetailLogisticModel implements Serializable {
    private String context;
    private String time;

    public String getContext() {
        return context;
    }

    public String getTime() {
        return time;
    }
}
