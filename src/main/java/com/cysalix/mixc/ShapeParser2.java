/*
 * Parses a text-properties JSON object with Lottie's JsonReader: parseGroup scans for key a and
 * hands its value to parseProperties, which maps fc, sc, sw and t to two CustomAnimatableValue and
 * two ShapeGeometry fields and builds a TextProperties from them.
 */
package com.cysalix.mixc;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ShapeParser2 {
  public static final JsonReader.Options GROUP_KEY = JsonReader.Options.of("a");
  public static final JsonReader.Options PROPERTY_KEYS = JsonReader.Options.of("fc", "sc", "sw", "t");

  public static TextProperties parseGroup(JsonReader reader, AnimationComposition composition)
      throws IOException {
    reader.c();
    TextProperties properties = null;
    while (reader.f()) {
      // Unlisted keys take the default branch, which calls reader.H() and reader.I() before the
      // loop goes on.
      switch (reader.selectName(GROUP_KEY)) {
        case 0:
          properties = parseProperties(reader, composition);
          break;
        default:
          reader.H();
          reader.I();
      }
    }
    reader.e();

    // With no a key, an all-null TextProperties is returned rather than null.
    if (properties == null) {
      return new TextProperties(null, null, null, null);
    }

    return properties;
  }

  public static TextProperties parseProperties(JsonReader reader, AnimationComposition composition) throws IOException {
    CustomAnimatableValue fill = null;
    CustomAnimatableValue stroke = null;
    ShapeGeometry width = null;
    ShapeGeometry trim = null;
    reader.c();
    while (reader.f()) {
      // A repeated key overwrites the earlier value; given only fc and t, stroke and width stay
      // null.
      switch (reader.selectName(PROPERTY_KEYS)) {
        case 0:
          fill = ValueParser.parseCustomValue(reader, composition);
          break;
        case 1:
          stroke = ValueParser.parseCustomValue(reader, composition);
          break;
        case 2:
          width = ValueParser.parseShapeGeometry(reader, composition);
          break;
        case 3:
          trim = ValueParser.parseShapeGeometry(reader, composition);
          break;
        default:
          reader.H();
          reader.I();
      }
    }
    reader.e();
    return new TextProperties(fill, stroke, width, trim);
  }
}
