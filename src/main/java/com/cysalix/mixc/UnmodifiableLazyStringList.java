/*
 * Read-only view over another BytesListAccessor. Reads such as get, size, the byte and ByteString
 * lookups and iteration go straight to the wrapped accessor, while each mutating method declared
 * here throws UnsupportedOperationException. Nothing is copied, so changes made through the
 * wrapped accessor show up in this view. The byte and ByteString lists returned are wrapped with
 * Collections.unmodifiableList, and the iterators forward movement but refuse remove, add and set.
 */
package com.cysalix.mixc;

import androidx.datastore.preferences.protobuf.ByteString;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class UnmodifiableLazyStringList
extends AbstractList<String>
implements BytesListAccessor,
RandomAccess {
    /**
     * Backing accessor; every read reflects its current contents.
     */
    public final BytesListAccessor wrapped;

    public UnmodifiableLazyStringList(BytesListAccessor bytesListAccessor) {
        this.wrapped = bytesListAccessor;
    }

    @Override
    public void addRawBytes(byte[] arrby) {
        throw new UnsupportedOperationException();
    }

    @Override
    public BytesListAccessor copyAccessor() {
        return this;
    }

    @Override
    public byte[] getBytesAt(int n) {
        return this.wrapped.getBytesAt(n);
    }

    @Override
    public void setByteStringAt(int n, ByteString byteString) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getValueAt(int n) {
        return this.wrapped.getValueAt(n);
    }

    @Override
    public boolean addAllRawBytes(Collection<byte[]> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<?> getRawList() {
        return this.wrapped.getRawList();
    }

    @Override
    public List<byte[]> getBytesList() {
        // The list wrapper blocks add, set and remove on the returned list.
        return Collections.unmodifiableList(this.wrapped.getBytesList());
    }

    @Override
    public void addByteString(ByteString byteString) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String get(int n) {
        return this.wrapped.get(n);
    }

    @Override
    public Iterator<String> iterator() {
        // A fresh forwarding iterator is built per call so remove can be refused while traversal
        // stays with the wrapped list.
        return new Iterator<String>(){
            public Iterator<String> delegate;
            {
                // Instance initializer runs when the iterator is created, so it starts at the
                // wrapped list's first element.
                this.delegate = UnmodifiableLazyStringList.this.wrapped.iterator();
            }

            @Override
            public String next() {
                return this.delegate.next();
            }

            @Override
            public boolean hasNext() {
                return this.delegate.hasNext();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * Start position n goes unchanged to the wrapped listIterator, which decides how an
     * out-of-range n is handled.
     */
    @Override
    public ListIterator<String> listIterator(int n) {
        return new ListIterator<String>(){
            public ListIterator<String> delegate;
            {
                // Captures n, so nextIndex and previousIndex start from that position.
                this.delegate = UnmodifiableLazyStringList.this.wrapped.listIterator(n);
            }

            @Override
            public void add(String string) {
                throw new UnsupportedOperationException();
            }

            @Override
            public String next() {
                return this.delegate.next();
            }

            @Override
            public String previous() {
                return this.delegate.previous();
            }

            @Override
            public void set(String string) {
                throw new UnsupportedOperationException();
            }

            @Override
            public boolean hasNext() {
                return this.delegate.hasNext();
            }

            @Override
            public boolean hasPrevious() {
                return this.delegate.hasPrevious();
            }

            @Override
            public int nextIndex() {
                return this.delegate.nextIndex();
            }

            @Override
            public int previousIndex() {
                return this.delegate.previousIndex();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public void setBytesAt(int n, byte[] arrby) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAllByteStrings(Collection<? extends ByteString> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size() {
        // Size comes from the wrapped accessor each time, never stored.
        return this.wrapped.size();
    }

    @Override
    public ByteString getByteStringAt(int n) {
        return this.wrapped.getByteStringAt(n);
    }

    @Override
    public List<ByteString> asByteStringList() {
        return Collections.unmodifiableList(this.wrapped.asByteStringList());
    }

    @Override
    public void mergeFrom(BytesListAccessor bytesListAccessor) {
        throw new UnsupportedOperationException();
    }

}
