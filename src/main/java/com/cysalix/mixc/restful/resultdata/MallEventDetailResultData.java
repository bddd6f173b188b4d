/*
 * Extends the shared mall event result with the fields of an event detail view: sign-up start
 * time, card level names, counts of places and sign-ups, a favourite flag, text sections, pictures
 * and a list of sessions. Each EventSession holds one session's id, name, and start and end times
 * as strings. Every member only stores and returns values; none computes or checks anything.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.mixc.model.ImageModel;

import java.io.Serializable;
import java.util.List;

public class MallEventDetailResultData extends BaseMallEventResultData {
    /**
     * Sign-up availability is expressed as the strings "1" and "0", not booleans or ints, so
     * comparisons against these constants must use equals; no field in this class refers to them.
     */
    public static final String CAN_SIGN_UP = "1";
    public static final String CANNOT_SIGN_UP = "0";
    private String signUpBeginTime;
    private List<String> cardNameLevels;
    /**
     * totalCount and signUpCount are separate ints defaulting to 0, set independently and not
     * checked against each other.
     */
    private int totalCount;
    private String eventDetail;
    private int signUpCount;
    /**
     * Stored as an int, unlike the string sign-up constants above, and defaults to 0.
     */
    private int isFavorite;
    private String eventAttention;
    private String eventIntroduction;
    private List<ImageModel> eventPictures;
    private List<EventSession> sessionEventList;

    public String getSignUpBeginTime() {
        return signUpBeginTime;
    }

    public void setSignUpBeginTime(String signUpBeginTime) {
        this.signUpBeginTime = signUpBeginTime;
    }

    public List<String> getCardNameLevels() {
        return cardNameLevels;
    }

    public void setCardNameLevels(List<String> cardNameLevels) {
        this.cardNameLevels = cardNameLevels;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getEventDetail() {
        return eventDetail;
    }

    public void setEventDetail(String eventDetail) {
        this.eventDetail = eventDetail;
    }

    public int getSignUpCount() {
        return signUpCount;
    }

    public void setSignUpCount(int signUpCount) {
        this.signUpCount = signUpCount;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getEventAttention() {
        return eventAttention;
    }

    public void setEventAttention(String eventAttention) {
        this.eventAttention = eventAttention;
    }

    public String getEventIntroduction() {
        return eventIntroduction;
    }

    public void setEventIntroduction(String eventIntroduction) {
        this.eventIntroduction = eventIntroduction;
    }

    public List<ImageModel> getEventPictures() {
        return eventPictures;
    }

    public void setEventPictures(List<ImageModel> eventPictures) {
        this.eventPictures = eventPictures;
    }

    public List<EventSession> getSessionEventList() {
        return sessionEventList;
    }

    public void setSessionEventList(List<EventSession> sessionEventList) {
        this.sessionEventList = sessionEventList;
    }
    /**
     * Non-static and Serializable: each session object holds a reference to the
     * MallEventDetailResultData that created it, and Java serialization of a session also writes
     * out that enclosing object.
     */
    public class EventSession implements Serializable {
        private String eventSessionId;
        private String eventSessionName;
        private String beginTime;
        private String endTime;

        public String getEventSessionId() {
            return eventSessionId;
        }

        public void setEventSessionId(String eventSessionId) {
            this.eventSessionId = eventSessionId;
        }

        public String getEventSessionName() {
            return eventSessionName;
        }

        public void setEventSessionName(String eventSessionName) {
            this.eventSessionName = eventSessionName;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
