/*
 * Gson-style response with a return code and a nested payload carrying a result code, message, QR
 * code data and serial number.
 */
package com.zenvono.library.http.model;

public class CloudBomBean {
    public String rtnCode;
    public CloudBomDataModel data;

    public static class CloudBomDataModel {
        public String resultCode; //返回码
        public String resultMsg; //返回结果
        public String qrCodeData; //开通二维码
        public String updateSeriNo; //序列号
        public String extend; //额外信息
    }
}
