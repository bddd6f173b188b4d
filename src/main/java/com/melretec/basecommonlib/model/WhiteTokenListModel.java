/*
 * Wraps one list of strings; getList returns the stored list reference itself, or null when none
 * was set.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;
import java.util.List;

/**
 * 接口Token白名单（配置接口 whiteTokenList）
 */
public class WhiteTokenListModel implements Serializable {

    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
