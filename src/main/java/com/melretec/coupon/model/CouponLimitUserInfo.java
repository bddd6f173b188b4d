/*
 * Describes which members a coupon is limited to: an int type code, a membership info object and a
 * list of allowed cards, all plain get/set properties, with the class marked Serializable.
 */
package com.melretec.coupon.model;

import java.io.Serializable;
import java.util.List;

public class CouponLimitUserInfo implements Serializable {

    //1.无  2.部分会员 3.全部会员 4.部分会员卡
    private int type;

    private CouponMembershipInfo membershipInfo;

    /**
     * Null until setCardList is called.
     */
    private List<CouponCardListItemModel> cardList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CouponMembershipInfo getMembershipInfo() {
        return membershipInfo;
    }

    public void setMembershipInfo(CouponMembershipInfo membershipInfo) {
        this.membershipInfo = membershipInfo;
    }

    public List<CouponCardListItemModel> getCardList() {
        return cardList;
    }

    public void setCardList(List<CouponCardListItemModel> cardList) {
        this.cardList = cardList;
    }
}
