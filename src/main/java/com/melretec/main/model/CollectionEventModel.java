package com.melretec.main.model;

import com.melretec.basecommonlib.model.BaseCollectionModel;

import java.util.List;

/**
 * A collected event (v1/favorite/event).
 */
public class CollectionEventModel extends BaseCollectionModel {
    private String eventId;
    private String eventType;
    private String eventSubject;
    private String eventPhotoUrl;
    private String eventTime;
    private String floorCode;
    private String status;
    private String isCanSignUp;
    private int value;
    private List<String> memeberPriceCardNames;
    private String memeberPrice;

    public String getEventId() {
        return eventId;
    }

    public String getEventType() {
        return eventType;
    }

    public String getEventSubject() {
        return eventSubject;
    }

    public String getEventPhotoUrl() {
        return eventPhotoUrl;
    }

    public String getEventTime() {
        return eventTime;
    }

    public String getFloorCode() {
        return floorCode;
    }

    public String getStatus() {
        return status;
    }

    public String getIsCanSignUp() {
        return isCanSignUp;
    }

    public int getValue() {
        return value;
    }

    public List<String> getMemeberPriceCardNames() {
        return memeberPriceCardNames;
    }

    public String getMemeberPrice() {
        return memeberPrice;
    }
}
