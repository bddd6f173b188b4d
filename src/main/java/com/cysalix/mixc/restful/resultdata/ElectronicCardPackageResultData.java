/*
 * Pairs a balance, kept as a string, with a card list of ElectronicCardPackageModel; both are null
 * until set.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.model.ElectronicCardPackageModel;

public class ElectronicCardPackageResultData extends BaseRestfulResultData {
    private String balance;
    /**
     * The cards sit inside a BaseRestfulListResultData wrapper rather than a plain List, so
     * reading them goes through that wrapper.
     */
    private BaseRestfulListResultData<ElectronicCardPackageModel> cardList;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public BaseRestfulListResultData<ElectronicCardPackageModel> getCardList() {
        return cardList;
    }

    public void setCardList(BaseRestfulListResultData<ElectronicCardPackageModel> cardList) {
        this.cardList = cardList;
    }
}
