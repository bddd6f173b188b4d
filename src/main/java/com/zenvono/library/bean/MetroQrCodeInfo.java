/*
 * A serializable holder for the parameters returned with a QR code: a refresh interval, an
 * operating-system byte and a set of identifier, card, key and MAC strings. Values go in only
 * through the setters and come out through the getters or toString. No field is checked or derived
 * from another, so strings stay null and numbers stay 0 until they are set.
 */
package com.zenvono.library.bean;

import java.io.Serializable;

/**
 * 返回二维码参数
 */
public class MetroQrCodeInfo implements Serializable{

    /**
     * The fixed serialVersionUID keeps saved instances readable after changes that keep this
     * value; changing it makes Java serialization reject older saved forms with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -7443790573206616778L;

    /**
     * 二维码刷新时间间隔
     */
    private int qrInterval;

    /**
     * 标识当前二维码所属的操作系统
     */
    private byte operatorOS;

    /**
     * 支付的设备唯一标识
     */
    private String bluetoothAddress;

    /**
     * 用户唯一标识字符串
     */
    private String userToken;

    /**
     * Stored and returned exactly as set, with no format check, like the other string fields.
     */
    private String certCode;

    /**
     * 交通卡mac
     */
    private String cardMac;

    private String location;

    private String cardType;

    private String factor;

    /**
     * 过程key
     */
    private String processKey;

    /**
     * 过程mac
     */
    private String processDataMac;

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public String getCardMac() {
        return cardMac;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCertCode() {
        return certCode;
    }

    public String getFactor() {
        return factor;
    }

    public String getLocation() {
        return location;
    }

    /**
     * A byte that is never set reads as 0, so an unset value looks the same as an explicit 0.
     */
    public byte getOperatorOS() {
        return operatorOS;
    }

    public String getProcessDataMac() {
        return processDataMac;
    }

    public String getProcessKey() {
        return processKey;
    }

    /**
     * Returns 0 until setQrInterval is called, since int fields default to 0.
     */
    public int getQrInterval() {
        return qrInterval;
    }

    public String getUserToken() {
        return userToken;
    }

    /**
     * Like every setter here, this stores the given reference unchanged and accepts null or empty
     * strings.
     */
    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public void setCardMac(String cardMac) {
        this.cardMac = cardMac;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCertCode(String certCode) {
        this.certCode = certCode;
    }

    public void setFactor(String factor) {
        this.factor = factor;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOperatorOS(byte operatorOS) {
        this.operatorOS = operatorOS;
    }

    public void setProcessDataMac(String processDataMac) {
        this.processDataMac = processDataMac;
    }

    public void setProcessKey(String processKey) {
        this.processKey = processKey;
    }

    public void setQrInterval(int qrInterval) {
        this.qrInterval = qrInterval;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    @Override
    public String toString() {
        // Fields appear in the order they are declared, and a null field is printed as the text
        // null.
        return "MetroQrCodeInfo{" +
                "qrInterval=" + qrInterval +
                ", operatorOS=" + operatorOS +
                ", bluetoothAddress='" + bluetoothAddress + '\'' +
                ", userToken='" + userToken + '\'' +
                ", certCode='" + certCode + '\'' +
                ", cardMac='" + cardMac + '\'' +
                ", location='" + location + '\'' +
                ", cardType='" + cardType + '\'' +
                ", factor='" + factor + '\'' +
                ", processKey='" + processKey + '\'' +
                ", processDataMac='" + processDataMac +'}';
    }
}
