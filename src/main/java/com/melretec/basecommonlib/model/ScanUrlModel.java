/*
 * Room row of one link. The url itself is the primary key, so the table holds each link at most
 * once. Room uses the no-argument constructor, and code uses the one that takes the url.
 */
package com.melretec.basecommonlib.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 扫码可打开的链接，表 ScanUrlModel；url 为主键。
 */
@Entity(tableName = "ScanUrlModel")
public class ScanUrlModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @PrimaryKey
    @NonNull
    public String url;

    public ScanUrlModel() {
    }

    public ScanUrlModel(@NonNull String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
