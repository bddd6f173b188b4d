/*
 * Reads one float from a Lottie JSON reader and multiplies it by scale; for example 2.5 with scale
 * 2 yields 5.0. INSTANCE is shareable since it holds no state.
 */
package com.cysalix.mixc;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class FloatValueParser implements KeyframeValueParser<Float> {
  public static final FloatValueParser INSTANCE = new FloatValueParser();

  @Override public Float parseValue(JsonReader reader, float scale) throws IOException {
    return JsonPointParser.parseFloatValue(reader) * scale;
  }
}
