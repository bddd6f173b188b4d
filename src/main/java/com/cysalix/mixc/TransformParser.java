/*
 * Reads a transform JSON object with a streaming reader and builds a ShapeTransform from its
 * anchor, position, scale, rotation, opacity and skew values. Each key is matched by its index in
 * TRANSFORM_NAMES and handed to a value parser; unknown keys are skipped. After reading, values
 * that are static and equal to their identity are replaced with null, for example a position fixed
 * at (0,0) or a scale fixed at (1,1).
 */
package com.cysalix.mixc;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class TransformParser {

  /**
   * Index order matters, because selectName returns a position: "rz" gives 3 and "sa" gives 9, and
   * the switch in parse relies on these values.
   */
  public static final JsonReader.Options TRANSFORM_NAMES = JsonReader.Options.of("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");

  public static final JsonReader.Options KEYFRAME_NAMES = JsonReader.Options.of("k");

  /**
   * True for null or a single unchanging value at (0,0); an animated value is never treated as
   * default.
   */
  public static boolean isDefaultPosition(PathKeyframeValue point) {
    return point == null || (point.isStatic() && ((PointF) point.getKeyframes().get(0).startValue).equals(0f, 0f));
  }

  public static boolean isDefaultSplitPosition(KeyframeValue<PointF, PointF> point) {
    // A SplitDimensionPathValue never counts as default, even when it is static at the origin.
    return point == null || ((!(point instanceof SplitDimensionPathValue)) && point.isStatic() && ((PointF) point.getKeyframes().get(0).startValue).equals(0f, 0f));
  }

  public static boolean isDefaultRotation(ShapeGeometry rotation) {
    return rotation == null || (rotation.isStatic() && rotation.getKeyframes().get(0).startValue == 0f);
  }

  public static boolean isDefaultScale(PointKeyframeAnimator scale) {
    return scale == null || (scale.isStatic() && scale.getKeyframes().get(0).startValue.equals(1f, 1f));
  }

  public static boolean isDefaultOpacity(ShapeGeometry opacity) {
    return opacity == null || (opacity.isStatic() && opacity.getKeyframes().get(0).startValue == 0f);
  }

  public static boolean isDefaultSkewAngle(ShapeGeometry skewAngle) {
    return skewAngle == null || (skewAngle.isStatic() && skewAngle.getKeyframes().get(0).startValue == 0f);
  }

  public static ShapeTransform parse(JsonReader reader, AnimationComposition composition) throws IOException {
    // The reader may sit on the object's opening brace or already be inside the object. Braces are
    // consumed here and at the end only in the first case.
    boolean animated = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
    if (animated) {
      reader.beginObject();
    }
    PathKeyframeValue anchorPoint = null;
    KeyframeValue<PointF, PointF> position = null;
    PointKeyframeAnimator scale = null;
    ShapeGeometry rotation = null;
    IntegerKeyframeValue opacity = null;
    ShapeGeometry skew = null;
    ShapeGeometry skewAngle = null;
    ShapeGeometry startOpacity = null;
    ShapeGeometry endOpacity = null;

    while (reader.hasNext()) {
      switch (reader.selectName(TRANSFORM_NAMES)) {
        case 0:
          reader.beginObject();
          // The anchor entry is an object whose k field holds the keyframes; any other field
          // inside it is skipped.
          while (reader.hasNext()) {
            switch (reader.selectName(KEYFRAME_NAMES)) {
              case 0:
                anchorPoint = SplitPathParser.parseMultiDimensionalKeyframes(reader, composition);
                break;
              default:
                reader.skipName();
                reader.skipValue();
            }
          }
          reader.endObject();
          break;
        case 1:
          position = SplitPathParser.parseSplitPath(reader, composition);
          break;
        case 2:
          scale = AnimatableValueParser.parseScale(reader, composition);
          break;
        case 3:
          // There is no break here: after the warning, "rz" falls through and is parsed as the
          // rotation, just like "r".
          composition.addWarning("Lottie doesn't support 3D layers.");
        case 4:
          rotation = AnimatableValueParser.parseFloat(reader, composition, false);
          // An empty rotation gets one keyframe with value 0 spanning frame 0 to the composition's
          // end frame. A first keyframe with no start value is replaced the same way, so the
          // default check below always finds a start value to compare.
          if (rotation.getKeyframes().isEmpty()) {
            rotation.getKeyframes().add(new Keyframe<>(composition, 0f, 0f, null, 0f, composition.getEndFrame()));
          } else if (rotation.getKeyframes().get(0).startValue == null) {
            // The first keyframe has no start value
            rotation.getKeyframes().set(0, new Keyframe<>(composition, 0f, 0f, null, 0f, composition.getEndFrame()));
          }
          break;
        case 5:
          opacity = AnimatableValueParser.parseInteger(reader, composition);
          break;
        case 6:
          startOpacity = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 7:
          endOpacity = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 8:
          skew = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 9:
          skewAngle = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    if (animated) {
      reader.endObject();
    }
    // Dropping identity values leaves null in the ShapeTransform. For example, a scale static at
    // (1,1) becomes null, while an animated scale that starts at (1,1) is kept.
    if (isDefaultPosition(anchorPoint)) {
      anchorPoint = null;
    }
    if (isDefaultSplitPosition(position)) {
      position = null;
    }
    if (isDefaultScale(scale)) {
      scale = null;
    }
    if (isDefaultRotation(rotation)) {
      rotation = null;
    }
    if (isDefaultSkewAngle(skew)) {
      skew = null;
    }
    if (isDefaultOpacity(skewAngle)) {
      skewAngle = null;
    }

    // This method never clears opacity, startOpacity or endOpacity; they are passed on exactly as
    // parsed.
    return new ShapeTransform(
        anchorPoint, position, scale, rotation, opacity, startOpacity, endOpacity, skew, skewAngle);
  }
}
