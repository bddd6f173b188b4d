/*
 * LiveData whose setValue and postValue are public, so any caller can change the value; the
 * constructors start it with or without a value.
 */
package com.cysalix.mixc;

import androidx.lifecycle.LiveData;

public class ValueLiveData<T> extends LiveData<T> {
    public ValueLiveData(T value) {
        super(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    public ValueLiveData() {
    }
}
