/*
 * A sign-up for one session of a mall event: the event and session ids, the headcount, and the
 * participant's name and phone. It extends BaseRestfulResultData and is Serializable.
 * IdeaEventPartipateModel builds on it by adding a payment type.
 */
package com.melretec.mixcevent.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.io.Serializable;

public class MallEventPartipateModel extends BaseRestfulResultData implements Serializable {
    private String eventId;//活动id

    private String eventSessionId;//活动场次id
    /**
     * An unchecked int, so zero or negative counts are stored as given.
     */
    private int numb;//参与人数
    private String participant;//参与人
    private String participantMobileNo;//联系方式

    public String getEventId() {
        return eventId;
    }

    public String getEventSessionId() {
        return eventSessionId;
    }

    public int getNumb() {
        return numb;
    }

    public String getParticipant() {
        return participant;
    }

    public String getParticipantMobileNo() {
        return participantMobileNo;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventSessionId(String eventSessionId) {
        this.eventSessionId = eventSessionId;
    }

    public void setNumb(int numb) {
        this.numb = numb;
    }

    public void setParticipant(String participant) {
        this.participant = participant;
    }

    public void setParticipantMobileNo(String participantMobileNo) {
        this.participantMobileNo = participantMobileNo;
    }
}
