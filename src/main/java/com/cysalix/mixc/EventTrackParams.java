package com.cysalix.mixc;

import com.melretec.basecommonlib.model.FeedsInfoModel;

/**
 * One card event of a feed list: its name, the card, its position and the list's source.
 */
public class EventTrackParams {

    private String eventName;
    private int position;
    private FeedsInfoModel feedsInfo;
    private String from;
    private String trackPage;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public FeedsInfoModel getFeedsInfo() {
        return feedsInfo;
    }

    public void setData(FeedsInfoModel feedsInfo) {
        this.feedsInfo = feedsInfo;
    }

    /**
     * The source is the list the card came from.
     */
    public String getSource() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTrackPage() {
        return trackPage;
    }
}
