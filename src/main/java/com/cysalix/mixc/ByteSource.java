/*
 * Single-method interface for anything that can return its content as bytes.
 */
package com.cysalix.mixc;

public interface ByteSource {

  byte[] getBytes();
}
