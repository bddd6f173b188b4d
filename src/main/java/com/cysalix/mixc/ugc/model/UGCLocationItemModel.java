/*
 * A location item that extends BaseShopModel with selection state, a view holder type, a mall-type
 * flag and a chosen mall. getComplexName builds the display name once and then keeps it.
 * getLocationId returns the chosen mall's code or the shop id depending on isMallType.
 * transferCreatorInfoToLocationModel builds a shop-type item from creator info.
 */
package com.cysalix.mixc.ugc.model;

import android.text.TextUtils;

import com.cysalix.lib.model.UGCCreatorInfoModel;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.model.MallModel;

import java.io.Serializable;

public class UGCLocationItemModel extends BaseShopModel implements Serializable {

    private int viewHolderType;
    private boolean isSelected = false;
    private boolean isMallType = false;
    private String complexName;
    private MallModel chooseMall;

    /**
     * Copies shopNo into shopId, projectNo into mallNo and projectName into mallName; isMallType
     * stays false and chooseMall stays null, so the result acts as a shop location.
     */
    public static UGCLocationItemModel transferCreatorInfoToLocationModel(UGCCreatorInfoModel infoModel) {
        UGCLocationItemModel itemModel = new UGCLocationItemModel();
        itemModel.setShopName(infoModel.getShopName());
        itemModel.setShopId(infoModel.getShopNo());
        itemModel.setMallNo(infoModel.getProjectNo());
        itemModel.setMallName(infoModel.getProjectName());
        return itemModel;
    }


    public boolean isSelected() {
        return isSelected;
    }


    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public int getViewHolderType() {
        return viewHolderType;
    }


    public void setViewHolderType(int viewHolderType) {
        this.viewHolderType = viewHolderType;
    }

    public String getComplexName() {
        // Computed only while the cached value is empty, so later changes to the shop, mall or
        // type are not reflected unless setComplexName clears it. Mall type uses the chosen mall's
        // name or "". Otherwise the shop name is followed by the mall name in parentheses, so shop
        // "Cafe" in mall "Plaza" gives "Cafe(Plaza)", and a missing shop name gives "(Plaza)".
        if (TextUtils.isEmpty(complexName)) {
            if (isMallType) {
                if (chooseMall != null) {
                    complexName = !TextUtils.isEmpty(chooseMall.getMallName()) ? chooseMall.getMallName() : "";
                } else {
                    complexName = "";
                }
            } else {
                StringBuffer stringBuffer = new StringBuffer(!TextUtils.isEmpty(getShopName()) ? getShopName() : "");
                if (!TextUtils.isEmpty(getMallName())) {
                    stringBuffer.append("(");
                    stringBuffer.append(getMallName());
                    stringBuffer.append(")");
                }
                complexName = stringBuffer.toString();
            }
        }
        return complexName;
    }

    public void setComplexName(String complexName) {
        this.complexName = complexName;
    }


    public boolean isMallType() {
        return isMallType;
    }


    public void setMallType(boolean mallType) {
        isMallType = mallType;
    }

    public String getLocationId() {
        // Starts as "", so a missing mall code or shop id yields "" and never null.
        String id = "";
        if (isMallType()) {
            if (getChooseMall() != null && !TextUtils.isEmpty(getChooseMall().getMallCode())) {
                id = getChooseMall().getMallCode();
            }
        } else {
            if (!TextUtils.isEmpty(getShopId())) {
                id = getShopId();
            }
        }
        return id;
    }


    public MallModel getChooseMall() {
        return chooseMall;
    }


    public void setChooseMall(MallModel chooseMall) {
        this.chooseMall = chooseMall;
    }
}
