/*
 * Holds one integer flag meant to be compared with IS_HRT_CARD_UPDATE (1). An unset value is 0,
 * which the constant's comment pairs with no change in card level.
 */
package com.melretec.basecommonlib.model;

public class HrtCardInfo {
    public static final int IS_HRT_CARD_UPDATE = 1;//1-卡等级有变化 0-卡等级无变化
    private int isHrtCardUpdate;

    public int getIsHrtCardUpdate() {
        return isHrtCardUpdate;
    }

    public void setIsHrtCardUpdate(int isHrtCardUpdate) {
        this.isHrtCardUpdate = isHrtCardUpdate;
    }
}
