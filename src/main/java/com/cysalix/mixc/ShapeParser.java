/*
 * Turns one shape entry of a Lottie animation into a content factory by dispatching on its
 * two-letter type code to a parser for each shape kind. The key loop ends at the case that stores
 * the type, so the drawable direction is read only when its key comes before that point; otherwise
 * it keeps its default of 2. The chosen parser then goes on with the same reader, and the trailing
 * loop and the final call finish the entry.
 */
package com.cysalix.mixc;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ShapeParser {
    /**
     * The order here, "ty" then "d", matches cases 0 and 1 of the switch below.
     */
    public static final JsonReader.a SHAPE_KEYS = JsonReader.a.a("ty", "d");

    /**
     * Returns null when no type was read, and also for an unknown type, which only logs a warning.
     */
    public static @Nullable2 LottieContentFactory parseShape(JsonReader reader, AnimationComposition composition) throws IOException {
        String type = null;
        // Only the ellipse and polystar parsers receive this direction.
        int drawableDirection = 2;

        reader.c();
        parse:
        while (reader.f()) {
            switch (reader.G(SHAPE_KEYS)) {
                case 0:
                    type = reader.u();
                    // The labelled break leaves the while loop as well as the switch, so any
                    // remaining keys are left for the type-specific parser.
                    break parse;
                case 1:
                    drawableDirection = reader.m();
                    break;
                default:
                    reader.H();
                    reader.I();
            }
        }

        if (type == null) {
            return null;
        }

        LottieContentFactory result = null;
        switch (type) {
            case "gr":
                result = GroupShapeParser.parse(reader, composition);
                break;
            case "st":
                result = StrokeShapeParser.parse(reader, composition);
                break;
            case "gs":
                result = GradientStrokeShapeParser.parse(reader, composition);
                break;
            case "fl":
                result = FillParser.parse(reader, composition);
                break;
            case "gf":
                result = GradientFillShapeParser.parse(reader, composition);
                break;
            case "tr":
                result = TransformParser.parse(reader, composition);
                break;
            case "sh":
                result = PathShapeParser.parse(reader, composition);
                break;
            case "el":
                result = EllipseParser.parse(reader, composition, drawableDirection);
                break;
            case "rc":
                result = RectShapeParser.parse(reader, composition);
                break;
            case "tm":
                result = TrimPathShapeParser.parse(reader, composition);
                break;
            case "sr":
                result = PolystarParser.parse(reader, composition, drawableDirection);
                break;
            case "mm":
                result = MergePathsShapeParser.parse(reader);
                // Merge paths still give a result, but the composition also records a warning.
                composition.addWarning("Animation contains merge paths. Merge paths are only " +
                        "supported on KitKat+ and must be manually enabled by calling " +
                        "enableMergePathsForKitKatAndAbove().");
                break;
            case "rd":
                result = RoundedCornersShapeParser.parse(reader, composition);
                break;
            case "rp":
                result = RepeaterShapeParser.parse(reader, composition);
                break;
            default:
                // An unknown code leaves result null but still reaches the trailing loop, so the
                // entry is finished either way.
                ParseLogger.warning("Unknown shape type " + type);
        }

        while (reader.f()) {
            reader.I();
        }
        reader.e();

        return result;
    }
}
