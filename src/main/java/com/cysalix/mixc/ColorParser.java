/*
 * Reads a color from Lottie's JsonReader, either as an array or as consecutive numbers, with alpha
 * optional and defaulting to 1, and returns it as an Android ARGB int.
 */
package com.cysalix.mixc;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ColorParser implements KeyframeValueParser<Integer> {

  public static final ColorParser INSTANCE = new ColorParser();

  @Override public Integer parseValue(JsonReader reader, float scale) throws IOException{
    boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
    if (isArray) {
      reader.beginArray();
    }

    double r = reader.nextDouble();
    double g = reader.nextDouble();
    double b = reader.nextDouble();

    double a = 1d;
    if (reader.peek() == JsonReader.Token.NUMBER) {
      a = reader.nextDouble();
    }

    if (isArray) {
      reader.endArray();
    }

    // Components count as 0–1 fractions only if r, g and b are all at most 1; e.g. [1, 0.5, 0]
    // becomes (255, 127, 0) after truncation.
    if (r <= 1 && g <= 1 && b <= 1) {
      r *= 255;
      g *= 255;
      b *= 255;
      if (a <= 1) {
        a *= 255;
      }
    }

    return Color.argb((int) a, (int) r, (int) g, (int) b);
  }
}
