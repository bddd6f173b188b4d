/*
 * Lists six notification categories, each with a numeric id, a display name and an icon resource
 * from R.mipmap. Two lookups turn an int id into a name or a constant, and both fall back to M_SYS
 * for ids outside 1 to 6.
 */
package com.cysalix.mixc.model;

import com.cysalix.mixc.R;

public enum NotifyMsgTypeEnum  {
	M_POINT(1, "积分通知",R.mipmap.icon_message_point),
    M_EVENT(2, "会员活动",R.mipmap.icon_message_event),
    M_GIFT(3, "礼品兑换",R.mipmap.icon_message_gift),
    M_SYS(4, "系统通知",R.mipmap.icon_message_setting),
    M_ORDER(5, "订单交易",R.mipmap.iocn_message_order),
    M_COUPON(6, "我的卡券",R.mipmap.icon_message_coupon);
    
    private final int typeId;
    private final String typeName;
    private final int iconId;
	public int getTypeId() {
		return typeId;
	}
	public String gettypeName() {
		return typeName;
	}
	public int getIconId() {
		return iconId;
	}
	NotifyMsgTypeEnum(int typeId, String typeName,int iconId) {
		this.typeId = typeId;
		this.typeName = typeName;
		this.iconId = iconId;
	}
	/**
	 * Switches on literal ids rather than reading each constant's typeId, so editing a typeId
	 * above does not change this lookup. An id of 9 yields M_SYS's name.
	 */
	public static String getNotifyMsgTypeEnumName(int typeId) {
		String mName = "";
		switch(typeId){
		   case 1 : mName = M_POINT.typeName;break;
		   case 2 : mName = M_EVENT.typeName;break;
		   case 3 : mName = M_GIFT.typeName;break;
		   case 4 : mName = M_SYS.typeName;break;
		   case 5 : mName = M_ORDER.typeName;break;
		   case 6 : mName = M_COUPON.typeName;break;
		   default:
			   mName = M_SYS.typeName;
			   break;
		}
		return mName;
	}

	/**
	 * Starts from M_SYS and returns it at once for unmatched ids, so case 4 and the default give
	 * the same result.
	 */
	public static NotifyMsgTypeEnum getNotifyMsgTypeEnum(int typeId){
		NotifyMsgTypeEnum type = M_SYS;
		switch(typeId){
		   case 1 : type =  M_POINT;break;
		   case 2 : type =  M_EVENT;break;
		   case 3 : type =  M_GIFT;break;
		   case 4 : type =  M_SYS;break;
		   case 5 : type =  M_ORDER;break;
		   case 6 : type =  M_COUPON;break;
		   default:
			   return type;
		}
		return type;
	}
	
}
