/*
 * Holds the card-package payload returned by getCardPackageList: a balance kept as text and a
 * nested list of packages.
 */
package com.melretec.electroniccard.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.electroniccard.model.ElectronicCardPackageModel;

/**
 * 电子卡合集数据
 */
public class ElectronicCardPackageResultData extends BaseRestfulResultData {

    /**
     * balance : 余额
     * cardList : 卡片列表
     */

    private String balance;
    /**
     * The list comes wrapped in the library's list result type rather than a plain List, so items
     * are reached through that wrapper.
     */
    private BaseRestfulListResultData<ElectronicCardPackageModel> cardList;

    public String getBalance() {
        return balance;
    }

    public BaseRestfulListResultData<ElectronicCardPackageModel> getCardList() {
        return cardList;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCardList(BaseRestfulListResultData<ElectronicCardPackageModel> cardList) {
        this.cardList = cardList;
    }
}
