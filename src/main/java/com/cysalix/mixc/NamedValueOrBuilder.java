/*
 * Read accessors for a protobuf message that has a name, readable as a String or ByteString, and a
 * value whose presence hasValue reports.
 */
package com.cysalix.mixc;

import androidx.datastore.preferences.protobuf.ByteString;

public interface NamedValueOrBuilder extends ProtoMessageOrBuilder {

    boolean hasValue();

    ByteString getNameBytes();

    String getName();

    androidx.datastore.preferences.protobuf.d getValue();
}
