/*
 * Config of the password input card. It extends BasePswActivityModel so the card can take it,
 * keeps colors as strings and exposes its fields only through getters.
 */
package com.melretec.main.activity.pswactivity.model;

import java.io.Serializable;
import java.util.List;

/**
 * 口令输入卡片的配置：背景图、按钮文案和颜色、可选口令
 */
public class PswOpenConfigModel extends BasePswActivityModel {

    private String bgPic;
    private String buttonCopywriting;
    private String buttonColor;
    private String buttonCopywritingColor;
    /**
     * Has no default value, so it stays null when it is not set.
     */
    private List<PswModel> mixcCodeItemList;

    public String getBgPic() {
        return bgPic;
    }

    public String getButtonCopywriting() {
        return buttonCopywriting;
    }

    /** 按钮文字颜色 */
    public String getButtonColor() {
        return buttonColor;
    }

    /** 按钮背景颜色 */
    public String getButtonCopywritingColor() {
        return buttonCopywritingColor;
    }

    public List<PswModel> getMixcCodeItemList() {
        return mixcCodeItemList;
    }

    /**
     * 一个口令；recommend 为 2 时是推荐口令
     */
    public static class PswModel implements Serializable {
        private String mixcCode;
        /**
         * An int, so an unset value reads as 0, which is not the recommended value 2.
         */
        private int recommend;

        public String getMixcCode() {
            return mixcCode;
        }

        public int getRecommend() {
            return recommend;
        }
    }
}
