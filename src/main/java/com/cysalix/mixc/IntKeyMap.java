/*
 * Maps int keys to values in two parallel arrays kept sorted by key. Removal marks a slot with
 * DELETED and sets needsGc instead of shifting entries, and gc later compacts live entries to the
 * front. size, keyAt, valueAt, setValueAt, indexOfKey and indexOfValue run gc first, so the
 * indices they return or take refer to the compacted layout; get, remove and insert search the
 * arrays as they are. put appends when the key is above every stored key and otherwise defers to
 * insert.
 */
package com.cysalix.mixc;

public class IntKeyMap<E> implements Cloneable {

    /**
     * Compared by identity; a slot holding it is removed, but its key stays so binary search over
     * keys still works.
     */
    public static final Object DELETED = new Object();
    public boolean needsGc;
    public int[] keys;
    /**
     * Counts used slots, including DELETED ones until gc runs; size() gives the live count.
     */
    public int size;
    public Object[] values;

    public IntKeyMap() {
        this(10);
    }

    public void put(int key, E value) {
        int newSize;
        // Appending needs a key above the last stored one; e.g. with keys ending at 9, a key of 5
        // or 9 goes to insert to keep the order or to replace the value.
        if (this.size != 0 && key <= this.keys[this.size - 1]) {
            insert(key, value);
            return;
        }
        // Compacting may free room and avoid growing; the last live key is still below key, so
        // appending keeps the order.
        if (this.needsGc && this.size >= this.keys.length) {
            gc();
        }
        int pos = this.size;
        if (pos >= this.keys.length) {
            newSize = ArrayUtils.idealCapacity(pos + 1);
            int[] nkeys = new int[newSize];
            Object[] nvalues = new Object[newSize];
            System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
            System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
            this.keys = nkeys;
            this.values = nvalues;
        }
        this.keys[pos] = key;
        this.values[pos] = value;
        this.size++;
    }

    public void clear() {
        // Values are nulled so their objects can be collected; stale keys remain but lie past a
        // size of 0.
        int n = this.size;
        Object[] values = this.values;
        for (int i = 0; i < n; i++) {
            values[i] = null;
        }
        this.size = 0;
        this.needsGc = false;
    }

    @Override
    public IntKeyMap<E> clone() {
        try {
            // Both arrays are cloned so the copy changes independently; the value objects
            // themselves are shared.
            IntKeyMap<E> clone = (IntKeyMap) super.clone();
            clone.keys = (int[]) this.keys.clone();
            clone.values = (Object[]) this.values.clone();
            return clone;
        } catch (CloneNotSupportedException impossible) {
            throw new AssertionError(impossible);
        }
    }

    public boolean containsKey(int key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(E value) {
        return indexOfValue(value) >= 0;
    }

    @Deprecated
    public void delete(int key) {
        remove(key);
    }

    // 压缩数组，移除已标记删除的条目
    public final void gc() {
        // Two indices: i scans each used slot and o is the next front slot; e.g. keys [1,4,7] with
        // values [A,DELETED,C] become keys [1,7], values [A,C] and size 2, with the vacated value
        // slot nulled.
        int n = this.size;
        int o = 0;
        int[] keys = this.keys;
        Object[] values = this.values;
        for (int i = 0; i < n; i++) {
            Object val = values[i];
            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }
                o++;
            }
        }
        this.needsGc = false;
        this.size = o;
    }

    @Nullable
    public E get(int key) {
        return getOrDefault(key, null);
    }

    public E getOrDefault(int key, E valueIfKeyNotFound) {
        // No gc here: a DELETED slot keeps its key, so a hit on it counts as missing and the
        // default is returned.
        int index = ArrayUtils.binarySearch(this.keys, this.size, key);
        if (index >= 0) {
            Object value = this.values[index];
            if (value != DELETED) {
                return (E) value;
            }
        }
        return valueIfKeyNotFound;
    }

    public int indexOfKey(int key) {
        if (this.needsGc) {
            gc();
        }
        return ArrayUtils.binarySearch(this.keys, this.size, key);
    }

    public int indexOfValue(E value) {
        if (this.needsGc) {
            gc();
        }
        for (int i = 0; i < this.size; i++) {
            // Identity comparison, so an equal but distinct object is not found.
            if (this.values[i] == value) {
                return i;
            }
        }
        return -1;
    }

    public boolean isEmpty() {
        int size = size();
        return size == 0;
    }

    public int keyAt(int index) {
        if (this.needsGc) {
            gc();
        }
        return this.keys[index];
    }

    public void insert(int key, E value) {
        int index = ArrayUtils.binarySearch(this.keys, this.size, key);
        // A found key, even one marked DELETED, gets the new value, which restores the entry.
        if (index >= 0) {
            this.values[index] = value;
            return;
        }
        int pos = ~index;
        // A negative search result is the complement of the insertion point. A DELETED slot there
        // is reused without shifting and keeps the order; e.g. keys [2,5,9] with 9 deleted take 7
        // at index 2.
        if (pos < this.size && this.values[pos] == DELETED) {
            this.keys[pos] = key;
            this.values[pos] = value;
            return;
        }
        if (this.needsGc && this.size >= this.keys.length) {
            gc();
            // gc moves entries, so the insertion point is recomputed against the compacted arrays.
            pos = ~ArrayUtils.binarySearch(this.keys, this.size, key);
        }
        if (this.size >= this.keys.length) {
            int newSize = ArrayUtils.idealCapacity(this.size + 1);
            int[] nkeys = new int[newSize];
            Object[] nvalues = new Object[newSize];
            System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
            System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
            this.keys = nkeys;
            this.values = nvalues;
        }
        if (this.size - pos != 0) {
            System.arraycopy(this.keys, pos, this.keys, pos + 1, this.size - pos);
            System.arraycopy(this.values, pos, this.values, pos + 1, this.size - pos);
        }
        this.keys[pos] = key;
        this.values[pos] = value;
        this.size++;
    }

    public void putAll(@NonNull IntKeyMap<? extends E> other) {
        // size() compacts other first, so the loop reads live entries only.
        int s = other.size();
        for (int i = 0; i < s; i++) {
            int key = other.keyAt(i);
            Object value = other.valueAt(i);
            insert(key, (E) value);
        }
    }

    @Nullable
    public E putIfAbsent(int key, E value) {
        // get returns null both for a missing key and for a stored null, so either case is
        // overwritten.
        Object curValue = get(key);
        if (curValue == null) {
            insert(key, value);
        }
        return (E) curValue;
    }

    public void remove(int key) {
        int index = ArrayUtils.binarySearch(this.keys, this.size, key);
        if (index >= 0) {
            Object value = this.values[index];
            Object deleted = DELETED;
            if (value != deleted) {
                this.values[index] = deleted;
                this.needsGc = true;
            }
        }
    }

    public boolean removeEntry(int key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            E curValue = valueAt(index);
            // Matches by identity or equals; a null value matches only a stored null.
            if (value == curValue || (value != null && value.equals(curValue))) {
                removeAt(index);
                return true;
            }
        }
        return false;
    }

    public void removeAt(int index) {
        Object value = this.values[index];
        Object deleted = DELETED;
        if (value != deleted) {
            this.values[index] = deleted;
            this.needsGc = true;
        }
    }

    public void removeRange(int offset, int length) {
        // The end is clamped to the raw size; e.g. offset 3, length 10 and size 5 mark indices 3
        // and 4.
        int end = Math.min(this.size, offset + length);
        for (int i = offset; i < end; i++) {
            removeAt(i);
        }
    }

    @Override
    public String toString() {
        int n = size();
        if (n <= 0) {
            return "{}";
        }
        StringBuilder buffer = new StringBuilder(this.size * 28);
        buffer.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            buffer.append(keyAt(i));
            buffer.append('=');
            E value = valueAt(i);
            // A map that holds itself prints a marker instead of recursing.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

    @Nullable
    public E replace(int key, E value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            Object oldValue = this.values[index];
            this.values[index] = value;
            return (E) oldValue;
        }
        return null;
    }

    public boolean replaceIfEquals(int key, E value, E newValue) {
        int index = indexOfKey(key);
        if (index >= 0) {
            Object curValue = this.values[index];
            if (curValue == value || (value != null && value.equals(curValue))) {
                this.values[index] = newValue;
                return true;
            }
            return false;
        }
        return false;
    }

    public void setValueAt(int index, E value) {
        if (this.needsGc) {
            gc();
        }
        this.values[index] = value;
    }

    public int size() {
        if (this.needsGc) {
            gc();
        }
        return this.size;
    }

    public E valueAt(int index) {
        if (this.needsGc) {
            gc();
        }
        Object value = this.values[index];
        return (E) value;
    }

    public IntKeyMap(int initialCapacity) {
        this.needsGc = false;
        // Capacity 0 shares the empty arrays; the first insertion grows them because size already
        // equals length.
        if (initialCapacity == 0) {
            this.keys = ArrayUtils.EMPTY_INTS;
            this.values = ArrayUtils.EMPTY_OBJECTS;
            return;
        }
        int capacity = ArrayUtils.idealCapacity(initialCapacity);
        this.keys = new int[capacity];
        this.values = new Object[capacity];
    }
}
