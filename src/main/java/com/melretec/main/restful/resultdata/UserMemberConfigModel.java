/*
 * Holds the member configuration response: activity points, an expiry string, an int flag for the
 * activate-user dialog, a home agreement dialog, and the shopping cart count.
 * UserMemberConfigRestful reads each of these on success and saves them to preferences, so the
 * fields here line up with the keys it writes. The nested HomeAgreementModel describes the
 * dialog's version, content, title and close-button flag.
 */
package com.melretec.main.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.io.Serializable;

public class UserMemberConfigModel extends BaseRestfulResultData {

    private int activityPoint;//活动积分
    /**
     * Kept as the raw string from the response and never parsed here, so its format is whatever
     * the server sends.
     */
    private String expirateDate;//过期时间
    /**
     * An int flag rather than a boolean; it is saved unchanged under the preference key
     * "hasActivateUserDialog".
     */
    private int hasActivateUserDialog;//是否显示激活用户的弹窗
    /**
     * Can be null; the saver writes it to preferences only when it is present.
     */
    private HomeAgreementModel homeAgreementDialog;//后台弹窗实体

    /**
     * Saved under the preference key "shopCartNumb" each time the config loads.
     */
    private int shopCartNumb;//购物车总数量

    public int getActivityPoint() {
        return activityPoint;
    }

    public String getExpirateDate() {
        return expirateDate;
    }

    public int getHasActivateUserDialog() {
        return hasActivateUserDialog;
    }

    public HomeAgreementModel getHomeAgreementDialog() {
        return homeAgreementDialog;
    }

    public int getShopCartNumb() {
        return shopCartNumb;
    }

    public void setActivityPoint(int activityPoint) {
        this.activityPoint = activityPoint;
    }

    public void setExpirateDate(String expirateDate) {
        this.expirateDate = expirateDate;
    }

    public void setHasActivateUserDialog(int hasActivateUserDialog) {
        this.hasActivateUserDialog = hasActivateUserDialog;
    }

    public void setHomeAgreementDialog(HomeAgreementModel homeAgreementDialog) {
        this.homeAgreementDialog = homeAgreementDialog;
    }

    public void setShopCartNumb(int shopCartNumb) {
        this.shopCartNumb = shopCartNumb;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing UserMemberConfigModel instance,
     * and each instance keeps a reference to that outer object.
     */
    public class HomeAgreementModel implements Serializable {

        private String agreementVersion;//协议版本
        private String content;//协议内容
        /**
         * An int flag, like hasActivateUserDialog, rather than a boolean.
         */
        private int hasCloseBtn;//是否显示关闭按钮
        private String title;//标题

        public String getAgreementVersion() {
            return agreementVersion;
        }

        public String getContent() {
            return content;
        }

        public int getHasCloseBtn() {
            return hasCloseBtn;
        }

        public String getTitle() {
            return title;
        }

        public void setAgreementVersion(String agreementVersion) {
            this.agreementVersion = agreementVersion;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHasCloseBtn(int hasCloseBtn) {
            this.hasCloseBtn = hasCloseBtn;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
