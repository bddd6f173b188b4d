/*
 * Holds the data of a QR-code failure query reply: showQrCode chooses between showing a dialog,
 * whose msg content is typed by contentType, and a plain prompt using message.
 */
package com.zenvono.library.http.response;

public class QueryQrCodeFailedResponse {

    public QrCodeFailedDataModel data;

    public static class QrCodeFailedDataModel {
        /**
         * true: 弹出弹窗<br />
         * false: 不弹出，提示 message
         */
        public boolean showQrCode;
        /**
         * 标题
         */
        public String title;
        /**
         * 不弹窗提示文案
         */
        public String message;
        /**
         * 弹窗数据类型，决定 msg 的含义
         */
        public String contentType;
        /**
         * 弹窗数据
         */
        public String msg;
        public String mention;
        public String urlLink;
    }
}
