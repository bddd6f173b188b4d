/*
 * Holds one keyword-search event for the statistics service; time is stamped in epoch milliseconds
 * when the object is built, not when it is sent.
 */
package com.jalbemex.net.statistics.entity;

/** The statistics event of a keyword search. */
public class RQSearchByWordEntity {
    public final String userId, key, buildId, floor, keywords;
    public final long time = System.currentTimeMillis();

    public RQSearchByWordEntity(String userId, String key, String buildId, String floor, String keywords) {
        this.userId = userId;
        this.key = key;
        this.buildId = buildId;
        this.floor = floor;
        this.keywords = keywords;
    }
}
