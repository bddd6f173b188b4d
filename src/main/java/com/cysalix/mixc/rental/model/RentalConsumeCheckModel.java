/*
 * Serializable holder for one redemption status, kept as a string so that null stays apart from
 * any answer.
 */
package com.cysalix.mixc.rental.model;

import java.io.Serializable;

/**
 * 核销码状态：status 为空表示尚未核销，"true" 表示核销成功
 */
public class RentalConsumeCheckModel implements Serializable {
    /** 核销结果 */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
