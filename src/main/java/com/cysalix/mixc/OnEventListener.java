package com.cysalix.mixc;

import java.util.Map;

/**
 * Receives a named event together with its parameter map.
 */
public interface OnEventListener {
    /**
     * 监听事件
     *
     * @param eventName 事件类型名称
     * @param params    事件参数列表
     */
    public void onEvent(String eventName, Map<String, Object> params);

}
