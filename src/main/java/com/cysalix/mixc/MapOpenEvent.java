package com.cysalix.mixc;

/** The statistics event of a floor map being 打开 (who, with which key, where). */
public class MapOpenEvent {
    public final String userId, key, buildId, floor;
    public final long time = System.currentTimeMillis();

    public MapOpenEvent(String userId, String key, String buildId, String floor) {
        this.userId = userId;
        this.key = key;
        this.buildId = buildId;
        this.floor = floor;
    }
}
