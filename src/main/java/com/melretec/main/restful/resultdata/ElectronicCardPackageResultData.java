/*
 * Pairs a balance with a BaseRestfulListResultData wrapper of ElectronicCardPackageModel entries;
 * the class has getters and setters only.
 */
package com.melretec.main.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.main.model.ElectronicCardPackageModel;

public class ElectronicCardPackageResultData extends BaseRestfulResultData {
    /**
     * The balance stays a String, so any arithmetic needs parsing first, and it may be null.
     */
    private String balance;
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
