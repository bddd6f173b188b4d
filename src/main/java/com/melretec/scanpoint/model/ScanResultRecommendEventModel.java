package com.melretec.scanpoint.model;

import java.io.Serializable;

/**
 * An event recommended after points were earned (v1/point/getRecommendMessage): its title, text
 * and the link a tap opens.
 */
public class ScanResultRecommendEventModel implements Serializable {
    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
