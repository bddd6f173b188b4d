/*
 * Mutable user profile built on BaseRestfulResultData, so it also carries the inherited content,
 * timestamp and paging fields and is Serializable through that base. Most fields have a getter and
 * setter. A few have only a getter (userId, nationalCode, hasPassword, orderWaitToPaySnapBar), so
 * they keep whatever was parsed in. Absent numbers read 0, and absent strings and nested objects
 * read null.
 */
package com.cysalix.lib.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 用户信息：登录、注册和获取用户信息接口返回的数据，也是本地缓存的用户信息。
 */
public class UserInfoResultData extends BaseRestfulResultData {

    /**
     * id and userId are separate fields; only id can be set through code, while userId keeps the
     * parsed value.
     */
    private String id;
    private String userId;
    /**
     * token has a setter, so it can be replaced on a cached copy without reloading the other
     * fields.
     */
    private String token;
    private String name;
    private String nickName;
    private String avatar;
    private String mobile;
    /**
     * No setter, unlike mobile, so the calling code stays as parsed even after setMobile changes
     * the number.
     */
    private String nationalCode;
    /**
     * gender and birthday are free-form strings; their format is not checked here.
     */
    private String gender;
    private String birthday;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * 证件类型，0 未设置
     */
    private int idType;
    private String idNumber;
    private int point;
    /**
     * Kept as a string; this class does not parse it as a date.
     */
    private String pointCleanTime;
    private String upgradeRemind;
    /**
     * Counts are mixed: availableCouponCount and the other int counts read 0 when absent, while
     * eventingCount and bubblesCount are strings that read null and must be parsed by callers.
     */
    private int availableCouponCount;
    private String eventingCount;
    private String bubblesCount;
    private int commentReceivedBubblesCount;
    private int messageBoxNotificationsCount;
    /**
     * Plain ints that this class does not interpret; they read 0 when absent.
     */
    private int active;
    private int canReceive;
    /**
     * "0" 未完善资料
     */
    private String isCompleteUserInfo;
    /**
     * 实名认证标识，1 已认证
     */
    private int certifyFlag;
    /**
     * Has no setter, so it keeps the parsed value, or false when absent.
     */
    private boolean hasPassword;
    /**
     * Nested objects are null when the response omits them, so callers must check before reading
     * their counts.
     */
    private CardInfo bindCard;
    private OrderBubbles orderBubbles;
    private OrderWaitToPayInfo orderWaitToPaySnapBar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The accessor names use "Nickname" while the field is nickName, so bean-property tools see a
     * property called nickname.
     */
    public String getNickname() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getPointCleanTime() {
        return pointCleanTime;
    }

    public void setPointCleanTime(String pointCleanTime) {
        this.pointCleanTime = pointCleanTime;
    }

    public String getUpgradeRemind() {
        return upgradeRemind;
    }

    public void setUpgradeRemind(String upgradeRemind) {
        this.upgradeRemind = upgradeRemind;
    }

    public int getAvailableCouponCount() {
        return availableCouponCount;
    }

    public void setAvailableCouponCount(int availableCouponCount) {
        this.availableCouponCount = availableCouponCount;
    }

    public String getEventingCount() {
        return eventingCount;
    }

    public void setEventingCount(String eventingCount) {
        this.eventingCount = eventingCount;
    }

    public String getBubblesCount() {
        return bubblesCount;
    }

    public void setBubblesCount(String bubblesCount) {
        this.bubblesCount = bubblesCount;
    }

    public int getCommentReceivedBubblesCount() {
        return commentReceivedBubblesCount;
    }

    public void setCommentReceivedBubblesCount(int commentReceivedBubblesCount) {
        this.commentReceivedBubblesCount = commentReceivedBubblesCount;
    }

    public int getMessageBoxNotificationsCount() {
        return messageBoxNotificationsCount;
    }

    public void setMessageBoxNotificationsCount(int messageBoxNotificationsCount) {
        this.messageBoxNotificationsCount = messageBoxNotificationsCount;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getCanReceive() {
        return canReceive;
    }

    public void setCanReceive(int canReceive) {
        this.canReceive = canReceive;
    }

    public String getIsCompleteUserInfo() {
        return isCompleteUserInfo;
    }

    public void setIsCompleteUserInfo(String isCompleteUserInfo) {
        this.isCompleteUserInfo = isCompleteUserInfo;
    }

    public int getCertifyFlag() {
        return certifyFlag;
    }

    public void setCertifyFlag(int certifyFlag) {
        this.certifyFlag = certifyFlag;
    }

    /**
     * The boolean getter carries an "is" prefix on a field that already starts with "has", so the
     * bean property name is hasPassword.
     */
    public boolean isHasPassword() {
        return hasPassword;
    }

    public CardInfo getBindCard() {
        return bindCard;
    }

    public void setBindCard(CardInfo bindCard) {
        this.bindCard = bindCard;
    }

    public OrderBubbles getOrderBubbles() {
        return orderBubbles;
    }

    public void setOrderBubbles(OrderBubbles orderBubbles) {
        this.orderBubbles = orderBubbles;
    }

    /**
     * Getter only; the bar data comes from parsing and cannot be replaced through code.
     */
    public OrderWaitToPayInfo getOrderWaitToPaySnapBar() {
        return orderWaitToPaySnapBar;
    }

    /**
     * 订单角标数量
     */
    public static class OrderBubbles {
        /**
         * Per-status order counts with no setters; each reads 0 when the response leaves it out.
         */
        private int waitPay;
        private int waitConsume;
        private int refund;

        public int getWaitPay() {
            return waitPay;
        }

        public int getWaitConsume() {
            return waitConsume;
        }

        public int getRefund() {
            return refund;
        }
    }

    /**
     * 待支付订单提示条
     */
    public static class OrderWaitToPayInfo {
        /**
         * 剩余支付时间，单位秒
         */
        private int remainingTime;

        /**
         * Reads 0 when absent, which is the same value as no time left.
         */
        public int getRemainingTime() {
            return remainingTime;
        }
    }
}
