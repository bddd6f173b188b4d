/*
 * Keeps values grouped by key in a circular doubly linked list closed by a sentinel head, with
 * keyToNode finding each key's node. get moves a key's node to the front and pops its newest
 * value, put adds a value and links only new keys at the tail, and removeLast pops from the tail
 * end, dropping empty nodes from both list and map as it passes.
 */
package com.cysalix.mixc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupedLinkedMap<K extends RegionCallback, V> {
    public final LinkedNode<K, V> head = new LinkedNode<>();
    public final Map<K, com.cysalix.mixc.GroupedLinkedMap.LinkedNode<K, V>> keyToNode = new HashMap<>();

    /**
     * Leaves node's own prev and next intact, which removeLast uses to step backwards after
     * unlinking.
     */
    public static <K, V> void removeNode(LinkedNode<K, V> node) {
        LinkedNode<K, V> prev = node.prev;
        LinkedNode<K, V> next = node.next;
        prev.next = next;
        next.prev = prev;
    }

    /**
     * The caller sets node.prev and node.next first; this points those neighbours back at node.
     */
    public static <K, V> void linkNode(LinkedNode<K, V> node) {
        LinkedNode<K, V> prev = node.prev;
        LinkedNode<K, V> next = node.next;
        prev.next = node;
        next.prev = node;
    }

    @Nullable3
    public V get(K key) {
        LinkedNode<K, V> node = keyToNode.get(key);
        if (node == null) {
            // An unseen key gets an empty node, so get returns null yet still marks the key as
            // most recently requested.
            node = new LinkedNode<>(key);
            keyToNode.put(key, node);
        } else {
            key.offer();
        }

        // 移到头部
        moveToFront(node);

        return (V)node.pollValue();
    }

    // 移动到头
    public final void moveToFront(LinkedNode<K, V> node) {
        // For a new node, prev and next point to itself, so removeNode only rewrites its own
        // links.
        removeNode(node);
        node.prev = head;
        node.next = head.next;

        linkNode(node);
    }

    /**
     * Moves the given node to the tail of the list
     *
     * @param node
     */
    public final void moveToTail(LinkedNode<K, V> node) {
        removeNode(node);
        node.prev = head.prev;
        node.next = head;

        linkNode(node);
    }

    public void put(K key, V value) {
        LinkedNode<K, V> node = keyToNode.get(key);
        if (node == null) {
            node = new LinkedNode<>(key);
            // 放到尾部
            moveToTail(node);

            keyToNode.put(key, node);
        } else {
            key.offer();
        }

        node.addValue(value);
    }

    @Nullable3
    public V removeLast() {
        LinkedNode<K, V> last = head.prev;

        // E.g. head, A(empty), B(one value): the first call returns B's value; the next drops B,
        // then A, and returns null.
        while (!last.equals(head)) {
            V removed = last.pollValue();
            if (removed != null) {
                // 有数据的返回
                return removed;
            } else {
                removeNode(last);
                keyToNode.remove(last.key);
                last.key.offer();

                // 再检查下一个
                last = last.prev;
            }
        }

        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder()
            .append("GroupedLinkedMap( ");
        boolean hadAtLeastOneItem = false;
        LinkedNode<K, V> current = head.next;
        while (!current.equals(head)) {
            hadAtLeastOneItem = true;
            sb.append('{').append(current.key).append(':').append(current.size()).append("}, ");
            current = current.next;
        }
        if (hadAtLeastOneItem) {
            // Strips the trailing comma and space.
            sb.delete(sb.length() - 2, sb.length());
        }

        return sb.append(" )").toString();
    }

    public static class LinkedNode<K, V> {
        public final K key;
        public LinkedNode<K, V> next = this;
        public LinkedNode<K, V> prev = this;
        public List<V> values;

        public LinkedNode() {
            this(null);
        }

        public LinkedNode(K key) {
            this.key = key;
        }

        public void addValue(V value) {
            if (values == null) {
                values = new ArrayList<>();
            }

            values.add(value);
        }

        /**
         * Values come out last in, first out; null when the node holds none.
         */
        @Nullable3
        public V pollValue() {
            V value = null;
            int valueSize = size();

            if (valueSize > 0) {
                value = values.remove(valueSize - 1);
            }

            return value;
        }

        public int size() {
            return values != null ? values.size() : 0;
        }
    }
}
