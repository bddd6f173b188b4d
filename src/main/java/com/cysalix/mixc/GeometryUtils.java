/*
 * Static helpers for interpolation, clamping, floored division and modulo, point addition,
 * key-path matching and turning a shape outline into a Path. Only buildPath keeps state, and it
 * keeps it in the shared static tempPoint.
 */
package com.cysalix.mixc;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.FloatRange;

import java.util.List;

/**
 * Class containing various vector/path helper functions.
 */
public class GeometryUtils {
  /**
   * Holds the previous vertex while buildPath runs; every caller shares this one instance.
   */
  public static final PointF tempPoint = new PointF();

  public static double lerpDouble(
      double startValue, double endValue, @FloatRange(from = 0, to = 1) double progress) {
    return startValue + progress * (endValue - startValue);
  }

  public static float lerpFloat(
      float startValue, float endValue, @FloatRange(from = 0, to = 1) float progress) {
    return startValue + progress * (endValue - startValue);
  }

  public static int lerpInt(
      int startValue, int endValue, @FloatRange(from = 0, to = 1) float progress) {
    // The float product is cast, which truncates toward zero: lerpInt(0, -10, 0.55f) gives -5.
    return (int) (startValue + progress * (endValue - startValue));
  }

  public static float clampFloat(float inVal, float minVal, float maxVal) {
    // When minVal exceeds maxVal, minVal is returned; the same holds for the other two clamps.
    return Math.max(minVal, Math.min(maxVal, inVal));
  }

  public static int clampInt(int inVal, int minVal, int maxVal) {
    return Math.max(minVal, Math.min(maxVal, inVal));
  }

  public static double clampDouble(double inVal, double minVal, double maxVal) {
    return Math.max(minVal, Math.min(maxVal, inVal));
  }

  /**
   * Returns true if min <= value <= max;
   */
  public static boolean inRange(float value, float min, float max) {
    return value >= min && value <= max;
  }

  public static int floorDiv(int a, int b) {
    int div = a / b;
    boolean sameSign = (a ^ b) >= 0;
    boolean gotRemainder = a % b != 0;
    // Only mixed signs with a remainder step down: floorDiv(-7, 2) truncates to -3 and then
    // returns -4.
    return (sameSign || !gotRemainder) ? div : div - 1;
  }

  public static int floorMod(float a, float b) {
    // Both floats are truncated first, so floorMod(-7.9f, 2.5f) equals floorMod(-7, 2), which is
    // 1.
    return floorMod((int) a, (int) b);
  }
  public static int floorMod(int a, int b) {
    // The result has the sign of b or is zero: floorMod(7, -2) is 7 - (-2)(-4) = -1.
    return a - b * floorDiv(a, b);
  }

  /**
   * Adds src1 and src2
   */
  public static PointF add(PointF src1, PointF src2) {
    return new PointF(src1.x + src2.x, src1.y + src2.y);
  }

  public static void collectMatchingNode(
      ContentPath keyPath,
      int depth,
      List<ContentPath> matchingKeyPaths,
      ContentPath fullyResolvedKeyPath,
      ComposedCallbackType contentGroup) {
    // Adds the name-extended, resolved path only when keyPath matches the group's name at this
    // depth.
    if (keyPath.matches(contentGroup.getName(), depth)) {
      matchingKeyPaths.add(fullyResolvedKeyPath.append(contentGroup.getName()).resolve(contentGroup));
    }
  }

  /** Builds a Path from all the points and cubic beziers in the shape. */
  public static void buildPath(ShapeOutline shape, Path matrix) {
    matrix.reset();
    PointF moveTo = shape.getInitialPoint();
    matrix.moveTo(moveTo.x, moveTo.y);
    tempPoint.set(moveTo.x, moveTo.y);

    for (int i = 0; i < shape.getCurves().size(); i++) {
      CubicBezierPoints curveData = shape.getCurves().get(i);

      PointF controlPoint1 = curveData.getControlPoint1();
      PointF controlPoint2 = curveData.getControlPoint2();
      PointF vertex = curveData.getEndPoint();

      // A cubic whose control points sit on its own start and end is straight, so lineTo draws it.
      if (controlPoint1.equals(tempPoint) && controlPoint2.equals(vertex)) {
        matrix.lineTo(vertex.x, vertex.y);
      } else {
        matrix.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y,
            vertex.x, vertex.y);
      }

      tempPoint.set(vertex.x, vertex.y);
    }
    if (shape.isClosed()) {
      matrix.close();
    }
  }
}
