/*
 * Supplies request header maps; EMPTY always returns an empty map, and DEFAULT comes from
 * RequestHeaderBuilder.
 */
package com.cysalix.mixc;

import java.util.Collections;
import java.util.Map;

public interface HeadersProvider {
  Map<String, String> getHeaders();

  @Deprecated
  HeadersProvider EMPTY = new HeadersProvider() {
    @Override
    public Map<String, String> getHeaders() {
      return Collections.emptyMap();
    }
  };

  /**
   * As an interface field this is static and final, so it is built once, when the interface is
   * first initialized.
   */
  HeadersProvider DEFAULT = new RequestHeaderBuilder.Builder().build();
}
