/*
 * Shows a string with the first case-insensitive match of a keyword drawn in a color taken from
 * resources. If the keyword is not found, the plain string is shown instead. If either argument is
 * null or empty, the current text is left as it is.
 */
package com.veltara.mapkit.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import com.veltara.mapkit.R;

public class SpannaleTextView extends androidx.appcompat.widget.AppCompatTextView {

	public SpannaleTextView(Context context) {
		this(context, null);
	}

	public SpannaleTextView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SpannaleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 *
	 * @param keyWord 关键词
	 * @param str 文字
	 */
	public void highlight(String keyWord, String str) {
		if(TextUtils.isEmpty(keyWord) || TextUtils.isEmpty(str))
			return;
		String keyWordMaxLength = keyWord.toLowerCase();
		String strMaxLength = str.toLowerCase();
		if(strMaxLength.contains(keyWordMaxLength)){
			// The match is searched in lowercased copies, but the span is set on the original
			// string. For example, keyword "map" in "Open Map" gives index 5, so characters 5 up
			// to 8 are colored.
			int index = strMaxLength.indexOf(keyWordMaxLength);
			SpannableString ss = new SpannableString(str);
			ForegroundColorSpan colorSpanKey = new ForegroundColorSpan(getResources().getColor(R.color.color_FF5151));
			ss.setSpan(colorSpanKey, index, index + keyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			setText(ss);
		}else {
			setText(str);
		}

	}

}
