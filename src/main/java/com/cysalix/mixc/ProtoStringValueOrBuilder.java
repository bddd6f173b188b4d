package com.cysalix.mixc;

import androidx.datastore.preferences.protobuf.ByteString;

/**
 * Read access to one string value, either as text or as bytes.
 */
public interface ProtoStringValueOrBuilder extends ProtoMessageOrBuilder {

  /**
   * The string value.
   */
  String getValue();

  /**
   * The string value as bytes.
   */
  ByteString getValueBytes();
}
