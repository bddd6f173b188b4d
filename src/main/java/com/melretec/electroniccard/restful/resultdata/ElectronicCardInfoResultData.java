/*
 * Holds the card-info payload returned by getElectronicCardInfo: amounts and a validity date as
 * text, plus the current QR code.
 */
package com.melretec.electroniccard.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.electroniccard.model.ElectronicQrCodeModel;

/**
 * The money fields are Strings, so no arithmetic or formatting happens here. codeInfo uses the
 * same ElectronicQrCodeModel type that refreshQrCode returns, so a refreshed code can be stored
 * through setCodeInfo.
 */
public class ElectronicCardInfoResultData extends BaseRestfulResultData {

    /**
     * balance : 余额
     * codeInfo : 二维码
     */

    private String balance;
    private ElectronicQrCodeModel codeInfo;
    private String limitMoney;
    private String unActiveBalance;
    private String validityDate;

    public String getBalance() {
        return balance;
    }

    public ElectronicQrCodeModel getCodeInfo() {
        return codeInfo;
    }

    public String getLimitMoney() {
        return limitMoney;
    }

    public String getUnActiveBalance() {
        return unActiveBalance;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCodeInfo(ElectronicQrCodeModel codeInfo) {
        this.codeInfo = codeInfo;
    }

    public void setLimitMoney(String limitMoney) {
        this.limitMoney = limitMoney;
    }

    public void setUnActiveBalance(String unActiveBalance) {
        this.unActiveBalance = unActiveBalance;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }
}
