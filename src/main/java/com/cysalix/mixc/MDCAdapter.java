/*
 * Declares a string key-value context store with single-entry access, clearing, and copying or
 * replacing the whole map.
 */
package com.cysalix.mixc;

import java.util.Map;

public interface MDCAdapter {

    void put(String key, String val);

    String get(String key);

    void remove(String key);

    void clear();

    public Map<String, String> getCopyOfContextMap();

    public void setContextMap(Map<String, String> contextMap);

}
