/*
 * Groups the card-level limits for a gift: a list of GiftCardLimitModel entries plus two int
 * codes, pointCostType and type, all stored and returned exactly as given.
 */
package com.melretec.mixcmarket.restful.resultdata;

import java.io.Serializable;
import java.util.ArrayList;

public class LimitUserInfoModel implements Serializable {
    /**
     * Null until set; the getter returns this same list, so edits made through it change this
     * object.
     */
    private ArrayList<GiftCardLimitModel> cardList;
    private int pointCostType;
    private int type;

    public ArrayList<GiftCardLimitModel> getCardList() {
        return this.cardList;
    }

    public int getPointCostType() {
        return this.pointCostType;
    }

    public int getType() {
        return this.type;
    }

    public void setCardList(ArrayList<GiftCardLimitModel> cardList) {
        this.cardList = cardList;
    }

    public void setPointCostType(int pointCostType) {
        this.pointCostType = pointCostType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
