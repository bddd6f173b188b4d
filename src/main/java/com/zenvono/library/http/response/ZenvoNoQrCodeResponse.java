package com.zenvono.library.http.response;

/** The data the ride code is built from (gateway content of the code request). */
public class ZenvoNoQrCodeResponse {
    public String mobile;
    public String channelMac;
    public String dataMac;
    public String cardType;
    public String accountCertCode;
    public String refreshInterval;
    public String factor;
    public String processKey;
    public String accountToken;
}
