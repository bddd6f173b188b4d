/*
 * Parses a gradient value read with Lottie's JsonReader: a flat list of numbers where each color
 * stop takes four values (position, red, green, blue, each 0..1) and any values after those are
 * position/opacity pairs. parseValue reads the list and builds the color stops. applyOpacityStops
 * then merges the opacity positions into the color positions and computes an ARGB color at each
 * merged position, interpolating color or opacity through the two interpolate methods.
 */
package com.cysalix.mixc;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GradientColorParser implements KeyframeValueParser<ValueBuffer> {

  /**
   * Number of four-value color stops at the head of the list; -1 makes parseValue derive it from
   * the list length. parseValue writes this field, so the value it sets stays for later calls on
   * the same instance.
   */
  public int colorStopCount;

  public GradientColorParser(int colorStopCount) {
    this.colorStopCount = colorStopCount;
  }

  /**
   * Merges two ascending position arrays into one ascending array and writes a position found in
   * both only once. Example: {0, 0.5, 1} and {0.5, 0.8} fill five slots as 0, 0.5, 0.8, 1 and one
   * unused slot; with one shared stop the result is trimmed to length 4.
   */
  public static float[] mergeStops(float[] stops1, float[] stops2) {
    // An empty input returns the other array itself, not a copy.
    if (stops1.length == 0) {
      return stops2;
    } else if (stops2.length == 0) {
      return stops1;
    }

    float[] combinedStops = new float[stops1.length + stops2.length];

    int stops1Index = 0;
    int stops2Index = 0;
    int nextStopIndex = 0;
    for (int i = 0; i < combinedStops.length; i++) {
      // An exhausted array yields NaN. Every comparison with NaN is false, so the isNaN checks
      // make the other array's value win.
      float stop1 = stops1Index < stops1.length ? stops1[stops1Index] : Float.NaN;
      float stop2 = stops2Index < stops2.length ? stops2[stops2Index] : Float.NaN;
      if (Float.isNaN(stop2) || stop1 < stop2) {
        combinedStops[i] = stop1;

        stops1Index++;
      } else if (Float.isNaN(stop1) || stop2 < stop1) {
        combinedStops[i] = stop2;

        stops2Index++;
      } else {
        combinedStops[i] = stop1;

        stops1Index++;
        stops2Index++;
        nextStopIndex++;
      }
    }
    if (nextStopIndex != 0) {
      // nextStopIndex counts the stops found in both sets; each was written once, so trim the unused tail.
      return Arrays.copyOf(combinedStops, combinedStops.length - nextStopIndex);
    }
    return combinedStops;
  }

  /**
   * Turns the values after the color stops into opacity positions and opacities and merges those
   * positions with the color positions. For each merged position, the first branch keeps the color
   * stop's RGB and interpolates opacity; the other interpolates RGB and takes the opacity at the
   * binary-search slot.
   */
  public final ValueBuffer applyOpacityStops(ValueBuffer gradientColors, List<Float> opacityStops) {
    float[] position = gradientColors.getPositions();
    int[] color = gradientColors.getColors();

    // Every 4 is a color stop and every 2 after is an opacity stop.
    int colorSize = colorStopCount * 4;
    if (opacityStops.size() <= colorSize) {
      return gradientColors;
    }

    // Example: colorStopCount 2 and 12 values give colorSize 8 and (12 − 8) / 2 = 2 opacity stops.
    int opacityStopsCount = (opacityStops.size() - colorSize) / 2;
    float[] opacityPosition = new float[opacityStopsCount];
    float[] opacities = new float[opacityStopsCount];
    int opacityIndex = 0;
    // colorSize is a multiple of 4, so the first opacity position sits at an even index and the
    // even/odd test pairs the values correctly.
    for (int i = colorSize; i < opacityStops.size(); i++) {
      // Each opacity stop is written as its position followed by its opacity.
      if (i % 2 == 0) {
        opacityPosition[opacityIndex] = opacityStops.get(i);
      } else {
        opacities[opacityIndex] = opacityStops.get(i);
        opacityIndex++;
      }
    }

    float[] newPositions = mergeStops(gradientColors.getPositions(), opacityPosition);
    int[] newColors = new int[newPositions.length];

    for (int i = 0; i < newColors.length; i++) {
      float positionValue = newPositions[i];
      // binarySearch assumes both arrays are sorted ascending; a result of 0 or more means the
      // exact position is present in that array.
      int colorIndex = Arrays.binarySearch(position, positionValue);
      int opacityIndex2 = Arrays.binarySearch(opacityPosition, positionValue);
      if (colorIndex >= 0 && opacityIndex2 <= 0) {
        newColors[i] = interpolateOpacity(positionValue, color[colorIndex], opacityPosition, opacities);
      } else {
        // A negative result of binarySearch is (-insertionPoint) - 1; turn it into the insertion point.
        if (opacityIndex2 < 0) {
          opacityIndex2 = -(opacityIndex2 + 1);
        }

        newColors[i] = interpolateColor(positionValue, opacities[opacityIndex2], position, color);
      }
    }
    return new ValueBuffer(newPositions, newColors);
  }

  /**
   * Walks to the first color stop at or past the position, or to the last stop, and blends the two
   * surrounding colors by their distance. The alpha is then set from startOpacity scaled to
   * 0..255. Example: stops {0, 1}, red and blue, position 0.25 give progress 0.25, a color a
   * quarter of the way to blue. The early return gives color[0] with its own alpha.
   */
  public int interpolateColor(float startKeyframe, float startOpacity, float[] colorStops, int[] color) {
    if (color.length < 2 || startKeyframe == colorStops[0]) {
      return color[0];
    }
    for (int i = 1; i < colorStops.length; i++) {
      float position = colorStops[i];
      if (position < startKeyframe && i != colorStops.length - 1) {
        continue;
      }
      // A position at or beyond the last stop takes the last color unblended.
      if (i == colorStops.length - 1 && startKeyframe >= position) {
        return Color.argb((int) (startOpacity * 255f), Color.red(color[i]), Color.green(color[i]), Color.blue(color[i]));
      }
      float prevPosition = colorStops[i - 1];
      int endColor = color[i];
      int startColor = color[i - 1];

      float progress = (startKeyframe - prevPosition) / (position - prevPosition);
      startColor = ColorInterpolator.evaluate(progress, startColor, endColor);
      return Color.argb((int) (startOpacity * 255f), Color.red(startColor), Color.green(startColor), Color.blue(startColor));
    }
    throw new IllegalArgumentException("Unreachable code.");
  }

  /**
   * Keeps the color's RGB and sets its alpha from the opacity stops: the first opacity at or
   * before the first stop, the last opacity at or beyond the last stop, and a linear blend of the
   * two surrounding opacities otherwise. Example: stops {0, 1}, opacities {1, 0}, position 0.75
   * give opacity 0.25 and alpha (int)(0.25 × 255) = 63.
   */
  public final int interpolateOpacity(float startKeyframe, int color, float[] opacityStops, float[] opacity) {
    if (opacity.length < 2 || startKeyframe <= opacityStops[0]) {
      return Color.argb((int) (opacity[0] * 255), Color.red(color), Color.green(color), Color.blue(color));
    }
    for (int i = 1; i < opacityStops.length; i++) {
      float position = opacityStops[i];
      if (position < startKeyframe && i != opacityStops.length - 1) {
        continue;
      }
      float opacityValue;
      if (position <= startKeyframe) {
        opacityValue = opacity[i];
      } else {
        float prevPosition = opacityStops[i - 1];
        float prevOpacity = opacity[i - 1];
        float endOpacity = opacity[i];

        float progress = (startKeyframe - prevPosition) / (position - prevPosition);
        opacityValue = GeometryUtils.lerpFloat(prevOpacity, endOpacity, progress);
      }
      return Color.argb((int) (opacityValue * 255f), Color.red(color), Color.green(color), Color.blue(color));
    }
    throw new IllegalArgumentException("Unreachable code.");
  }

  @Override
  public ValueBuffer parseValue(JsonReader reader, float scale) throws IOException {
    List<Float> serializedColorStops = new ArrayList<>();
    // The numbers are accepted either wrapped in their own JSON array or as the remaining values
    // of an array the reader is already inside; doubles are read until hasNext is false.
    boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
    if (isArray) {
      reader.beginArray();
    }
    while (reader.hasNext()) {
      serializedColorStops.add((float) reader.nextDouble());
    }
    // A four-value list starting with 1 is expanded into two color stops.
    if (serializedColorStops.size() == 4 && serializedColorStops.get(0) == 1f) {
      // Example: [1, r, g, b] becomes [0, r, g, b, 1, r, g, b], one solid color from position 0 to
      // 1.
      serializedColorStops.set(0, 0f);
      serializedColorStops.add(1f);
      serializedColorStops.add(serializedColorStops.get(1));
      serializedColorStops.add(serializedColorStops.get(2));
      serializedColorStops.add(serializedColorStops.get(3));
      colorStopCount = 2;
    }
    if (isArray) {
      reader.endArray();
    }
    if (colorStopCount == -1) {
      // Example: 16 values with -1 give 16 / 4 = 4 color stops and leave no opacity values.
      colorStopCount = serializedColorStops.size() / 4;
    }

    float[] positions = new float[colorStopCount];
    int[] colors = new int[colorStopCount];
    // r and g carry over between loop steps; a color is written only on the fourth value of each
    // stop.
    int r = 0;
    int g = 0;
    int b = 0;
    for (int i = 0; i < colorStopCount * 4; i++) {
      int colorIndex = i / 4;
      double value = serializedColorStops.get(i);
      switch (i % 4) {
        case 0:
          // A position that does not exceed the previous one is moved 0.01 past its own value, so
          // two stops at 0.5 become 0.5 and 0.51.
          if (colorIndex > 0 && positions[colorIndex - 1] >= (float) value) {
            positions[colorIndex] = (float) value + 0.01f;
          } else {
            positions[colorIndex] = (float) value;
          }
          break;
        case 1:
          // Channels are truncated, e.g. 0.5 × 255 = 127.5 becomes 127. Colors start fully opaque;
          // applyOpacityStops replaces the alpha when opacity values follow.
          r = (int) (value * 255);
          break;
        case 2:
          g = (int) (value * 255);
          break;
        case 3:
          b = (int) (value * 255);
          colors[colorIndex] = Color.argb(255, r, g, b);
          break;
      }
    }
    return applyOpacityStops(new ValueBuffer(positions, colors), serializedColorStops);
  }
}
