/*
 * Serializable base for response data bodies; UserInfoResultData and BaseRestfulListResultData
 * inherit its content string, timestamp and paging counters. All fields are plain and settable,
 * default to zero or null, and are not checked against each other, so nothing stops pageNum from
 * exceeding pages.
 */
package com.cysalix.lib.restful.resultdata;

import java.io.Serializable;

/**
 * 接口 data 部分的基类，带分页信息（当前页、总页数、总条数）
 */
public class BaseRestfulResultData implements Serializable {

    private String content;

    /**
     * Separate from the envelope's BaseResultData.timestamp; neither class copies one into the
     * other.
     */
    private long timestamp;

    private int pageNum;

    private int pages;

    private int total;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
