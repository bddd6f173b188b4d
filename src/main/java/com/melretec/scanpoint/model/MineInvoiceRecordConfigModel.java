/*
 * Carries the invoice settings from the server: the invoice switch, the switch for parking records
 * on POS receipts, a parking-record link and a note.
 */
package com.melretec.scanpoint.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class MineInvoiceRecordConfigModel extends BaseRestfulResultData {

    /**
     * Both switch fields hold one of these flag strings, so compare them with equals against
     * ENABLE or UNABLE.
     */
    public static final String ENABLE = "Y"; // 开启

    public static final String UNABLE = "N"; // 未开启

    /**
     * Defaults to UNABLE, like imposSwitch, so the switch reads as off until a value is set.
     */
    private String invoiceEnable = UNABLE; // 发票开关开启状态

    private String parkingRecordUrl; // 停车缴费记录

    private String imposSwitch = UNABLE; // pos发票小票上停车缴费记录开启状态

    private String note; // 发票说明

    public String getImposSwitch() {
        return imposSwitch;
    }

    public void setImposSwitch(String imposSwitch) {
        this.imposSwitch = imposSwitch;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getParkingRecordUrl() {
        return parkingRecordUrl;
    }

    public void setParkingRecordUrl(String parkingRecordUrl) {
        this.parkingRecordUrl = parkingRecordUrl;
    }

    public String getInvoiceEnable() {
        return invoiceEnable;
    }

    public void setInvoiceEnable(String invoiceEnable) {
        this.invoiceEnable = invoiceEnable;
    }

}
