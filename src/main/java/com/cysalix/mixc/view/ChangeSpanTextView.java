/*
 * A TextView that widens letter spacing by inserting a no-break space after every character except
 * the last and scaling each inserted space horizontally with ScaleXSpan. setText and setSpacing
 * both store their input and rebuild the displayed spannable, while getText returns the stored
 * text without the inserted spaces.
 */
package com.cysalix.mixc.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

public class ChangeSpanTextView  extends AppCompatTextView {
	private float spacing = Defaults.DEFAULT_SPACING;
	/**
	 * Unspaced text as last passed to setText; null is stored as an empty string.
	 */
	private CharSequence text;

	public ChangeSpanTextView(Context context) {
		super(context);
	}

	public ChangeSpanTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChangeSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * @Title: getSpacing
	 * @Description: 获取 字间距的值
	 */
	public float getSpacing() {
		return spacing;
	}

	/**
	 * 释义： 设置 字符的间距
	 */
	public void setSpacing(float spacing) {
		this.spacing = spacing;
		rebuildSpannedText();
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		this.text = text == null ? "" : text;
		rebuildSpannedText();
	}

	@Override
	public CharSequence getText() {
		return text;
	}

	/**
	 * 释义：这个方法为 重构字符 间距的工具、 原理是 ①：在 每个字符串 拆分后 中间加上一个空格 ② 设置每个空格
	 * 的字间距 注意；这样分割后，原有的emoj表情内容存在被 分割的可能
	 * 请根据具体是否需要，而需要对emo表情进行单独处理，保证原有 emoj表情的完整性
	 */
	private void rebuildSpannedText() {
		if (this != null) {
			if (this.text == null)
				return;
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < text.length(); i++) {
				builder.append(text.charAt(i));
				if (i + 1 < text.length()) {
					// 空格； 而不是 空白；我只想把 字拉开
					builder.append("\u00A0");
				}
			}
			SpannableString finalText = new SpannableString(
					builder.toString());
			if (builder.toString().length() > 1) {
				// Inserted spaces sit at odd indices: "abc" becomes "a b c" (length 5) with spans
				// at 1 and 3, each scaled by (spacing + 1) / 10, so spacing 9 gives 1.0 and the
				// default 0 gives 0.1.
				for (int i = 1; i < builder.toString().length(); i += 2) {
					// 这是 空格的长度 增加
					finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), i,
							i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			super.setText(finalText, BufferType.SPANNABLE);

		}
	}

	/**
	 * @ClassName: Defaults
	 * @Description: 默认 常量
	 */
	public class Defaults {
		public static final float DEFAULT_SPACING = 0;
	}
}
