package com.cysalix.mixc;

import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.Syntax;

import java.util.List;

/**
 * Read access to a protobuf Type message: its name, fields, options, source context and syntax.
 */
public interface TypeOrBuilder extends eh4 {

  /**
   * @return The name.
   */
  String getName();

  /**
   * @return The bytes for name.
   */
  ByteString getNameBytes();

  List<androidx.datastore.preferences.protobuf.t>
      getFieldsList();

  androidx.datastore.preferences.protobuf.t getFields(int index);

  int Z0();

  List<androidx.datastore.preferences.protobuf.y0>
      getOptionsList();

  androidx.datastore.preferences.protobuf.y0 getOptions(int index);

  int c();

  /**
   * @return Whether the sourceContext field is set.
   */
  boolean hasSourceContext();

  /**
   * @return The sourceContext.
   */
  androidx.datastore.preferences.protobuf.f1 getSourceContext();

  int f();

  /**
   * @return The syntax.
   */
  Syntax getSyntax();
}
