package com.jalbemex.location.entity;

import java.util.ArrayList;
import java.util.List;

/** The locating service's queue of recent online positions. */
public class OnlineDataQueue {
    private final List<Object> queue = new ArrayList<>();

    public List<Object> getQueue() {
        return queue;
    }

    public int getQueueLength() {
        return queue.size();
    }

    public void clear() {
        queue.clear();
    }
}
