/*
 * Read-only accessors for a protobuf Type description: its name, declared fields, oneof names,
 * options, optional source context and syntax, with each list also offered by index and count.
 */
package com.cysalix.mixc;

import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.Field;
import androidx.datastore.preferences.protobuf.Option;
import androidx.datastore.preferences.protobuf.SourceContext;
import androidx.datastore.preferences.protobuf.Syntax;

import java.util.List;

public interface ProtoTypeInfo extends eh4 {
    Field getField(int i);

    List<Field> getFieldList();

    int getFieldsCount();

    String getName();

    ByteString getNameBytes();

    ByteString getOneofBytes(int i);

    int getOneofCount();

    /**
     * The raw enum number behind getSyntax.
     */
    int getSyntaxValue();

    List<String> getOneofList();

    String getOneofString(int i);

    Option getOption(int i);

    int getOptionCount();

    List<Option> getOptionList();

    SourceContext getSourceContext();

    Syntax getSyntax();

    boolean hasSourceContext();
}
