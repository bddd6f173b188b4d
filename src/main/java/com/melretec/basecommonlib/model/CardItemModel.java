/*
 * Pairs an int card type with the card's raw Gson JsonElement, so the card's shape is not fixed by
 * this class and can be read according to cardType.
 */
package com.melretec.basecommonlib.model;

import com.google.gson.JsonElement;

import java.io.Serializable;

public class CardItemModel implements Serializable {
    private int cardType;

    private JsonElement cardItem;

    public JsonElement getCardItem() {
        return cardItem;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardItem(JsonElement cardItem) {
        this.cardItem = cardItem;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }
}
