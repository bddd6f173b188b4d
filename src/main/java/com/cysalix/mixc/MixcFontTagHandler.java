/*
 * Styles text inside mixcfont tags when Html parses markup with this handler. An opening tag
 * records where its text starts. The closing tag applies a size span and a color span from that
 * start to the current end. Size and color come from the tag's attributes, which are read by
 * reflection from the XMLReader's internal fields. There is one start offset per handler, so a
 * nested mixcfont tag overwrites the outer tag's start.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.xml.sax.XMLReader;

public class MixcFontTagHandler implements Html.TagHandler {
    public int startOffset = 0;
    public int endOffset = 0;
    public Context context;

    public final HashMap<String, String> attributes = new HashMap();

    public MixcFontTagHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Attributes are read for every tag, not only mixcfont tags, and they accumulate in the
        // map until a closing mixcfont tag clears it.
        parseAttributes(xmlReader);

        if (tag.equalsIgnoreCase("mixcfont")) {
            if (opening) {
                markStart(tag, output, xmlReader);
            } else {
                applySpan(tag, output, xmlReader);
            }
        }
    }

    public void applySpan(String tag, Editable output, XMLReader xmlReader) {
        endOffset = output.length();

        String color = attributes.get("color");
        String size = attributes.get("size");

        if (!TextUtils.isEmpty(size)) {
            // The size is the number before "px", tripled plus 7, in dp. For example, "5px" gives
            // 5 × 3 + 7 = 22 dp. Without a size the span uses 16 dp. Without a color it uses the
            // text content color resource.
            int s = Integer.parseInt(size.split("px")[0]) * 3 + 7;
            output.setSpan(new AbsoluteSizeSpan(ScreenUtils.dp2px(context, s)), startOffset, endOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            output.setSpan(new AbsoluteSizeSpan(ScreenUtils.dp2px(context, 16.0F)), startOffset, endOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(color)) {
            output.setSpan(new ForegroundColorSpan(Color.parseColor(color)), startOffset, endOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            output.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(context, com.melretec.basecommonlib.R.color.text_content_color)), startOffset, endOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Cleared after each styled range, so one tag's attributes do not carry over into the
        // next.
        attributes.clear();
    }

    public void markStart(String tag, Editable output, XMLReader xmlReader) {
        startOffset = output.length();
    }

    public final void parseAttributes(final XMLReader xmlReader) {
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");

            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(atts);

            for (int i = 0; i < len; i++) {
                // Each attribute takes five slots in the data array, and the code uses slot 1 as
                // the key and slot 4 as the value. Any reflection failure is swallowed and leaves
                // the map unchanged.
                attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
            }

        } catch (Exception e) {
        }
    }
}
