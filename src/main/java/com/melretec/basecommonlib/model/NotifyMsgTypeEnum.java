/*
 * Maps numeric message type ids to a display name and an icon. Two parallel switch lookups, one
 * returning the name and one the constant, both send any id outside 1 to 12 to M_SYS.
 */
package com.melretec.basecommonlib.model;

import com.melretec.basecommonlib.R;

/**
 * Message types with ids 1 to 12, each with a display name and an icon resource from R.mipmap.
 */
public enum  NotifyMsgTypeEnum
{
    /**
     * The first argument is the id the lookups switch on; they ignore declaration order and
     * ordinal, so a new constant also needs a case in both switches, or its id falls to M_SYS.
     */
    M_POINT(1,"积分通知", R.mipmap.icon_message_point),
    M_EVENT(2,"商场会员活动", R.mipmap.icon_message_event),
    M_GIFT(3,"礼品兑换", R.mipmap.icon_message_gift),
    M_SYS(4,"系统通知", R.mipmap.icon_message_setting),
    M_ORDER(5,"订单交易", R.mipmap.iocn_message_order),
    M_COUPON(6,"优惠券", R.mipmap.icon_message_coupon),
    M_BR_BOOK(7,"餐饮排号", R.mipmap.icon_message_br),
    M_CAR(8,"停车缴费", R.mipmap.icon_message_car),
    M_BR(9,"电子卡", R.mipmap.icon_message_electronic),
    M_SPECIAL(10,"专题推送", R.mipmap.icon_message_special),
    M_WONDERFUL(11,"精彩推送", R.mipmap.icon_message_jincai),
    M_GOODS(12,"精选好物", R.mipmap.icon_goods_recommend);

    private final int typeId;
    private final String typeName;
    private final int iconId;

    public int getTypeId() {
        return typeId;
    }

    /**
     * Returns the name given at construction; both lookups read names through this method.
     */
    public String gettypeName() {
        return typeName;
    }

    public int getIconId()
    {
        return iconId;
    }

    /**
     * All three fields are final and set once here, so each constant's id, name and icon never
     * change.
     */
    private NotifyMsgTypeEnum(int typeId, String typeName, int iconId) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.iconId = iconId;
    }

    /**
     * Returns the display name for an id, e.g. 7 gives M_BR_BOOK's name; 0, 13 or a negative id
     * gives M_SYS's name, so the result is never null.
     */
    public static String getNotifyMsgTypeEnumName(int typeId) {

        switch (typeId)
        {
            case 1:
            {
                return M_POINT.gettypeName();
            }
            case 2:
            {
                return M_EVENT.gettypeName();
            }
            case 3:
            {
                return M_GIFT.gettypeName();
            }
            case 4:
            {
                return M_SYS.gettypeName();
            }
            case 5:
            {
                return M_ORDER.gettypeName();
            }
            case 6:
            {
                return M_COUPON.gettypeName();
            }
            case 7:
            {
                return M_BR_BOOK.gettypeName();
            }
            case 8:
            {
                return M_CAR.gettypeName();
            }
            case 9:
            {
                return M_BR.gettypeName();
            }
            case 10:
            {
                return M_SPECIAL.gettypeName();
            }
            case 11:
            {
                return M_WONDERFUL.gettypeName();
            }
            case 12:
            {
                return M_GOODS.gettypeName();
            }
            default:
            {
                return  M_SYS.gettypeName();
            }
        }

    }

    /**
     * Same mapping as getNotifyMsgTypeEnumName but returns the constant, never null; for an
     * unknown id the result's getTypeId() differs from the argument, e.g. 99 gives M_SYS with id
     * 4.
     */
    public static NotifyMsgTypeEnum getNotifyMsgTypeEnum(int typeId) {

        switch (typeId)
        {
            case 1:
            {
                return M_POINT;
            }
            case 2:
            {
                return M_EVENT;
            }
            case 3:
            {
                return M_GIFT;
            }
            case 4:
            {
                return M_SYS;
            }
            case 5:
            {
                return M_ORDER;
            }
            case 6:
            {
                return M_COUPON;
            }
            case 7:
            {
                return M_BR_BOOK;
            }
            case 8:
            {
                return M_CAR;
            }
            case 9:
            {
                return M_BR;
            }
            case 10:
            {
                return M_SPECIAL;
            }
            case 11:
            {
                return M_WONDERFUL;
            }
            case 12:
            {
                return M_GOODS;
            }
            default:
            {
                return  M_SYS;
            }
        }
    }
}
