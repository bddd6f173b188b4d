package com.zenvono.myapplication.model;

import java.util.List;

/** One page of records. */
public class PageResponse<T> {
    private List<T> records;

    public List<T> getRecords() {
        return records;
    }
}
