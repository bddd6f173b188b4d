/*
 * Holds the data for joining a mall event as four strings: participant name and mobile number, the
 * event id and the session id. It extends the restful result base class and is Serializable. The
 * accessors only store and return fields, with no check on format or presence.
 */
package com.cysalix.mixc.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.io.Serializable;

public class MallEventPartipateModel extends BaseRestfulResultData implements Serializable {
	/*参与人*/
	private String participant;
	/*参与人手机号*/
	private String participantMobileNo;
	/*活动ID*/
	private String eventId;
	/*活动场次ID*/
	private String eventSessionId;
	
	public String getParticipant() {
		return participant;
	}
	public void setParticipant(String participant) {
		this.participant = participant;
	}
	public String getParticipantMobileNo() {
		return participantMobileNo;
	}
	public void setParticipantMobileNo(String participantMobileNo) {
		this.participantMobileNo = participantMobileNo;
	}
	public String getEventId() {
		return eventId;
	}
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}
	public String getEventSessionId() {
		return eventSessionId;
	}
	public void setEventSessionId(String eventSessionId) {
		this.eventSessionId = eventSessionId;
	}
}
