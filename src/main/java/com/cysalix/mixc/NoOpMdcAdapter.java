/*
 * MDC adapter that keeps nothing: put, remove, clear and setContextMap ignore their input, and get
 * and getCopyOfContextMap return null, so callers must handle null.
 */
package com.cysalix.mixc;

import java.util.Map;

/**
 * 不做任何事的 MDCAdapter 实现
 *
 */
public class NoOpMdcAdapter implements MDCAdapter {

    @Override
    public void put(String key, String val) {
    }

    @Override
    public String get(String key) {
        return null;
    }

    @Override
    public void remove(String key) {
    }

    @Override
    public void clear() {
    }

    @Override
    public Map<String, String> getCopyOfContextMap() {
        return null;
    }

    @Override
    public void setContextMap(Map<String, String> contextMap) {
    }
}
