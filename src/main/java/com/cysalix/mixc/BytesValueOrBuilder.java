/*
 * Read-only view exposing one ByteString value, on top of MessageOrBuilder.
 */
package com.cysalix.mixc;

import androidx.datastore.preferences.protobuf.ByteString;

public interface BytesValueOrBuilder
    extends
    MessageOrBuilder {

    ByteString getValue();
}
