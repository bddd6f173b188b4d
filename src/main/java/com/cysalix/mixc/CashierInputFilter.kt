/*
 * Input filter for a cash amount field. Each edit is checked both as typed characters and as the
 * full text it would produce. Returning "" drops the typed text, returning
 * dest.subSequence(dstart, dend) keeps the text it would have replaced, and returning sourceText
 * accepts it.
 */
package com.cysalix.mixc

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.util.Log

import java.util.regex.Pattern

//收银输入过滤
class CashierInputFilter(private val maxCount: Int = 20000) : InputFilter {

    companion object {
        const val DECIMAL_PLACES = 2

        const val ZERO = "0"

        const val DECIMAL_POINT = "."
    }

    private val inputPattern = Pattern.compile("([0-9]|\\.)*")

    /**
     * The full text must be 0 or 1 to 5 digits not starting with 0, optionally followed by a point
     * and up to DECIMAL_PLACES digits: "12.5" passes, while "012" and "1.234" fail.
     */
    private val resultPattern =
        Pattern.compile("^(([1-9]{1}\\d{0,4})|(0{1}))(\\.\\d{0,$DECIMAL_PLACES})?$")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence {
        val sourceText = source.toString()
        val destText = dest.toString()

        // This is the whole source put in place of dest's dstart..dend range, the text the field
        // would show if the edit were accepted.
        val resultString = dest.replaceRange(dstart, dend, source)

        // An empty source is a deletion; returning "" lets it through, and it skips the checks
        // below.
        if (TextUtils.isEmpty(sourceText)) return ""

        if (!inputPattern.matcher(source).matches()) {
            Log.d("CashierInputFilter", "$resultString not matches source")
            return ""
        }

        if (!resultPattern.matcher(resultString).matches()) {
            Log.d(
                "CashierInputFilter",
                "$resultString not matches result"
            )
            return ""
        }

        // Once the text has a point, a second point is dropped.
        if (destText.contains(DECIMAL_POINT)) {

            if (DECIMAL_POINT == source.toString()) {
                return ""
            }

            // 小数位数超出限制时保持原内容
            val idx = destText.indexOf(DECIMAL_POINT)
            // For example, with dest "1.23" the point is at idx 1; typing at the end gives dend 4,
            // and 4 - 1 = 3 > 2, so the typed digit is dropped.
            if ((dend - idx) > DECIMAL_PLACES) {
                return dest.subSequence(dstart, dend)
            }
        } else {

            // A point typed into an empty field is dropped, because an integer part is required.
            if (DECIMAL_POINT == source.toString() && TextUtils.isEmpty(destText)) {
                return ""
            }

            // With the field holding just "0", only a point may follow, so "05" cannot form.
            if (DECIMAL_POINT != source.toString() && ZERO == destText) {
                return ""
            }
        }
        // 超过最大值时保持原内容
        val result = resultString.toString()
        // The check uses the text as it would read after the edit. With maxCount 20000, "2000"+"1" gives
        // 20001, which is refused.
        if (result.toDouble() > maxCount) return dest.subSequence(dstart, dend)
        // All checks passed, so the typed text is kept unchanged.
        return sourceText
    }
}
