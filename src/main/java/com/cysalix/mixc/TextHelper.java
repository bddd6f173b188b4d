/*
 * Collects Android text helpers: counting code points and symbols, mapping media type strings to
 * int codes, formatting price strings with digit grouping and a ￥ sign, and setting a TextView's
 * size, visibility, breaking and shader. The price path runs buildPriceSpan or
 * formatPriceWithSymbol into formatThousands, which first calls trimTrailingZeros. containsSymbol
 * and trimTrailingZeros are synchronized on the class. applyGradient is the only instance method.
 */
package com.cysalix.mixc;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHelper {

    /**
     * Return codes of getMediaType. TYPE_NONE also covers null and unrecognised strings.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_GIF = 3;//GIF

    /**
     * Character class of ASCII and full-width punctuation; repeated characters such as ~ and & do
     * not change what it matches. symbolPattern is compiled from this value once at class
     * initialisation, so reassigning the string later does not affect containsSymbol.
     */
    public static String symbolRegex = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";

    public static Pattern symbolPattern = Pattern.compile(symbolRegex);

    public static synchronized boolean containsSymbol(String srcStr) {
        // find succeeds if any one character of the input is in the class, so "abc!" gives true
        // and "abc" gives false. A null input throws NullPointerException.
        return symbolPattern.matcher(srcStr).find();
    }

    /**
     * 使用此方法替换TextUtils.getTrimmedLength(editable)，防止Emoji表情导致长度计算不精确
     */
    public static int getEditableLength(Editable editable){
        if(editable != null && !TextUtils.isEmpty(editable.toString())){
            // Counts code points rather than chars, so an emoji stored as a surrogate pair counts
            // as 1, not 2. Unlike getTrimmedLength, surrounding whitespace is counted.
            return editable.toString().codePointCount(0, editable.length());
        }
        return 0;
    }

    /**
     * 使用此方法替换TextUtils.getTrimmedLength(s)，防止Emoji表情导致长度计算不精确。
     */
    public static int getCharLength(CharSequence editable){
        int strLength = 0;
        // Null and empty input both give 0.
        if(!TextUtils.isEmpty(editable)){
            strLength = editable.toString().codePointCount(0, editable.length());
        }
        return strLength;
    }

    public static int getMediaType(String mediaType){
        if(mediaType == null){
            return TYPE_NONE;
        }
        // Matching is case-sensitive, so "image" returns TYPE_NONE.
        switch (mediaType){
            case "IMAGE":
                return TYPE_IMAGE;
            case "VIDEO":
                return TYPE_VIDEO;
            case "GIF":
                return TYPE_GIF;
            default:
                return TYPE_NONE;
        }
    }

    public synchronized static String trimTrailingZeros(String input) {
        if (TextUtils.isEmpty(input)) {
            // Empty or null input yields "0", not an empty string.
            return "0";
        }
        // Trims only when a dot appears after the first character. For example, "12.500" becomes
        // "12.5" and "3.00" becomes "3." and then "3", while "1200" and ".50" are returned
        // unchanged.
        if (input.indexOf(".") > 0) {
            return input.replaceAll("0+?$", "").replaceAll("[.]$", "");
        }
        return input;
    }

    /**
     * 过滤掉含有null的内容
     */
    public static String filterNullText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Rejects text containing null in any of these three casings, even inside a word, so
        // "annulled" returns "". Other casings such as "nULL" pass through.
        if (text.contains("Null") || text.contains("NULL") || text.contains("null")) {
            return "";
        } else {
            return text;
        }
    }

    /**
     * Builds ￥, the integer part and the decimal part with three pixel sizes. For example,
     * "￥1234.50" is stripped, formatted to "1,234.5" in an English locale, and split so that "￥"
     * gets firstTextSize, "1,234" gets sencondTextSize, and ".5" gets thirdTextSize.
     */
    public static SpannableStringBuilder buildPriceSpan(String priceStr, int firstTextSize, int sencondTextSize, int thirdTextSize) {
        SpannableStringBuilder span = new SpannableStringBuilder();
        if (TextUtils.isEmpty(priceStr)) {
            return span;
        }

        if (priceStr.startsWith("￥")) {
            priceStr = priceStr.substring(1);
        }
        priceStr = formatThousands(priceStr);
        // After formatting, the string is split at dots; only the first two pieces are used.
        String[] priceArr = priceStr.split("\\.");
        int current = 0;
        span.append("￥");
        span.setSpan(new AbsoluteSizeSpan(firstTextSize), current, current + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        current = span.length();
        span.append(priceArr[0]);
        span.setSpan(new AbsoluteSizeSpan(sencondTextSize), current, current + priceArr[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        current = span.length();
        if (priceArr.length > 1) {
            span.append(".").append(priceArr[1]);
            // The span covers the dot plus the decimal digits, hence the extra 1 in its length.
            span.setSpan(new AbsoluteSizeSpan(thirdTextSize), current, current + priceArr[1].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * 获取价格文字，key:￥1,111.99
     */
    public static String formatPriceWithSymbol(String priceStr) {
        if (TextUtils.isEmpty(priceStr)) {
            return "";
        }
        if (priceStr.startsWith("￥")) {
            priceStr = priceStr.substring(1);
        }
        // For example, "1111.990" becomes "￥1,111.99" in an English locale; input without a
        // leading ￥ gets one added.
        return "￥" + formatThousands(priceStr);
    }

    public static String formatThousands(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        try {
            // Trailing decimal zeros are dropped before grouping, so "2.50" formats as "2.5".
            String tempContent = trimTrailingZeros(content);
            int index = tempContent.indexOf(".");
            if (tempContent.contains(".")) {
                String subDecimalStr = tempContent.substring(index + 1, tempContent.length());
                String realNumberStr = tempContent.substring(0, index);
                // Only the integer part goes through Long.valueOf and the default-locale
                // NumberFormat; the decimal digits are appended as they are, not rounded.
                content = NumberFormat.getInstance().format(Long.valueOf(realNumberStr)) + "." + subDecimalStr;
            } else {
                content = NumberFormat.getInstance().format(Long.valueOf(tempContent));
            }
        } catch (Exception ex) {

        }

        // On any parse failure content still holds the original, untrimmed input, so "12a.50"
        // comes back unchanged.
        return content;
    }

    /**
     * 计算特殊字符、字母和数字的个数
     */
    public static int countSpecialChars(String string) {
        // Counts each character that is ASCII punctuation in the class, a letter or a digit, plus
        // newline, carriage return and tab. For example, "ab 1!" gives 4, because the space is not
        // counted. The pattern is recompiled on each call.
        String regex = "[_`~!@#$%^&*()+=|{}';:',\\[\\].<>?~!a-zA-Z0-9" +
                "]|\n|\r|\t";
        int count = 0;
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(string);
        while (m.find()) {
            count++;
        }
        return count;
    }

    /**
     * 根据字符串中真实的 code point 个数截取
     * 代码点是一个逻辑实体，就是我们眼睛看到的一个表情、一个文字。
     * 代码单元是编码后的结果，英文编码只用1个字节，而一些emoji表情编码是4（甚至更多）字节，所以这也是导致 str.length() > str.codePointCount(0,str.length())
     */
    public static String truncateByCodePoints(String string, int len){
        if(TextUtils.isEmpty(string)){
            return string;
        }
        // Null, empty and already-short strings are returned as they are.
        if (string.codePointCount(0, string.length()) <= len) {
            return string;
        }
        // offsetByCodePoints turns a code point count into a char index, so a surrogate pair is
        // never split. For example, len 1 on an emoji followed by text gives index 2. A negative
        // len throws IndexOutOfBoundsException.
        int index = string.offsetByCodePoints(0, len);
        return string.substring(0, index);
    }

    public static int countPunctuation(String string) {
        // Same class as countSpecialChars without letters and digits, so "a,b;\n" gives 3. Hyphen,
        // slash and double quote are not counted.
        String regex = "[_`~!@#$%^&*()+=|{}';:',\\[\\].<>?~!]|\n|\r|\t";
        int count = 0;
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(string);
        while (m.find()) {
            count++;
        }
        return count;
    }

    /**
     * 判断TextView的内容是否已被ellipsize(省略号)
     * @return yes return true
     */
    public static boolean isTextEllipsized(TextView textView) {
        if (textView == null) {
            return false;
        }
        Layout layout = textView.getLayout();
        // getLayout is null until the view has been laid out, which reports false.
        if (layout == null) {
            return false;
        }
        int lineCount = textView.getLineCount();
        // Only the last line's ellipsis count is checked.
        int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
        return ellipsisCount > 0;
    }

    /**
     * 根据可用宽度自动缩放文本大小
     * 该方法通过逐步减小字体大小，直到文本能完整显示在指定宽度内
     *
     * @param tv 需要设置文本的TextView
     * @param content 要显示的文本内容
     * @param availableWidth 可用宽度（像素）
     * @param autoSizeMinTextSize 最小文本大小（像素）
     * @param autoSizeMaxTextSize 最大文本大小（像素）
     * @param autoSizeStepGranularity 每次减小的步长（像素）
     */
    public static void autoSizeText(TextView tv, String content, final int availableWidth, int autoSizeMinTextSize, int autoSizeMaxTextSize, int autoSizeStepGranularity) {
        if(tv == null || content == null){
            return;
        }

        // Padding is subtracted first, so the text must fit the content width. A non-positive
        // result returns without setting the text at all.
        int currentAvailableWidth = availableWidth - tv.getPaddingLeft() - tv.getPaddingRight();
        if(currentAvailableWidth <= 0){
            return;
        }

        int textSize = autoSizeMaxTextSize;
        // 使用文本画笔测量文本宽度
        TextPaint textPaint = new TextPaint(tv.getPaint());
        textPaint.setTextSize(textSize);

        // 逐步减小字体大小直到文本适合可用宽度
        while (textPaint.measureText(content) > currentAvailableWidth && textSize > autoSizeMinTextSize) {
            textSize -= autoSizeStepGranularity;
            if(textSize < autoSizeMinTextSize){
                textSize = autoSizeMinTextSize;
                break;
            }
            // 更新文本画笔的字体大小
            textPaint.setTextSize(textSize);
        }

        // Sizes are in pixels, matching the paint measurement.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setText(content);
    }

    public static void setBreakStrategySimple(TextView tv){
        try {
            // setBreakStrategy exists only from API 23, so older versions are left unchanged. Any
            // exception is printed and ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tv.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void setTextOrHide(TextView tv, String content){
        if(tv == null){
            return;
        }
        // Unlike setTextOrHideEmpty, hiding leaves the previous text in the view.
        if(TextUtils.isEmpty(content)){
            tv.setVisibility(View.GONE);
        }else{
            tv.setVisibility(View.VISIBLE);
            tv.setText(content);
        }
    }

    public static void setTextOrHideEmpty(TextView textView, String text) {
        if (textView == null) {
            return;
        }

        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
            // Clears the text as well, so nothing from an earlier call remains if other code makes
            // the view visible again.
            textView.setText("");
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }


    /**
     * 设置自动调整文本大小
     * @param tv 需要设置自动调整文本大小的TextView
     * @param autoSizeMinTextSizedp 自动调整文本大小的最小值(dp)
     * @param autoSizeMaxTextSizedp 自动调整文本大小的最大值(dp)
     * @param autoSizeStepGranularitydp 自动调整文本大小的步进粒度(dp)
     */
    public static void setAutoSizeUniform(TextView tv, int autoSizeMinTextSizedp, int autoSizeMaxTextSizedp, int autoSizeStepGranularitydp) {
        if(tv == null){
            return;
        }

        try {
            // Values are given in dp. If the compat call throws, for example with
            // IllegalArgumentException for a non-positive step or a minimum not below the maximum,
            // the view falls back to a fixed size at the maximum.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv, autoSizeMinTextSizedp, autoSizeMaxTextSizedp, autoSizeStepGranularitydp, TypedValue.COMPLEX_UNIT_DIP);
        }catch (Exception e){
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, autoSizeMaxTextSizedp);
        }
    }

    /**
     * Draws a vertical gradient from y 0 down to one text size in pixels. startPercentage and
     * endPercentage are positions from 0 to 1, and CLAMP repeats the edge colors beyond them. The
     * shader stays on the view's paint until it is replaced.
     */
    public void applyGradient(TextView textView, int startColor, int endColor, float startPercentage, float endPercentage) {
        // Create a LinearGradient from the start color to the end color
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, textView.getPaint().getTextSize(),
                new int[]{startColor, endColor},
                new float[]{startPercentage, endPercentage},
                Shader.TileMode.CLAMP);

        // Apply the gradient to the TextView
        textView.getPaint().setShader(linearGradient);
    }

    /**
     * Lets long values break anywhere instead of only between words.
     */
    public static void setWordBreakStrategy(android.widget.TextView textView) {
        // Both calls need API 23. Hyphenation is also turned off, so long values break without
        // inserted hyphens.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            textView.setBreakStrategy(android.text.Layout.BREAK_STRATEGY_SIMPLE);
            textView.setHyphenationFrequency(android.text.Layout.HYPHENATION_FREQUENCY_NONE);
        }
    }
}
