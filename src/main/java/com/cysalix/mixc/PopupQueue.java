/*
 * Holds waiting popup entries in one list. The first priorityCount items are priority entries, and
 * showNext always takes the head.
 */
package com.cysalix.mixc;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页弹窗的等待队列：优先项排在普通项之前，一次展示一个
 */
public class PopupQueue {

    private final List<PopupChain> pending = new ArrayList<>();
    private int priorityCount = 0;
    private PopupChain current;

    public void add(PopupChain chain) {
        pending.add(chain);
    }

    /** 排在普通项之前、已有优先项之后 */
    public void addPriority(PopupChain chain) {
        // Inserting at priorityCount puts the new entry after the existing priority entries. For
        // example, with 2 priority and 3 normal entries, it goes in at index 2.
        pending.add(priorityCount, chain);
        priorityCount++;
    }

    public boolean isEmpty() {
        return pending.isEmpty();
    }

    public PopupChain getCurrent() {
        return current;
    }

    public List<PopupChain> getPending() {
        return pending;
    }

    /** 取出队首并展示 */
    public void showNext() {
        if (pending.isEmpty()) {
            return;
        }
        current = pending.remove(0);
        // While priority entries remain, the head is one of them, so taking it lowers the count.
        if (priorityCount > 0) {
            priorityCount--;
        }
        current.show();
    }

    public void clear() {
        pending.clear();
        priorityCount = 0;
        current = null;
    }
}
