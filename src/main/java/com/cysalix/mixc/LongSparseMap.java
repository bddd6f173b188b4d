package com.cysalix.mixc;

/**
 * Removal only marks a slot with DELETED and sets mGarbage. Slots stay in place until gc()
 * compacts them, so mKeys keeps its ascending order over the first mSize slots, including marked
 * ones.
 */
public class LongSparseMap<V> implements Cloneable{
	/**
	 * Marker stored in place of a value that has been removed.
	 */
	public static final Object DELETED = new Object();

	/**
	 * The number of entries in the table.
	 */
	public int mSize;

	/**
	 * Whether removed entries are waiting to be compacted away.
	 */
	public boolean mGarbage = false;

	public long[] mKeys;

	public Object[] mValues;

	/**
	 * Creates a new LongSparseMap containing no mappings.
	 */
	public LongSparseMap() {
		this(10);
	}

	/**
	 * Appends a mapping, taking a shortcut when the key is larger than all
	 * keys already in the map.
	 * 
	 * @param key Key to insert into the map.
	 * @param value Value to insert into the map.
	 */
	public void append(long key, V value) {
		int size = this.mSize;
		// The fast path applies only when the key is above the last stored key. Otherwise put()
		// keeps the keys sorted.
		if (size != 0 && key <= this.mKeys[size - 1]) {
			put(key, value);
			return;
		}
		// Compacts only when storage is full, since freeing marked slots may avoid growing.
		if (mGarbage && size >= this.mKeys.length) {
			gc();
		}
		// Re-reads the size because gc() may have shrunk it.
		int newSize = this.mSize;
		if (newSize >= this.mKeys.length) {
			int capacity = ContainerHelpers.idealLongArraySize(newSize + 1);
			long[] newKeys = new long[capacity];
			Object[] newValues = new Object[capacity];
			long[] keys = this.mKeys;
			System.arraycopy(keys, 0, newKeys, 0, keys.length);
			Object[] values = this.mValues;
			System.arraycopy(values, 0, newValues, 0, values.length);
			this.mKeys = newKeys;
			this.mValues = newValues;
		}
		this.mKeys[newSize] = key;
		this.mValues[newSize] = value;
		newSize++;
		this.mSize = newSize;
	}

	public   void clear(){
		int size = this.mSize;
		Object[] values = this.mValues;
		for (int index = 0; index < size; index++) {
			// Values are released for collection. Stale keys past size are never read.
			values[index] = null;
		}
		this.mSize = 0;
		mGarbage = false;
	}

	@Override
	public LongSparseMap<V> clone() {
		try {
			@SuppressWarnings("unchecked")
			LongSparseMap<V> clone = (LongSparseMap<V>) super.clone();
			clone.mKeys = (long[]) mKeys.clone();
			// Only the arrays are copied. The stored values are shared with the original.
			clone.mValues = (Object[]) mValues.clone();
			return clone;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	public boolean containsKey(long key) {
		return indexOfKey(key) >= 0;
	}

	public boolean containsValue(V value) {
		return indexOfValue(value) >= 0;
	}

	@Deprecated
	public void delete(long key) {
		remove(key);
	}

	/**
	 * Compacts the storage by dropping entries marked as deleted.
	 */
	public final void gc() {
		int size = this.mSize;
		long[] keys = this.mKeys;
		Object[] values = this.mValues;
		int target = 0;
		for (int index = 0; index < size; index++) {
			Object value = values[index];
			// Live entries move down in their existing order, so keys stay sorted. For example,
			// keys [1,3,5] with 3 deleted become [1,5] and size 2.
			if (value != DELETED) {
				if (index != target) {
					keys[target] = keys[index];
					values[target] = value;
					// Clears the vacated slot so the moved value is not referenced twice.
					values[index] = null;
				}
				target++;
			}
		}
		mGarbage = false;
		this.mSize = target;
	}

	/**
	 * Returns the value for the given key, or null if no mapping for the
	 * key exists.
	 * 
	 * @param key Key whose mapping is to be returned.
	 * @return The value for the given key, or null if no mapping for the
	 * key exists.
	 */
	@MaybeNull
	public V get(long key) {
		return get(key, null);
	}

	/**
	 * Returns the value for the given key, or valueIfKeyNotFound if no mapping
	 * for the key exists.
	 * 
	 * @param key Key whose mapping is to be returned.
	 * @param valueIfKeyNotFound Value to be returned if the key is not in the map.
	 * @return The value for the given key, or valueIfKeyNotFound if no mapping
	 * for the key exists.
	 */
	@SuppressWarnings("unchecked")
	public V get(long key, V valueIfKeyNotFound) {
		int index = ContainerHelpers.binarySearch(mKeys, mSize, key);
		if (index >= 0) {
			// get() skips compaction. Marked slots keep their keys, so binary search still works,
			// and DELETED counts as absent.
			Object value = mValues[index];
			if (value != DELETED) {
				return (V) value;
			}
		}
		return valueIfKeyNotFound;
	}

	/**
	 * Gets the index of the given key into the internal storage.
	 * 
	 * @param key The key that needs index lookup in the internal storage.
	 * @return The index where this key is located. A negative value
	 * indicates that the key does not exist in this map.
	 */
	public int indexOfKey(long key){
		// Compacts first so the returned index matches keyAt, valueAt and removeAt after
		// compaction.
		if (mGarbage) {
			gc();
		}
		return ContainerHelpers.binarySearch(mKeys, mSize, key);
	}

	public int indexOfValue(V value) {
		if (mGarbage) {
			gc();
		}
		for (int index = 0; index < mSize; index++) {
			// Compares by identity, not equals().
			if (this.mValues[index] == value) {
				return index;
			}
		}
		return -1;
	}

	public boolean isEmpty() {
		return size() == 0;
	}

	/**
	 * Gets the key at the given index into the internal storage.
	 * Note that this index may change as new elements are added to the map.
	 * 
	 * @param index The index into the internal storage to be extracted.
	 * For any valid index, 0&le;index&lt;size().
	 * @return The key at the given index.
	 */
	public long keyAt(int index) {
		if (mGarbage) {
			gc();
		}
		return mKeys[index];
	}

	/**
	 * Adds a mapping from the specified key to the specified value,
	 * replacing the previous mapping from the specified key if there
	 * was one.
	 * 
	 * @param key Key to insert into the map.
	 * @param value Value to insert into the map.
	 */
	public void put(long key, V value) {
		int found = ContainerHelpers.binarySearch(this.mKeys, this.mSize, key);
		if (found >= 0) {
			// A found key is overwritten even when its slot holds DELETED, which revives that key.
			this.mValues[found] = value;
		} else {
			int index = ~found;
			int size = this.mSize;
			if (index < size) {
				Object[] values = this.mValues;
				// The insertion point lies above every smaller key and below keys[index], so
				// overwriting a marked slot there keeps the order without shifting.
				if (values[index] == DELETED) {
					this.mKeys[index] = key;
					values[index] = value;
					return;
				}
			}
			if (mGarbage && size >= this.mKeys.length) {
				gc();
				// Compaction moved entries, so the insertion point must be found again.
				index = ~ContainerHelpers.binarySearch(this.mKeys, this.mSize, key);
			}
			int newSize = this.mSize;
			if (newSize >= this.mKeys.length) {
				newSize++;
				int capacity = ContainerHelpers.idealLongArraySize(newSize);
				long[] newKeys = new long[capacity];
				Object[] newValues = new Object[capacity];
				long[] keys = this.mKeys;
				System.arraycopy(keys, 0, newKeys, 0, keys.length);
				Object[] values = this.mValues;
				System.arraycopy(values, 0, newValues, 0, values.length);
				this.mKeys = newKeys;
				this.mValues = newValues;
			}
			int currentSize = this.mSize;
			// Shifts the tail up one slot to open the insertion point.
			if (currentSize - index != 0) {
				long[] keys = this.mKeys;
				int next = index + 1;
				System.arraycopy(keys, index, keys, next, currentSize - index);
				Object[] values = this.mValues;
				System.arraycopy(values, index, values, next, this.mSize - index);
			}
			this.mKeys[index] = key;
			this.mValues[index] = value;
			this.mSize++;
		}
	}

	public void putAll(@NeverNull LongSparseMap<? extends V> other) {
		int size = other.size();
		for (int index = 0; index < size; index++) {
			put(other.keyAt(index), other.valueAt(index));
		}
	}

	@MaybeNull
	public V putIfAbsent(long key, V value) {
		V existing = get(key);
		// A stored null counts as absent and is overwritten.
		if (existing == null) {
			put(key, value);
		}
		return existing;
	}

	/**
	 * Removes the mapping from the specified key, if there was any.
	 * 
	 * @param key
	 *            Key of the mapping to be removed.
	 */
	public void remove(long key) {
		int index = ContainerHelpers.binarySearch(mKeys, mSize, key);
		if (index >= 0) {
			Object[] values = this.mValues;
			Object value = values[index];
			Object deleted = LongSparseMap.DELETED;
			if (value != deleted) {
				values[index] = deleted;
				mGarbage = true;
			}
		}
	}

	public boolean remove(long key, Object value) {
		int index = indexOfKey(key);
		if (index >= 0) {
			V current = valueAt(index);
			// Matches by equals(), and a null value matches a stored null.
			if (value == current || value != null && value.equals(current)) {
				removeAt(index);
				return true;
			}
		}
		return false;
	}

	/**
	 * The index addresses raw storage and no compaction happens here. Callers should take it from
	 * indexOfKey or similar, which compact first.
	 */
	public void removeAt(int index) {
		Object[] values = this.mValues;
		Object value = values[index];
		Object deleted = LongSparseMap.DELETED;
		if (value != deleted) {
			values[index] = deleted;
			mGarbage = true;
		}
	}

	@MaybeNull
	@SuppressWarnings("unchecked")
	public V replace(long key, V value) {
		int index = indexOfKey(key);
		if (index >= 0) {
			Object[] values = this.mValues;
			Object old = values[index];
			// After indexOfKey compacts, no DELETED slot remains, so the old value is never the
			// marker.
			values[index] = value;
			return (V) old;
		}
		return null;
	}

	@Override
	public String toString() {
		// size() compacts first, so the loop below sees only live entries.
		if (size() <= 0) {
			return "{}";
		}
		StringBuilder builder = new StringBuilder(mSize * 28);
		builder.append('{');
		for (int index = 0; index < mSize; index++) {
			if (index > 0) {
				builder.append(", ");
			}
			builder.append(keyAt(index));
			builder.append('=');
			V value = valueAt(index);
			// Printing the map itself would recurse forever.
			if (value != this) {
				builder.append(value);
			} else {
				builder.append("(this Map)");
			}
		}
		return builder.append('}').toString();
	}

	public boolean replace(long key, V oldValue, V newValue) {
		int index = indexOfKey(key);
		if (index >= 0) {
			Object current = mValues[index];
			if (current == oldValue || oldValue != null && oldValue.equals(current)) {
				mValues[index] = newValue;
				return true;
			}
		}
		return false;
	}

	public void setValueAt(int index, V value) {
		if (mGarbage) {
			gc();
		}
		this.mValues[index] = value;
	}

	public int size() {
		if (mGarbage) {
			gc();
		}
		return mSize;
	}

	/**
	 * Gets the value at the given index into the internal storage.
	 * Note that this index may change as new elements are added to the map.
	 * The value returned is the one corresponding to the key at the given index.
	 * 
	 * @param index The index into the internal storage to be extracted.
	 * For any valid index, 0&le;index&lt;size()
	 * @return The value at the given index.
	 */
	@SuppressWarnings("unchecked")
	public V valueAt(int index) {
		if (mGarbage) {
			gc();
		}
		return (V) this.mValues[index];
	}

	/**
	 * Creates a new LongSparseMap containing no mappings that will not require any
	 * additional memory allocation to store the specified number of mappings.
	 * 
	 * @param initialCapacity
	 *            The number of mappings that the map will be able to hold
	 *            without having to grow.
	 */
	public LongSparseMap(int initialCapacity) {
		if (initialCapacity == 0) {
			// The shared empty arrays have length zero, so the first insertion always allocates
			// new ones before writing.
			mKeys = ContainerHelpers.EMPTY_LONGS;
			this.mValues = ContainerHelpers.EMPTY_OBJECTS;
		} else {
			int capacity = ContainerHelpers.idealLongArraySize(initialCapacity);
			mKeys = new long[capacity];
			this.mValues = new Object[capacity];
		}
	}
}
