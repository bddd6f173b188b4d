/*
 * Collects bound values into a list by 1-based position. Each typed bind method, including
 * bindNull, forwards to bindValue; clear empties the list and close does nothing.
 */
package com.cysalix.mixc;

import java.util.ArrayList;
import java.util.List;

public final class ParamBinder implements PageItemCallback {

    public List<Object> params = new ArrayList<>();

    @Override
    public void close() {

    }

    @Override
    public void bindNull(int index) {
        bindValue(index, null);
    }

    @Override
    public void bindDouble(int index, double value) {
        bindValue(index, value);
    }

    @Override
    public void clear() {
        params.clear();
    }

    @Override
    public void bindString(int index, String value) {
        bindValue(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        bindValue(index, value);
    }

    public List<Object> getParams() {
        return params;
    }

    @Override
    public void bindLong(int index, long value) {
        bindValue(index, value);
    }

    public final void bindValue(int index, Object value) {
        //索引从1开始，列表不足时用null补齐
        int requiredSize = index - 1;
        if (requiredSize >= params.size()) {
            for (int i = params.size(); i <= requiredSize; i++) {
                params.add(null);
            }
        }
        params.set(requiredSize, value);
    }
}
