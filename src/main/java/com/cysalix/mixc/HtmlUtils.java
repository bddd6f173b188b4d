package com.cysalix.mixc;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits rich-text HTML into text pieces and &lt;img&gt; tags for HtmlTextLayout.
 */
public final class HtmlUtils {

    private static final Pattern IMG_TAG = Pattern.compile("<img\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern ID_ATTR = Pattern.compile("\\bid\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);

    private HtmlUtils() {
    }

    /**
     * The pieces in document order: each &lt;img&gt; tag on its own, the text between them as
     * it is; empty text pieces are left out.
     */
    public static List<String> splitHtml(String html) {
        List<String> pieces = new ArrayList<>();
        if (html == null) {
            return pieces;
        }
        Matcher m = IMG_TAG.matcher(html);
        int start = 0;
        while (m.find()) {
            addText(pieces, html.substring(start, m.start()));
            pieces.add(m.group());
            start = m.end();
        }
        addText(pieces, html.substring(start));
        return pieces;
    }

    private static void addText(List<String> pieces, String text) {
        if (!text.trim().isEmpty()) {
            pieces.add(text);
        }
    }

    public static boolean isImageHtml(String piece) {
        return piece != null && IMG_TAG.matcher(piece.trim()).matches();
    }

    /** The id attribute of an &lt;img&gt; tag, or "" when it has none. */
    public static String extractPictureId(String imgTag) {
        if (imgTag == null) {
            return "";
        }
        Matcher m = ID_ATTR.matcher(imgTag);
        return m.find() ? m.group(1) : "";
    }

    /** The text without surrounding white space; null becomes "". */
    public static String normalizeText(String text) {
        return text == null ? "" : text.trim();
    }
}
