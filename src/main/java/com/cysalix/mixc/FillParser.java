/*
 * Reads one fill object from JSON into FillData. Keys are matched by their position in NAMES, and
 * unknown keys are skipped. After the object's fields are used up, defaults fill the gaps and the
 * fill rule picks the path fill type. The reader must already be inside the object, because parse
 * never opens or closes it.
 */
package com.cysalix.mixc;

import android.graphics.Path;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.Collections;

public class FillParser
{
    /**
     * The order of these keys fixes the indices that selectName returns in parse: 0 name, 1 color,
     * 2 opacity, 3 fillEnabled, 4 fill rule, 5 hidden.
     */
    public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");

    public static FillData parse(JsonReader reader, AnimationComposition composition) throws IOException
    {
        String name = null;
        AnimatableIntegerValue opacity = null;
        AnimatableColorValue color = null;
        // These defaults apply when a key is absent: fill rule 1 gives WINDING, fillEnabled and
        // hidden start false, and color stays null.
        int fillRule = 1;
        boolean fillEnabled = false;
        boolean hidden = false;
        while(reader.hasNext())
        {
            // A key outside NAMES matches none of the indices 0 to 5, so it falls through to the
            // innermost branch, which skips its name and value.
            int index = reader.selectName(NAMES);
            if(index != 0)
            {
                if(index != 1)
                {
                    if(index != 2)
                    {
                        if(index != 3)
                        {
                            if(index != 4)
                            {
                                if(index != 5)
                                {
                                    reader.skipName();
                                    reader.skipValue();
                                }
                                else
                                {
                                    hidden = reader.nextBoolean();
                                }
                            }
                            else
                            {
                                fillRule = reader.nextInt();
                            }
                        }
                        else
                        {
                            fillEnabled = reader.nextBoolean();
                        }
                    }
                    else
                    {
                        opacity = AnimatableValueParser.parseInteger(reader, composition);
                    }
                }
                else
                {
                    color = AnimatableValueParser.parseColor(reader, composition);
                }
            }
            else
            {
                name = reader.nextString();
            }
        }
        // A missing opacity means fully opaque (100)
        AnimatableIntegerValue opacityValue = opacity;
        if(opacity == null)
        {
            opacityValue = new AnimatableIntegerValue(Collections.singletonList(new Keyframe(Integer.valueOf(100))));
        }
        // Fill rule 1 is non-zero winding, any other value is even-odd
        Path.FillType fillType;
        if(fillRule == 1)
        {
            fillType = Path.FillType.WINDING;
        }
        else
        {
            fillType = Path.FillType.EVEN_ODD;
        }
        // Color is still null here when the JSON had no c key.
        return new FillData(name, fillEnabled, fillType, color, opacityValue, hidden);
    }
}
