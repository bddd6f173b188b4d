/*
 * Holds the mall event detail returned by MallEventRestful.getEventDetail, and is also the parent
 * of IdeaClassDetailResultData. It adds to BaseMallEventResultData the descriptive text, a
 * favourite flag, co-branded card eligibility, capacity counts, the participation type, pictures,
 * share settings and a list of nested EventSession entries. Every member is a plain field with a
 * getter and setter that do no conversion. Several flags are Strings and others are ints, so each
 * must be compared in its own type.
 */
package com.melretec.mixcevent.restful.resultdata;

import com.melretec.basecommonlib.model.BaseMallEventResultData;
import com.melretec.basecommonlib.model.ImageModel;

import java.io.Serializable;
import java.util.List;

/**
 * 商场活动详情
 */
public class MallEventDetailResultData extends BaseMallEventResultData {
    /**
     * 签到点击的action
     */
    public final static String CCPARM_DONE_ACTION_TOAST = "1";
    /**
     * 不能签到 活动流程还未开始
     */
    public final static String CANNOT_SIGN_UP = "0";
    /**
     * 可以签到
     */
    public final static String CAN_SIGN_UP = "1";

    /**
     * Plain text fields with no field comments. eventDetail and eventAttention are returned
     * exactly as set.
     */
    private String eventAttention;
    private String eventDetail;
    /**
     * 用户当前已收藏此活动 0=否 1=是
     */
    private int isFavorite;
    /**
     * 功能标签提示 如领取后可使用
     */
    private String prompt;
    /**
     * 用户是否符合对应的生活家合拍卡的标签匹配池
     */
    private boolean userPoolMatch;

    /**
     * 合拍卡唤起的url
     */
    private String hrtCobrandedCardUrl;
    /**
     * 用户生活家合拍卡是否满足条件
     */
    private String isCardSatisfy;

    /**
     * 合拍卡用户等级
     */
    private String hrtCobrandedCardUserFlag;
    /**
     * 子活动列表
     */
    private List<EventSession> sessionEventList;
    /**
     * 按实际需求输出文本
     */
    private List<String> cardNameLevels;
    /**
     * "signUpCount": 0,//已经报名的人数
     * "totalCount": 100000,
     * "userLeftCount": 0,//用户还能报名的数量
     */
    private int signUpCount;
    /**
     * No remaining-capacity value is stored. A caller that needs it subtracts, so the field
     * comment's example gives 100000 − 0 = 100000 places left.
     */
    private int totalCount;

    /**
     * Counts what this user may still register for, separately from the event total. A value of 0,
     * as in the field comment's example, means no further sign-ups for this user.
     */
    private int userLeftCount;
    /**
     * 参与类型
     * 0=线上, 1=线下, 2=中奖, 3=进行中，4=已结束
     */
    private int participationType;
    /**
     * 1 等待用户提交时执行Action
     */
    private String doneBtnAction;
    /**
     * 活动图片
     */
    private List<ImageModel> eventPictures;

    /**
     * 分享类型
     * 1=不显示微博
     * 0=显示微博
     */
    private String showShareType;

    /**
     * 活动详情h5页面链接
     */
    private String eventCoverUrl;

    /**
     * 活动详情介绍部分描述部分文案
     */
    private String eventIntroduction;

    public List<String> getCardNameLevels() {
        return cardNameLevels;
    }

    /**
     * Compared against CCPARM_DONE_ACTION_TOAST ("1"). CAN_SIGN_UP is the same text, so make sure
     * a check reads the field it means.
     */
    public String getDoneBtnAction() {
        return doneBtnAction;
    }

    public String getEventAttention() {
        return eventAttention;
    }

    public String getEventCoverUrl() {
        return eventCoverUrl;
    }

    public String getEventDetail() {
        return eventDetail;
    }

    public String getEventIntroduction() {
        return eventIntroduction;
    }

    public List<ImageModel> getEventPictures() {
        return eventPictures;
    }

    public String getHrtCobrandedCardUrl() {
        return hrtCobrandedCardUrl;
    }

    public String getHrtCobrandedCardUserFlag() {
        return hrtCobrandedCardUserFlag;
    }

    /**
     * Held as a String, not a boolean, so test it as text.
     */
    public String getIsCardSatisfy() {
        return isCardSatisfy;
    }

    /**
     * Returns the int flag 0 or 1, unlike userPoolMatch, which is a real boolean.
     */
    public int getIsFavorite() {
        return isFavorite;
    }

    /**
     * Codes 0 to 4 from the field comment mix how the user takes part with the event's progress,
     * so a test should compare against one exact code.
     */
    public int getParticipationType() {
        return participationType;
    }

    public String getPrompt() {
        return prompt;
    }

    public List<EventSession> getSessionEventList() {
        return sessionEventList;
    }

    /**
     * Held as a String, so "1" (hide Weibo) must be compared as text.
     */
    public String getShowShareType() {
        return showShareType;
    }

    public int getSignUpCount() {
        return signUpCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getUserLeftCount() {
        return userLeftCount;
    }

    /**
     * The is-prefix follows the JavaBeans rule for boolean getters.
     */
    public boolean isUserPoolMatch() {
        return userPoolMatch;
    }

    public void setCardNameLevels(List<String> cardNameLevels) {
        this.cardNameLevels = cardNameLevels;
    }

    public void setDoneBtnAction(String doneBtnAction) {
        this.doneBtnAction = doneBtnAction;
    }

    public void setEventAttention(String eventAttention) {
        this.eventAttention = eventAttention;
    }

    public void setEventCoverUrl(String eventCoverUrl) {
        this.eventCoverUrl = eventCoverUrl;
    }

    public void setEventDetail(String eventDetail) {
        this.eventDetail = eventDetail;
    }

    public void setEventIntroduction(String eventIntroduction) {
        this.eventIntroduction = eventIntroduction;
    }

    public void setEventPictures(List<ImageModel> eventPictures) {
        this.eventPictures = eventPictures;
    }

    public void setHrtCobrandedCardUrl(String hrtCobrandedCardUrl) {
        this.hrtCobrandedCardUrl = hrtCobrandedCardUrl;
    }

    public void setHrtCobrandedCardUserFlag(String hrtCobrandedCardUserFlag) {
        this.hrtCobrandedCardUserFlag = hrtCobrandedCardUserFlag;
    }

    public void setIsCardSatisfy(String isCardSatisfy) {
        this.isCardSatisfy = isCardSatisfy;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setParticipationType(int participationType) {
        this.participationType = participationType;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setSessionEventList(List<EventSession> sessionEventList) {
        this.sessionEventList = sessionEventList;
    }

    public void setShowShareType(String showShareType) {
        this.showShareType = showShareType;
    }

    public void setSignUpCount(int signUpCount) {
        this.signUpCount = signUpCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUserLeftCount(int userLeftCount) {
        this.userLeftCount = userLeftCount;
    }

    public void setUserPoolMatch(boolean userPoolMatch) {
        this.userPoolMatch = userPoolMatch;
    }

    /**
     * 子活动
     */
    public class EventSession implements Serializable{
        private String eventId;
        /**
         * 子活动id
         */
        private String eventSessionId;
        /**
         * 子活动名称
         */
        private String eventSessionName;
        /**
         * These session counts have no field comments, and all read 0 when unset.
         */
        private int freeNumber;
        private int leftCount;
        private int limitNumber;
        /**
         * Prices are held as Strings, so any numeric use needs parsing and must cope with null or
         * non-numeric text.
         */
        private String memberMoney;
        private String memberPoint;
        /**
         * Times are kept as raw Strings, and this class sets no format.
         */
        private String beginTime;
        private String endTime;

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getEventId() {
            return eventId;
        }

        public String getEventSessionId() {
            return eventSessionId;
        }

        public String getEventSessionName() {
            return eventSessionName;
        }

        public int getFreeNumber() {
            return freeNumber;
        }

        public int getLeftCount() {
            return leftCount;
        }

        public int getLimitNumber() {
            return limitNumber;
        }

        public String getMemberMoney() {
            return memberMoney;
        }

        public String getMemberPoint() {
            return memberPoint;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setEventSessionId(String eventSessionId) {
            this.eventSessionId = eventSessionId;
        }

        public void setEventSessionName(String eventSessionName) {
            this.eventSessionName = eventSessionName;
        }

        public void setFreeNumber(int freeNumber) {
            this.freeNumber = freeNumber;
        }

        public void setLeftCount(int leftCount) {
            this.leftCount = leftCount;
        }

        public void setLimitNumber(int limitNumber) {
            this.limitNumber = limitNumber;
        }

        public void setMemberMoney(String memberMoney) {
            this.memberMoney = memberMoney;
        }

        public void setMemberPoint(String memberPoint) {
            this.memberPoint = memberPoint;
        }
    }
}
