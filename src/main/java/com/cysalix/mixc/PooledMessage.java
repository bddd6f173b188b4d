/*
 * Keeps a shared, size-capped list of free PooledMessage objects so that obtain can reuse recycled
 * instances instead of allocating new ones. recycle clears a message's fields and returns it to
 * the list.
 */
package com.cysalix.mixc;

import java.util.ArrayList;
import java.util.List;

public final class PooledMessage {

    public final static List<PooledMessage> pool = new ArrayList<>();

    public Object obj;

    public Message2 target;

    public PooledMessage next;

    public PooledMessage(Object obj, Message2 target) {
        this.obj = obj;
        this.target = target;
    }

    public static PooledMessage obtain(Message2 target, Object obj) {
        synchronized (pool) {
            final int poolSize = pool.size();
            if (poolSize > 0) {
                // Takes the most recently recycled message and then resets all three of its
                // fields.
                final PooledMessage msg = pool.remove(poolSize - 1);
                msg.obj = obj;
                msg.target = target;
                msg.next = null;
                return msg;
            }
        }
        return new PooledMessage(obj, target);
    }

    public static void recycle(PooledMessage msg) {
        msg.obj = null;
        msg.target = null;
        msg.next = null;

        synchronized (pool) {
            // Once 10000 messages are pooled, further recycled ones are not kept. Callers must not
            // touch a message after recycling it, since obtain may hand it out again.
            if (pool.size() < 10000) {
                pool.add(msg);
            }
        }
    }
}
