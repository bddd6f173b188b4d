package com.melretec.coupon.model;

import java.io.Serializable;

/**
 * Serializable holder of QR code details: the entity, mall code, channel and operation types, code
 * URL, ID, remark and a nested QRParams. Each field is passed through its getter and setter
 * without checks, and every field starts null until set.
 */
public class QRDetailModel implements Serializable {

    private String entityId;
    private String entityName;
    private String mallCode;
    /**
     * Serialized along with this object, so when it is non-null, QRParams must itself be
     * Serializable or Java serialization fails with NotSerializableException.
     */
    private QRParams params;
    private String qrChannelType;
    private String qrCodeUrl;
    private String qrId;
    private String qrOperationType;
    private String remark;

    public String getEntityId() {
        return entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getMallCode() {
        return mallCode;
    }

    public QRParams getParams() {
        return params;
    }

    public String getQrChannelType() {
        return qrChannelType;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getQrId() {
        return qrId;
    }

    public String getQrOperationType() {
        return qrOperationType;
    }

    public String getRemark() {
        return remark;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setMallCode(String mallCode) {
        this.mallCode = mallCode;
    }

    /**
     * Stores the given QRParams reference itself, so later changes to that object show through
     * getParams.
     */
    public void setParams(QRParams params) {
        this.params = params;
    }

    public void setQrChannelType(String qrChannelType) {
        this.qrChannelType = qrChannelType;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setQrId(String qrId) {
        this.qrId = qrId;
    }

    public void setQrOperationType(String qrOperationType) {
        this.qrOperationType = qrOperationType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
