/*
 * Reads a point value from a JSON object in which the entry k holds keyframes and the entries x
 * and y hold separate components. parseSplitPath walks the object's entries, sending k to
 * parseMultiDimensionalKeyframes and x or y to pc.e. A string value for x or y is treated as an
 * expression and triggers a message to the composition. If k was present, its result is returned
 * and x and y are ignored. Otherwise the two components, either of which may be null, are combined
 * in an ic.
 */
package com.cysalix.mixc;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Parses a point value given either as keyframes ("k") or as separate "x" and "y" values.
 */
public class SplitPathParser {
    public static final JsonReader.a KEYS = JsonReader.a.a("k", "x", "y");

    public static dc parseMultiDimensionalKeyframes(JsonReader reader, k14 composition) throws IOException {
        ArrayList keyframes = new ArrayList();
        // An array token means a list of keyframes, each read by ff5.a and then passed to to3.b.
        // Any other token is read as one value and wrapped in a single qo3.
        if (reader.A() == JsonReader.Token.BEGIN_ARRAY) {
            reader.b();
            while (reader.f()) {
                keyframes.add(ff5.a(reader, composition));
            }
            reader.d();
            to3.b(keyframes);
        } else {
            keyframes.add(new qo3(jl3.e(reader, by7.e())));
        }
        return new dc(keyframes);
    }

    public static oc<PointF, PointF> parseSplitPath(JsonReader reader, k14 composition) throws IOException {
        ac xValue = null;
        ac yValue = null;
        dc pathValue = null;
        boolean hasExpression = false;
        reader.c();
        while (reader.A() != JsonReader.Token.END_OBJECT) {
            int nameIndex = reader.G(KEYS);
            // Indices follow the order of KEYS: 0 for k, 1 for x, 2 for y.
            if (nameIndex != 0) {
                if (nameIndex == 1) {
                    // A string here is not parsed as a component; it only sets hasExpression, so x
                    // stays null.
                    if (reader.A() == JsonReader.Token.STRING) {
                        reader.I();
                        hasExpression = true;
                    } else {
                        xValue = pc.e(reader, composition);
                    }
                } else if (nameIndex != 2) {
                    reader.H();
                    reader.I();
                } else if (reader.A() == JsonReader.Token.STRING) {
                    reader.I();
                    hasExpression = true;
                } else {
                    yValue = pc.e(reader, composition);
                }
            } else {
                pathValue = parseMultiDimensionalKeyframes(reader, composition);
            }
        }
        reader.e();
        if (hasExpression) {
            // Expressions are not evaluated; the message goes to the composition and a value is
            // still returned.
            composition.a("Lottie doesn't support expressions.");
        }
        // k takes precedence wherever it appears in the object, even if x or y were also read.
        if (pathValue != null) {
            return pathValue;
        }
        return new ic(xValue, yValue);
    }
}
