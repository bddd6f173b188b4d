/*
 * Reads colors and scaled points from a Lottie JsonReader. parsePoint chooses a reader by the next
 * token: bare numbers, an array, or an x/y object. parsePoints and parseObjectPoint build on it,
 * with parseFloatValue reading each coordinate. Numbers after the ones needed are skipped.
 */
package com.cysalix.mixc;

import android.graphics.Color;
import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import androidx.annotation.ColorInt;

public class JsonPointParser {
  public static final JsonReader.Options XY_NAMES = JsonReader.Options.of("x", "y");

  @ColorInt
  public static int parseColor(JsonReader reader) throws IOException {
    reader.beginArray();
    // Each channel is a 0 to 1 fraction, scaled and truncated, so 0.5 gives 127. Values after the
    // third are skipped, and alpha is always 255.
    int r = (int) (reader.nextDouble() * 255);
    int g = (int) (reader.nextDouble() * 255);
    int b = (int) (reader.nextDouble() * 255);
    while (reader.hasNext()) {
      reader.skipValue();
    }
    reader.endArray();
    return Color.argb(255, r, g, b);
  }

  public static PointF parsePoint(JsonReader reader, float scale) throws IOException {
    switch (reader.peek()) {
      case NUMBER:
        return parseNumberPoint(reader, scale);
      case BEGIN_ARRAY:
        return parseArrayPoint(reader, scale);
      case BEGIN_OBJECT:
        return parseObjectPoint(reader, scale);
      default:
        throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
    }
  }

  public static List<PointF> parsePoints(JsonReader reader, float scale)
      throws IOException {
    List<PointF> points = new ArrayList<>();

    reader.beginArray();
    // Each point sits in its own inner array, so parsePoint sees a NUMBER token and uses
    // parseNumberPoint. The loop ends at the first token that is not an array.
    while (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
      reader.beginArray();
      points.add(parsePoint(reader, scale));
      reader.endArray();
    }
    reader.endArray();

    return points;
  }

  /**
   * Expects the reader to be inside an array already and leaves that array open for the caller to
   * close. For [2, 3] with scale 1.5 the result is (3, 4.5).
   */
  public static PointF parseNumberPoint(JsonReader reader, float scale) throws IOException {
    float x = (float) reader.nextDouble();
    float y = (float) reader.nextDouble();
    while (reader.hasNext()) {
      reader.skipValue();
    }
    return new PointF(x * scale, y * scale);
  }

  public static PointF parseArrayPoint(JsonReader reader, float scale) throws IOException {
    reader.beginArray();
    float x = (float) reader.nextDouble();
    float y = (float) reader.nextDouble();
    while (reader.peek() != JsonReader.Token.END_ARRAY) {
      reader.skipValue();
    }
    reader.endArray();
    return new PointF(x * scale, y * scale);
  }

  /**
   * Keys other than x and y are skipped, and a missing key leaves its coordinate at 0 before
   * scaling.
   */
  public static PointF parseObjectPoint(JsonReader reader, float scale) throws IOException {
    float x = 0;
    float y = 0;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(XY_NAMES)) {
        case 0:
          x = parseFloatValue(reader);
          break;
        case 1:
          y = parseFloatValue(reader);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    return new PointF(x * scale, y * scale);
  }

  /**
   * Accepts a plain number, or an array whose first number is used, as in [4, 9] giving 4; any
   * other token is rejected.
   */
  public static float parseFloatValue(JsonReader reader) throws IOException {
    JsonReader.Token token = reader.peek();
    switch (token) {
      case NUMBER:
        return (float) reader.nextDouble();
      case BEGIN_ARRAY:
        reader.beginArray();
        float val = (float) reader.nextDouble();
        while (reader.hasNext()) {
          reader.skipValue();
        }
        reader.endArray();
        return val;
      default:
        throw new IllegalArgumentException("Unknown value for token of type " + token);
    }
  }
}
