package com.cysalix.mixc

import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 对给定[content]内容中与[matchContent]匹配的所有片段进行范围调整
 *
 * @param context  上下文
 * @param content  具体内容
 * @param matchContent  需要修改的内容
 * @param color    颜色
 * @param size     字号规格
 */
fun Spannable.highlightSizedMatches(context: Context, content: String, matchContent: String, @ColorInt color: Int, size: Int) {
    // Quoting makes matchContent literal, so regex characters in it match as plain text.
    val p: Pattern = Pattern.compile(Pattern.quote(matchContent))
    val m: Matcher = p.matcher(content)
    while (m.find()) {
        val start: Int = m.start()
        if (start < 0) continue
        // For a literal pattern this equals m.end(). Offsets index content, so content must be
        // this Spannable's text.
        val end: Int = start + matchContent.length
        // size is in dp and is converted to px.
        setSpan(AbsoluteSizeSpan(AndroidUtil.dpToPx(context, size)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
}

/**
 * 对给定[content]内容中与[matchContent]匹配的所有片段变更颜色
 *
 * @param content  具体内容
 * @param matchContent  需要修改的内容
 * @param color    颜色
 */
fun Spannable.highlightColorMatches(content: String, matchContent: String, @ColorInt color: Int) {
    val p: Pattern = Pattern.compile(Pattern.quote(matchContent))
    // Colours every whole line that contains a match, not just the matched part. lines() splits on
    // \n, \r\n and \r.
    var from = 0
    content.lines().map { item ->
        val m: Matcher = p.matcher(item)
        // The offset is where that line's text next appears in content, after the previous line.
        val start = content.indexOf(item, from)
        val end: Int = start + item.length
        from = end
        if (m.find()) {
            setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }
}
