/*
 * Enum whose constants each carry a distinct typeId from 1 to 12; getNotifyMsgTypeEnum turns an
 * incoming notify type back into a constant by scanning values() in declaration order.
 */
package com.cysalix.lib.enums;

/**
 * 消息通知类型，typeId 即消息的 notifyType
 */
public enum NotifyMsgTypeEnum {
    M_POINT(1),
    M_EVENT(2),
    M_GIFT(3),
    M_SYS(4),
    M_ORDER(5),
    M_COUPON(6),
    M_BR_BOOK(7),
    M_CAR(8),
    M_BR(9),
    M_SPECIAL(10),
    M_WONDERFUL(11),
    M_GOODS(12);

    private final int typeId;

    NotifyMsgTypeEnum(int typeId) {
        this.typeId = typeId;
    }

    /**
     * 未知的类型按系统通知处理，不返回 null
     */
    public static NotifyMsgTypeEnum getNotifyMsgTypeEnum(int typeId) {
        for (NotifyMsgTypeEnum type : values()) {
            if (type.typeId == typeId) {
                return type;
            }
        }
        // For example, 0 or 13 returns M_SYS, the same as an explicit 4, so callers cannot tell an
        // unknown type from a system one.
        return M_SYS;
    }
}
