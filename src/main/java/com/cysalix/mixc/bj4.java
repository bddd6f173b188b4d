package com.cysalix.mixc;

import androidx.media3.common.Metadata;

/**
 * Callers must handle a null result, since the return is marked nullable.
 */
@ds7
public interface bj4 {

  /**
   * Decodes the given input buffer.
   *
   * @param inputBuffer the buffer to decode.
   * @return the decoded metadata, or null.
   */
  @d45
  Metadata a(dj4 inputBuffer);

}
