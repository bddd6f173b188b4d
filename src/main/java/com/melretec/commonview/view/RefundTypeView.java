/*
 * Builds, entirely in code, a row with a FlexCardLevelLayout across the full width and a small
 * fixed-size icon pinned to the right edge. Every constructor calls initViews, which adds the card
 * level layout first and the icon second, so in this FrameLayout the icon is drawn on top of the
 * card area. Callers then fill the card layout through setData or setCardLevelAndTip.
 */
package com.melretec.commonview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.melretec.basecommonlib.view.FlexCardLevelLayout;
import com.melretec.commonview.R;

import java.util.ArrayList;

public class RefundTypeView extends FrameLayout {

    public FlexCardLevelLayout cardLevelLayout;


    public RefundTypeView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public RefundTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RefundTypeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    public final void initViews(Context context) {
        initCardLevelLayout(context);
        initTipIcon(context);
    }

    public final void initCardLevelLayout(Context context) {
        cardLevelLayout = new FlexCardLevelLayout(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        cardLevelLayout.setLayoutParams(layoutParams);
        // Equal d_14 padding on the left and right, and none on the top or bottom.
        cardLevelLayout.setPadding(ResourceUtils.getDimension(context, R.dimen.d_14), 0,
                ResourceUtils.getDimension(context, R.dimen.d_14), 0);
        addView(cardLevelLayout);
    }

    public final void initTipIcon(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.mipmap.more_dos);
        // A fixed 25dp square, converted to pixels for the current density, is placed at the right
        // and centred vertically, with a d_10 gap from the right edge.
        LayoutParams layoutParams = new LayoutParams(ScreenUtils.dp2px(context, 25.0F), ScreenUtils.dp2px(context, 25.0F));
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = ResourceUtils.getDimension(context, R.dimen.d_10);
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
    }

    public void setData(ArrayList<String> cardLevel) {
        // Every constructor assigns the field, but it is public and non-final, so this check
        // covers it being set to null later.
        if (cardLevelLayout != null) {
            cardLevelLayout.setCardLevel(cardLevel);
        }
    }

    public void setCardLevelAndTip(int drawableID, ArrayList<String> cardLevel) {
        if (cardLevelLayout != null) {
            // The card levels are set before the tip drawable; setData updates only the levels and
            // leaves the current tip untouched.
            cardLevelLayout.setCardLevel(cardLevel);
            cardLevelLayout.setTipDrawable(drawableID);
        }
    }
}
