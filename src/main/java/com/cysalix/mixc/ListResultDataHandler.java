/*
 * One static step run on a list result before its rows are read.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;

import java.util.ArrayList;

/**
 * 列表结果的预处理：服务端未返回 list 时补一个空列表，调用方可直接遍历
 */
public class ListResultDataHandler {
    public static <T> void handle(BaseRestfulListResultData<T> data) {
        // Null data is left alone, and an existing list, even an empty one, is never replaced.
        if (data != null && data.getList() == null) {
            data.setList(new ArrayList<>());
        }
    }
}
