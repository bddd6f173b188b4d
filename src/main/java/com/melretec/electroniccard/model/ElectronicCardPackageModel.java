/*
 * Holds one card of the package: its server fields plus a local selection flag. Each getter and
 * setter maps directly onto one field. selected is transient, so Java serialization leaves it out
 * and a deserialized card comes back unselected.
 */
package com.melretec.electroniccard.model;

import java.io.Serializable;

/**
 * One card in the member's card package.
 */
public class ElectronicCardPackageModel implements Serializable {

    private String cardNo;
    private String voucherId;
    /**
     * Kept as text, as received; it is not parsed here.
     */
    private String cardBalance;
    private String validityDate;
    /**
     * A primitive int, so a status absent from the data reads as 0 rather than null.
     */
    private int cardStatus;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public String getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    /** whether the card is ticked for giving; not sent by the server */
    private transient boolean selected;

    /**
     * False for every newly built card until setSelected is called.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
