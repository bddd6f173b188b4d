/*
 * A serializable bean for one shop event: id, subject, content, extra-discount text and type, all
 * kept as strings exactly as set and null until a setter runs.
 */
package com.melretec.shop.model;

import java.io.Serializable;

public class ShopEventModel  implements Serializable {

    private String eventId;
    private String eventSubject;
    private String eventContent;
    /**
     * Kept as free text; nothing here parses it, so any number or format inside it is left to the
     * reader.
     */
    private String moreDiscount;
    private String eventType;

    public String getEventContent() {
        return eventContent;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventSubject() {
        return eventSubject;
    }

    public String getEventType() {
        return eventType;
    }

    public String getMoreDiscount() {
        return moreDiscount;
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventSubject(String eventSubject) {
        this.eventSubject = eventSubject;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setMoreDiscount(String moreDiscount) {
        this.moreDiscount = moreDiscount;
    }
}
