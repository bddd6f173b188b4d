/*
 * Reads one shape from animation JSON into a ShapePath made of cubic Bézier segments. parseValue
 * collects the closed flag and three point lists (vertices, in-tangent and out-tangent offsets),
 * scaled through JsonPointParser. It then joins each pair of neighbouring vertices with one
 * segment.
 */
package com.cysalix.mixc;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeDataParser implements KeyframeValueParser<ShapePath> {
  /**
   * One shared instance is enough because the parser keeps no per-call state.
   */
  public static final ShapeDataParser INSTANCE = new ShapeDataParser();

  public static final JsonReader.a NAMES = JsonReader.a.a("c", "v", "i", "o");

  @Override
  public ShapePath parseValue(JsonReader reader, float scale) throws IOException {
    if (reader.A() == JsonReader.Token.BEGIN_ARRAY) {
      // The shape data may be wrapped in an array.
      reader.b();
    }

    reader.c();
    List<PointF> pointsArray = null;
    List<PointF> inTangents = null;
    List<PointF> outTangents = null;
    boolean closed = false;
    while (reader.f()) {
      // The case numbers match the positions of "c", "v", "i" and "o" in NAMES, so reordering
      // either one changes which key fills which value.
      switch (reader.G(NAMES)) {
        case 0:
          closed = reader.k();
          break;
        case 1:
          pointsArray = JsonPointParser.parsePoints(reader, scale);
          break;
        case 2:
          inTangents = JsonPointParser.parsePoints(reader, scale);
          break;
        case 3:
          outTangents = JsonPointParser.parsePoints(reader, scale);
          break;
        default:
          reader.H();
          reader.I();
      }
    }
    reader.e();

    if (reader.A() == JsonReader.Token.END_ARRAY) {
      reader.d();
    }

    // The vertex list and both tangent lists are required; "c" is optional, and when it is absent
    // the shape stays open.
    if (pointsArray == null || inTangents == null || outTangents == null) {
      throw new IllegalArgumentException("Shape data was missing information.");
    }

    // With no vertices, the result starts at (0, 0), is open and has no segments, whatever "c"
    // said.
    if (pointsArray.isEmpty()) {
      return new ShapePath(new PointF(), false, Collections.<CubicBezierPoints>emptyList());
    }

    int length = pointsArray.size();
    PointF vertex = pointsArray.get(0);
    List<CubicBezierPoints> points = new ArrayList<>(length);
    // Segment i ends at vertex i; its first control point comes from vertex i-1 and its out
    // tangent, and its second from vertex i and its in tangent. Both tangent lists must be at
    // least as long as the vertex list.
    for (int i = 1; i < length; i++) {
      PointF point = pointsArray.get(i);

      int vStart = i - 1;
      PointF previousPoint = pointsArray.get(vStart);

      PointF outTangentOffset = outTangents.get(vStart);
      PointF inTangentOffset = inTangents.get(i);
      PointF shapeCp1 = GeometryUtils.add(previousPoint, outTangentOffset);
      PointF shapeCp2 = GeometryUtils.add(point, inTangentOffset);

      points.add(new CubicBezierPoints(shapeCp1, shapeCp2, point));
    }

    // Closing adds one segment from the last vertex back to the first, so three vertices give two
    // segments when open and three when closed.
    if (closed) {
      PointF point = pointsArray.get(0);
      int vStart = length - 1;
      PointF previousPoint = pointsArray.get(vStart);

      PointF outTangentOffset = outTangents.get(vStart);
      PointF inTangentOffset = inTangents.get(0);
      PointF shapeCp1 = GeometryUtils.add(previousPoint, outTangentOffset);
      PointF shapeCp2 = GeometryUtils.add(point, inTangentOffset);

      points.add(new CubicBezierPoints(shapeCp1, shapeCp2, point));
    }

    return new ShapePath(vertex, closed, points);
  }
}
