/*
 * Defines three card kinds, each tying a type code and a display label to three mipmap resource
 * ids, and offers two lookups that map a label or a type code back to a constant. Both lookups
 * fall back to POINT for any string they do not match.
 */
package com.cysalix.mixc;


/**
 * 带有业务属性的Enum
 *
 */
public enum CardType {
	VIP("COMMON_CARD", "VIP",R.mipmap.card_vip, R.mipmap.icon_card_vip, R.mipmap.w_vip),
	FUN("FUN_CARD", "缤纷卡", R.mipmap.card_bf, R.mipmap.icon_card_bf, R.mipmap.w_binfen),
	POINT("POINT_CARD", "积分卡", R.mipmap.card_jf,R.mipmap.icon_card_jf, R.mipmap.w_jifen);

	private final String type;
	private final int nameResourceId;
	private final String value;
	private final int resourceId;
	private final int windowId;
	public int getNameResourceId() {
		return nameResourceId;
	}
	public int getResourceId() {
		return resourceId;
	}
	public String getType() {
		return type;
	}
	public String getValue() {
		return value;
	}
	public int getWindowId() {
		return windowId;
	}
	/**
	 * Parameters come in a different order from the field declarations, so in each constant the
	 * first mipmap becomes resourceId and the second becomes nameResourceId.
	 */
	private CardType(String type, String value, int resourceId, int nameResourceId, int windowId) {
		this.type = type;
		this.value = value;
		this.resourceId = resourceId;
		this.nameResourceId = nameResourceId;
		this.windowId = windowId;
	}
	/**
	 * Matches the display label exactly, so "缤纷卡" gives FUN; any other label, including an empty
	 * one, gives POINT.
	 */
	public static CardType getCardTypeByValue(String value){
		if(value.equals("VIP")){
			return VIP;
		}else if(value.equals("缤纷卡")){
			return FUN;
		}else if(value.equals("积分卡")){
			return POINT;
		}else{
			return POINT;
		}

	}
	/**
	 * Matches the type code, so "FUN_CARD" gives FUN and "COMMON_CARD" gives VIP; unknown codes
	 * give POINT.
	 */
	public static CardType getGenderTypeByType(String type){
		if(type.equals("COMMON_CARD")){
			return VIP;
		}else if(type.equals("FUN_CARD")){
			return FUN;
		}else if (type.equals("POINT_CARD")){
			return POINT;
		}else{
			return POINT;
		}
	}

}
