/*
 * Fluent builder that writes each setter's value straight into one EventModel and returns itself
 * for chaining; build stamps that model's id with the current time in milliseconds and returns it.
 */
package com.melretec.datastatistics.model;

import java.util.HashMap;

public class EventModelBuilder {
    private EventModel eventModel = new EventModel();

    /**
     * Returns the same instance on every call, so building twice gives one object whose id was
     * reset by the second call, and later setter calls still change it.
     */
    public EventModel build() {
        eventModel.setId(System.currentTimeMillis());
        return eventModel;
    }

    public EventModelBuilder setEventType(String eventType) {
        eventModel.setEventType(eventType);
        return this;
    }

    public EventModelBuilder setPageId(String pageId) {
        eventModel.setPageId(pageId);
        return this;
    }

    public EventModelBuilder setBizId(String pageBizId) {
        eventModel.setBizId(pageBizId);
        return this;
    }

    public EventModelBuilder setBizType(String pageBizType) {
        eventModel.setBizType(pageBizType);
        return this;
    }

    public EventModelBuilder setEventId(String eventId) {
        eventModel.setEventId(eventId);
        return this;
    }

    public EventModelBuilder setParams(String params) {
        eventModel.setParams(params);
        return this;
    }

    public EventModelBuilder setParamsMap(HashMap<String, String> paramsMap) {
        eventModel.setParamsMap(paramsMap);
        return this;
    }

    public EventModelBuilder setPageBizId(String pageBizId) {
        eventModel.setPageBizId(pageBizId);
        return this;
    }

    public EventModelBuilder setPageBizType(String pageBizType) {
        eventModel.setPageBizType(pageBizType);
        return this;
    }

    public EventModelBuilder setTimestamp(long timestamp) {
        eventModel.setTimestamp(timestamp);
        return this;
    }
}
