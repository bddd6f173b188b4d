/*
 * Parses one value of type V from a Lottie JSON reader using a scale factor.
 */
package com.cysalix.mixc;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public interface KeyframeValueParser<V> {
  V parseValue(JsonReader reader, float scale) throws IOException;
}
