/*
 * Interface for a repeated-bytes field of a lite message, exposing elements as byte[] or
 * ByteString: indexed get and set, single and bulk append, a raw list view, indexed raw value,
 * merge from another accessor and copy.
 */
package com.cysalix.mixc;

import androidx.datastore.preferences.protobuf.ByteString;

import java.util.Collection;
import java.util.List;

public interface BytesListAccessor extends MessageLiteBase {

    List<byte[]> getBytesList();

    byte[] getBytesAt(int index);

    ByteString getByteStringAt(int index);

    void setBytesAt(int index, byte[] value);

    void setByteStringAt(int index, ByteString value);

    void addBytes(byte[] param);

    void addByteString(ByteString param);

    boolean addAllBytes(Collection<? extends ByteString> param);

    boolean addAllRawBytes(Collection<byte[]> param);

    List<?> getRawList();

    Object getValueAt(int index);

    void mergeFrom(BytesListAccessor newSet);

    BytesListAccessor copyAccessor();
}
