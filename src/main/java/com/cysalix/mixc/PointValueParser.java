/*
 * Reads a point from Lottie JSON, scaling both coordinates by scale.
 */
package com.cysalix.mixc;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointValueParser implements ValueParser<PointF> {
  public static final PointValueParser INSTANCE = new PointValueParser();

  @Override public PointF parse(JsonReader reader, float scale) throws IOException {
    JsonReader.Token token = reader.peek();
    if (token == JsonReader.Token.BEGIN_ARRAY) {
      return JsonUtils.jsonToPoint(reader, scale);
    }

    if (token == JsonReader.Token.BEGIN_OBJECT) {
        return JsonUtils.jsonToPoint(reader, scale);
    }

    // A bare number means the reader is inside an array: the first two numbers become x and y, and
    // the rest are skipped. With scale 2, [3, 4, 5] gives (6, 8).
    if (token == JsonReader.Token.NUMBER) {
      PointF point = new PointF(((float) reader.nextDouble()) * scale, ((float) reader.nextDouble()) * scale);
      while (reader.hasNext()) {
        reader.skipValue();
      }
      return point;
    }

    throw new IllegalArgumentException("Cannot convert json to point. Next token is "+token);
  }
}
