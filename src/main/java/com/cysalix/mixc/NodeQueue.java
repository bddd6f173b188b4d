/*
 * Keeps PooledMessage nodes in a first-in, first-out singly linked list, chained through each
 * node's next field. All access to head and tail holds the instance lock. enqueue appends at the
 * tail and wakes any waiting threads. dequeue and waitAndDequeue both take from the head.
 */
package com.cysalix.mixc;

public final class NodeQueue {
    public PooledMessage head;
    public PooledMessage tail;

    public synchronized void enqueue(PooledMessage node) {
        if (node == null) {
            throw new NullPointerException("null cannot be enqueued");
        }
        if (tail != null) {
            tail.next = node;
            tail = node;
        } else {
            if (head != null) {
                throw new IllegalStateException("Head present, but no tail");
            }
            tail = node;
            head = node;
        }
        notifyAll();
    }

    public synchronized PooledMessage dequeue() {
        PooledMessage result = head;
        if (result != null) {
            head = result.next;
            if (head == null) {
                tail = null;
            }
        }
        return result;
    }

    /**
     * Waits at most once, and only when the queue is empty, so it returns null if nothing arrives
     * before the timeout or a wakeup. Per Object.wait, 0 means no time limit.
     */
    public synchronized PooledMessage waitAndDequeue(int maxWaitMs) throws InterruptedException {
        if (head == null) {
            wait(maxWaitMs);
        }

        return dequeue();
    }

}
