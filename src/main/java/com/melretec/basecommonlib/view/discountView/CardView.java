/*
 * A small tag-style text view: built with the text constructor, it pads itself 3dp left and right
 * and 1dp top and bottom, and uses the card background. It shows the given text at 10dp in a fixed
 * color resource and wraps its content inside a LinearLayout.
 */
package com.melretec.basecommonlib.view.discountView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.basecommonlib.R;

public class CardView extends AppCompatTextView {

    public CardView(Context context, String text) {
        super(context);
        initView(text);
    }

    public final void initView(String text) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int paddingLR = ScreenUtils.dp2px(getContext(), 3f);
        int paddingTB = ScreenUtils.dp2px(getContext(), 1f);
        setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
        setLayoutParams(layoutParams);
        setBackgroundResource(R.drawable.bg_card);
        setText(text);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        setTextColor(ResourceUtils.getColor(getContext(), R.color.color_fe8a3d));
    }

    /**
     * Only the text constructor calls initView, so views built from XML attributes keep their
     * default padding, background and text styling.
     */
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
