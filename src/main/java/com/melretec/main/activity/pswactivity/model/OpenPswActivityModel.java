/*
 * Result of opening a password activity, as received in the open request's callback. It has
 * getters only, so its values come from deserialization. The nested LotteryModel holds the prize.
 */
package com.melretec.main.activity.pswactivity.model;

import java.io.Serializable;

/**
 * 开启口令的结果：结果卡片的图片、分享用的二维码链接和抽中的奖品
 */
public class OpenPswActivityModel extends BasePswActivityModel {

    private String searchBusiness;
    private String qrCodeUrl;
    private LotteryModel lotteryModel;

    public String getSearchBusiness() {
        return searchBusiness;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public LotteryModel getLotteryModel() {
        return lotteryModel;
    }

    /**
     * Serializable, so the outer result stays serializable while it holds this field; carries the
     * prize name and picture.
     */
    public static class LotteryModel implements Serializable {
        private String prizeName;
        private String prizePic;

        public String getPrizeName() {
            return prizeName;
        }

        public String getPrizePic() {
            return prizePic;
        }
    }
}
