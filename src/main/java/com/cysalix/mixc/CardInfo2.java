/*
 * Mutable card record holding type, level, number and expiry, built through two static factories.
 * createWithExpiry delegates to create and then sets the expiry, so both factories apply the same
 * number normalisation.
 */
package com.cysalix.mixc;

public class CardInfo2 {
    public int cardType;
    public int cardLevel;
    public String cardNumber;
    public long expireTime;

    public static CardInfo2 create(int cardType, int cardLevel, String cardNumber) {
        CardInfo2 card = new CardInfo2();
        card.setCardType(cardType);
        card.setCardLevel(cardLevel);
        // A nine-character number gets a leading "0", e.g. "123456789" becomes "0123456789", and
        // any other length is stored unchanged. A null number throws NullPointerException here.
        // create leaves expireTime at 0.
        card.setCardNumber(cardNumber.length() == 9 ? "0" + cardNumber : cardNumber);
        return card;
    }

    public static CardInfo2 createWithExpiry(int cardType, int cardLevel, String cardNumber, long expiry) {
        CardInfo2 card = create(cardType, cardLevel, cardNumber);
        card.setExpireTime(expiry);
        return card;
    }

    public int getCardLevel() {
        return cardLevel;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * 会员编号
     */
    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * 会员类型
     */
    public int getCardType() {
        return cardType;
    }

    public void setCardLevel(int cardLevel) {
        this.cardLevel = cardLevel;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

}
