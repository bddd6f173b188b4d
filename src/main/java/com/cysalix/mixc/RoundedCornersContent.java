/*
 * Rounds the sharp corners of a shape path using a radius that is animated per frame. modifyPath
 * walks the input curves. At each vertex whose adjoining control points coincide with the vertex,
 * it pulls both edges back from it and inserts a cubic arc, and other vertices are copied as they
 * are. buildCachedPath sizes the output with the same test and reuses one ShapePath while that
 * size holds, so each result is overwritten by the next call. The constructor registers the
 * animation with the layer and redraws the drawable when the radius changes.
 */
package com.cysalix.mixc;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class RoundedCornersContent implements PathContent, BaseKeyframeAnimation2.AnimationListener {

  /**
   * The fraction of the way from each rounded point toward the vertex at which the arc's control
   * points sit. For a right angle with equal legs, this approximates a circular quarter arc.
   */
  public static final float KAPPA = 0.5519f;

  public final String name;
  public final LottieDrawable lottieDrawable;
  public final BaseKeyframeAnimation2<Float, Float> roundedCornerAnimation;

  /**
   * Null until the first buildCachedPath call, then reused while the output curve count stays the
   * same.
   */
  @Nullable
  public ShapePath cachedPath;

  public RoundedCornersContent(
      LottieDrawable lottieDrawable,
      BaseLayer layer,
      RoundedCornersModel roundedCorners) {
    this.lottieDrawable = lottieDrawable;
    name = roundedCorners.getName();
    roundedCornerAnimation = roundedCorners.getCornerRadius().getAnimation();
    // 确保属性动画每帧都会触发本Content的onValueChanged()方法
    layer.addAnimation(roundedCornerAnimation);
    roundedCornerAnimation.addUpdateListener(this);
  }

  @Override
  public void onValueChanged() {
    lottieDrawable.invalidateSelf();
  }

  @Override
  public void setContents(List<TreeNode> contentsBefore, List<TreeNode> contentsAfter) {
    // Do nothing
  }

  public BaseKeyframeAnimation2<Float, Float> getRoundedCornerAnimation() {
    return roundedCornerAnimation;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public ShapePath modifyPath(ShapePath inputShapeModifier) {
    final List<CubicBezierPoints> shapePoints = inputShapeModifier.getCurves();

    if (shapePoints.size() <= 2) {
      // Cornered shapes cannot have corners rounded with only 2 points.
      return inputShapeModifier;
    }

    float radius = roundedCornerAnimation.getValue();
    if (radius == 0) {
      return inputShapeModifier;
    }

    final ShapePath newShapePathAfterRound = buildCachedPath(inputShapeModifier);
    newShapePathAfterRound.setInitialPoint(
        inputShapeModifier.getInitialPoint().x,
        inputShapeModifier.getInitialPoint().y);

    // 路径起点，需要根据第一个转角来设置
    List<CubicBezierPoints> newRoundedPaths = newShapePathAfterRound.getCurves();
    boolean shapeClosed = inputShapeModifier.isClosed();
    // Index into the output curves. It moves by two for each rounded corner and by one otherwise,
    // which matches the count from buildCachedPath.
    int pathsOffset = 0;

    for (int i = 0; i < shapePoints.size(); i++) {
      CubicBezierPoints cbBezier = shapePoints.get(i);
      CubicBezierPoints previousCbBezier =
          shapePoints.get(floorMod(i - 1, shapePoints.size()));
      CubicBezierPoints previousPreviousBezier =
          shapePoints.get(floorMod(i - 2, shapePoints.size()));

      // For curve i, the corner is its start vertex: the end of curve i-1, or the initial point
      // for the first curve of an open shape.
      PointF previousOutForAngle =
          (i == 0 && !shapeClosed) ? inputShapeModifier.getInitialPoint() : previousCbBezier.getEndPoint();
      PointF previousOut =
          (i == 0 && !shapeClosed) ? previousOutForAngle : previousCbBezier.getControlPoint2();
      PointF cp1 = cbBezier.getControlPoint1();
      PointF point = previousPreviousBezier.getEndPoint();
      PointF currentPoint = cbBezier.getEndPoint();
      boolean isExtremeOfAnUnclosedShape =
          !inputShapeModifier.isClosed() && (i == 0 || i == shapePoints.size() - 1);

      // A corner is rounded only when the incoming cp2 and the outgoing cp1 both sit on the
      // vertex, and only if it is not the first or last curve of an open shape.
      if (previousOut.equals(previousOutForAngle) && cp1.equals(previousOutForAngle) && !isExtremeOfAnUnclosedShape) {

        float previousPointDx = previousOutForAngle.x - point.x;
        float previousPointDy = previousOutForAngle.y - point.y;

        float currentPointDx = currentPoint.x - previousOutForAngle.x;
        float currentPointDy = currentPoint.y - previousOutForAngle.y;

        float previousPointLength =
            (float) Math.hypot(previousPointDx, previousPointDy);
        float currentPointLength = (float) Math.hypot(currentPointDx, currentPointDy);

        float minimumRoundedness = 0.5f;
        // The 0.5 cap keeps each rounded point at or before the edge midpoint, so corners at both
        // ends of a short edge cannot cross. Example: a vertex at (0,0), the previous vertex at
        // (10,0), the next at (0,20) and radius 4 give ratios 0.4 and 0.2, so the rounded points
        // are (4,0) and (0,4).
        float cornerRoundednessRatioPrev =
            Math.min(radius / previousPointLength, minimumRoundedness);
        float cornerRoundednessRatioCurr =
            Math.min(radius / currentPointLength, minimumRoundedness);

        float roundedPreviousPointX =
            previousOutForAngle.x + (point.x - previousOutForAngle.x) * cornerRoundednessRatioPrev;
        float roundedPreviousPointY =
            previousOutForAngle.y + (point.y - previousOutForAngle.y) * cornerRoundednessRatioPrev;
        float roundedCurrentPointX =
            previousOutForAngle.x
                + (currentPoint.x - previousOutForAngle.x) * cornerRoundednessRatioCurr;
        float roundedCurrentPointY =
            previousOutForAngle.y
                + (currentPoint.y - previousOutForAngle.y) * cornerRoundednessRatioCurr;

        // 因为这里左边形是以控制点形式存在的，所以这里要获取曲线控制点而不是原始角
        float prevControlX =
            roundedPreviousPointX - (roundedPreviousPointX - previousOutForAngle.x) * KAPPA;
        float prevControlY =
            roundedPreviousPointY - (roundedPreviousPointY - previousOutForAngle.y) * KAPPA;
        // Continuing the example, (4,0) moves 0.5519 of the way toward (0,0), which gives a
        // control point of (1.7924,0). Likewise (0,4) gives (0,1.7924).
        float currControlX =
            roundedCurrentPointX - (roundedCurrentPointX - previousOutForAngle.x) * KAPPA;
        float currControlY =
            roundedCurrentPointY - (roundedCurrentPointY - previousOutForAngle.y) * KAPPA;

        // The output curve before this slot now ends at the rounded point on the incoming edge,
        // with cp2 on that point so the edge stays straight. At i == 0 the index wraps to the last
        // output curve.
        CubicBezierPoints prevCubicCurve =
            newRoundedPaths.get(floorMod(pathsOffset - 1, newRoundedPaths.size()));
        CubicBezierPoints currCubicCurve = newRoundedPaths.get(pathsOffset);
        prevCubicCurve.setControlPoint2(roundedPreviousPointX, roundedPreviousPointY);
        prevCubicCurve.setEndPoint(roundedPreviousPointX, roundedPreviousPointY);
        if (i == 0) {
          // 设置新的path起点
          newShapePathAfterRound.setInitialPoint(roundedPreviousPointX, roundedPreviousPointY);
        }
        // This slot becomes the arc. It starts with prevControl, then gets currControl and ends at
        // the rounded point on the outgoing edge.
        currCubicCurve.setControlPoint1(prevControlX, prevControlY);

        ++pathsOffset;

        CubicBezierPoints nextCubicCurve = newRoundedPaths.get(pathsOffset);
        currCubicCurve.setControlPoint2(currControlX, currControlY);
        currCubicCurve.setEndPoint(roundedCurrentPointX, roundedCurrentPointY);
        // The following slot starts straight from the arc's end. Its cp2 and end are written while
        // handling the next corner.
        nextCubicCurve.setControlPoint1(roundedCurrentPointX, roundedCurrentPointY);

        ++pathsOffset; // 完成了两组控制点的填充，需要偏移处理
      } else {
        CubicBezierPoints prevCubicCurve =
            newRoundedPaths.get(floorMod(pathsOffset - 1, newRoundedPaths.size()));
        CubicBezierPoints currCubicCurve = newRoundedPaths.get(pathsOffset);
        prevCubicCurve.setControlPoint2(
            previousCbBezier.getControlPoint2().x, previousCbBezier.getControlPoint2().y);
        prevCubicCurve.setEndPoint(
            previousCbBezier.getEndPoint().x, previousCbBezier.getEndPoint().y);
        currCubicCurve.setControlPoint1(
            cbBezier.getControlPoint1().x, cbBezier.getControlPoint1().y);
        ++pathsOffset; // 还是仅处理一组控制点，与上面的判断不一致
      }
    }

    return newShapePathAfterRound;
  }

  @NonNull
  public final ShapePath buildCachedPath(ShapePath inputPath) {
    final List<CubicBezierPoints> pathPoints = inputPath.getCurves();
    boolean shapeClosed = inputPath.isClosed();
    int count = 0; // 需要处理的路径点个数，统计后会一一生成
    // Uses the same corner test as modifyPath, and the two must stay identical or modifyPath's
    // indices will not match the cached curves. Example: a closed rectangle of four curves whose
    // control points sit on their vertices counts 8.
    for (int i = pathPoints.size() - 1; i >= 0; i--) {
      CubicBezierPoints cbBezier = pathPoints.get(i);
      CubicBezierPoints previousCbBezier = pathPoints.get(floorMod(i - 1, pathPoints.size()));

      PointF previousOutForAngle =
          (i == 0 && !shapeClosed) ? inputPath.getInitialPoint() : previousCbBezier.getEndPoint();
      PointF previousOut =
          (i == 0 && !shapeClosed) ? previousOutForAngle : previousCbBezier.getControlPoint2();

      PointF cp1 = cbBezier.getControlPoint1();

      boolean isExtremeOfAnUnclosedShape =
          !inputPath.isClosed() && (i == 0 || i == pathPoints.size() - 1);

      if (previousOut.equals(previousOutForAngle) && cp1.equals(previousOutForAngle) && !isExtremeOfAnUnclosedShape) {
        // 遍历到的点是需要处理的点
        count += 2;
      } else {
        ++count; // 不需要处理的角，就原样复制了
      }
    }

    // A different count means the corner layout has changed, so a new path of blank curves is
    // built. Otherwise modifyPath overwrites the old curves.
    if (cachedPath == null || cachedPath.getCurves().size() != count) {
      // 完全无效的路径点个数，就重新就创建一个新路径
      List<CubicBezierPoints> contentShapePathOffset = new ArrayList<>(count);
      for (int i = 0; i < count; i++) {
        contentShapePathOffset.add(new CubicBezierPoints());
      }
      cachedPath = new ShapePath(new PointF(0, 0), false, contentShapePathOffset);
    }

    cachedPath.setClosed(shapeClosed);
    return cachedPath;
  }

  /**
   * The result takes the sign of y, so negative indices wrap around: floorMod(-1, 4) is 3 and
   * floorMod(-2, 4) is 2. A y of 0 throws ArithmeticException.
   */
  public static int floorMod(int x, int y) {
    return x - y * floorDiv(x, y);
  }

  /**
   * Java division truncates toward zero, so when the signs differ and there is a remainder, this
   * steps down by one. Example: -1 / 4 is 0, which then becomes -1.
   */
  public static int floorDiv(int x, int y) {
    int r = x / y;
    // if the signs are different and modulo not zero, round down
    if ((x ^ y) < 0 && (r * y != x)) {
      r--;
    }
    return r;
  }
}
