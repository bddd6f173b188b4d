/*
 * Defines the callbacks that a reader of id-tagged elements calls. getElementType tells the reader
 * how to read a given id. One method per kind then receives the decoded value; for binary elements
 * it instead receives the input and the contents size, so it can read the bytes itself.
 */
package com.cysalix.mixc;

import androidx.media3.common.ParserException;

import java.io.IOException;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.extractor.ExtractorInput;

/** Receives parsing events for elements identified by integer ids. */
@UnstableApi
public interface EbmlEventListener {

  /** Marks an element type value. */
  @Documented
  @Target(ElementType.TYPE_USE)
  @Retention(RetentionPolicy.SOURCE)
  @interface ElementTypeAnnotation {}

  /**
   * These are the values getElementType returns, marked with ElementTypeAnnotation; each kind
   * except unknown has a matching callback below.
   */
  int MASTER_ELEMENT = 0;
  int FLOAT_ELEMENT = 1;
  int INTEGER_ELEMENT = 2;
  int UNKNOWN_ELEMENT = 3;
  int BINARY_ELEMENT = 4;
  int STRING_ELEMENT = 5;

  @ElementTypeAnnotation
  int getElementType(int id);

  boolean isMasterElement(int elementType);

  void integerElement(int id, long value) throws ParserException;

  void unsignedIntElement(int id, long value, long valueBytes) throws ParserException;

  void floatElement(int id, double value) throws ParserException;

  void stringElement(int id, String value) throws ParserException;

  void startMasterElement(int id) throws ParserException;

  void binaryElement(int id, int contentsSize, ExtractorInput input) throws IOException;
}
