package com.jaldevex.android.amazinglocator.util;

/** One collected reading sent over the socket: its kind, value and time. */
public class DataModel<T> {
    public String type;
    public T res;
    public double timestamp;

    public DataModel(double timestamp) {
        this.timestamp = timestamp;
    }
}
