/*
 * Splits rich text into ordered chunks so each [img]...[/img] tag becomes its own element. The
 * other chunks carry the surrounding text or markup. isImageTag tells the two kinds apart, and
 * getUriFromImageTag strips the brackets from an image chunk.
 */
package com.cysalix.mixc.view.htmlHelper;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParseHtmlUtil {


    private static final String regxpForImgTag = "\\[img\\].[^<>]+\\[/img\\]";
    private static final String regxpForImaTagSrcAttrib = "(src|SRC)=['|\"]?([^\"]+)['|\"]?";
    private static final String regxpImg = "http://[^\\s|'|\"]*";
    public static String s = "口苦图<font size=\"23\" color=\"red\">font23 color=red</font><br />" +
            "<font size=\"23\" color=\"#dd1212\">font23 color=#dd1212</font><br />" +
            "<strong>strong</strong><br /><br /><img src=\"http://images.example/img/toy/7/2.jpg\" /><br>asdfasdfsf<img src=\"http://images.example/img/toy/7/3.jpg\" />";

    public static List<String> parseHtmlString(String htmlText) {
        // The regex body [^<>]+ cannot cross a '<', so putting <br /> after each closing tag keeps
        // one match from spanning two adjacent image tags.
        String s = htmlText.replace("[/img]", "[/img]<br />");
        List<String> list = new ArrayList<>();
        Pattern pattern = Pattern.compile(regxpForImgTag);
        Matcher matcher = pattern.matcher(s);
        while (matcher.find()) {
            String imgTag = matcher.group();
            Log.e("s1", imgTag);
            // String.replace already wraps every copy of a tag, so a repeated tag found again by
            // the matcher is skipped instead of being wrapped twice.
            if (!s.contains("###mixc$$$" + imgTag + "###mixc$$$")) {
                s = s.replace(imgTag, "###mixc$$$" + imgTag + "###mixc$$$");
            }
            Log.e("htmlText", s);
        }
        String[] ss = s.split("###mixc\\u0024\\u0024\\u0024");
        if (ss != null) {
            // Arrays.asList returns a fixed-size list, so callers cannot add to or remove from the
            // result.
            list = Arrays.asList(ss);
        }
        return list;
    }

    public static boolean isImageTag(String text) {
        // A chunk counts as an image only when it is a whole [img]...[/img] tag.
        return (text.startsWith("[img]") && text.endsWith("[/img]"));
    }

    public static String getUriFromImageTag(String text) {
        text = text.replace("[/img]", "");
        return text.replace("[img]", "");
    }
}
