/*
 * Adds one page's items to the inherited paging counters; list is null until set, not an empty
 * list.
 */
package com.cysalix.lib.restful.resultdata;

import java.util.List;

/**
 * 分页列表数据
 *
 * @param <T> 列表项的类型
 */
public class BaseRestfulListResultData<T> extends BaseRestfulResultData {

    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
