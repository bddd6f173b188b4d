/*
 * Declares read accessors for a descriptor message: a name and a version, each as String and as
 * ByteString, and three repeated fields, each readable as a whole list, by index or as a count. It
 * also reads a source context guarded by hasSourceContext, a reserved count and a Syntax.
 */
package com.cysalix.mixc;

import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.Syntax;
import androidx.datastore.preferences.protobuf.f1;
import androidx.datastore.preferences.protobuf.v0;
import androidx.datastore.preferences.protobuf.w0;
import androidx.datastore.preferences.protobuf.y0;

import java.util.List;

public interface ApiDescriptorOrBuilder extends
    MessageOrBuilder {

  String getName();

  ByteString getNameBytes();


  List<v0>
      getMethodList();

  v0 getMethod(int index);

  int getMethodCount();

  List<y0>
      getOptionList();

  y0 getOption(int index);

  int getOptionCount();

  String getVersion();

  ByteString getVersionBytes();

  boolean hasSourceContext();

  f1 getSourceContext();

  List<w0>
      getMixinList();

  w0 getMixin(int index);

  int getMixinCount();

  int getReservedCount();

  Syntax getSyntax();
}
