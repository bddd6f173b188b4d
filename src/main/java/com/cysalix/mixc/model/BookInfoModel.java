/*
 * Wraps a booking-info reply: the BaseRestfulResultData base plus an explanation string and a list
 * of BookInfoExceptExplainModel entries.
 */
package com.cysalix.mixc.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.io.Serializable;
import java.util.List;

public class BookInfoModel extends BaseRestfulResultData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String explained;
    /**
     * Null until set and returned by reference, so check for null before iterating.
     */
    private List<BookInfoExceptExplainModel> list;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getExplained() {
        return explained;
    }

    public void setExplained(String explained) {
        this.explained = explained;
    }

    public List<BookInfoExceptExplainModel> getList() {
        return list;
    }

    public void setList(List<BookInfoExceptExplainModel> list) {
        this.list = list;
    }
}
