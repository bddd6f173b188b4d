/*
 * A toggle chip made of a check icon packed to the left of a text label. A tap flips the selection
 * through setSelect, which shows or hides the icon and switches the label between the two colors
 * resolved in init. The listener is then notified with the new state.
 */
package com.melretec.mixcevent.eventView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.core.content.ContextCompat;

import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.basecommonlib.R;

public class TickSelectView extends ConstraintLayout implements View.OnClickListener {
    public TextView label;
    public ImageView checkIcon;

    public int unselectedColor;
    public int selectedColor;

    /**
     * This view's own flag, separate from View's isSelected state, which setSelect does not
     * change.
     */
    public boolean selected = false;

    public interface OnSelectListener {
        void onSelectChanged(TickSelectView v, boolean selected);
    }

    public OnSelectListener selectListener;

    public TickSelectView(Context context) {
        super(context);
        init();
    }

    public TickSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TickSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final static int DEFAULT_TEXT_COLOR = R.color.color_666666;

    public final void init() {
        // Both colors are resolved once here; setSelect only switches between them.
        unselectedColor = ContextCompat.getColor(getContext(), com.melretec.mixcevent.R.color.color_666666);
        selectedColor = ContextCompat.getColor(getContext(), com.melretec.mixcevent.R.color.color_fd6759);

        label = new TextView(getContext());
        label.setId(View.generateViewId());
        // Replaced right away by setSelect(false) below, which applies unselectedColor.
        label.setTextColor(ContextCompat.getColor(getContext(), DEFAULT_TEXT_COLOR));
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        label.setGravity(Gravity.CENTER);

        checkIcon = new ImageView(getContext());
        checkIcon.setImageResource(com.melretec.mixcevent.R.mipmap.idea_order_select);
        checkIcon.setId(View.generateViewId());

        Constraints.LayoutParams labelLayoutParams = new Constraints.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The icon and label form a packed horizontal chain centered in the parent. When the icon
        // is GONE, ConstraintLayout collapses it to a point, so the label alone ends up centered.
        labelLayoutParams.leftToRight = checkIcon.getId();
        labelLayoutParams.rightToRight = LayoutParams.PARENT_ID;
        labelLayoutParams.horizontalChainStyle = LayoutParams.CHAIN_PACKED;
        this.addView(label, labelLayoutParams);

        Constraints.LayoutParams checkLayoutParams = new Constraints.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        checkLayoutParams.rightToLeft = label.getId();
        checkLayoutParams.leftToLeft = LayoutParams.PARENT_ID;
        checkLayoutParams.topToTop = LayoutParams.PARENT_ID;
        checkLayoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        checkLayoutParams.horizontalChainStyle = LayoutParams.CHAIN_PACKED;
        checkLayoutParams.rightMargin = ScreenUtils.dp2px(3);
        this.addView(checkIcon, checkLayoutParams);

        // 初始化选中状态
        setSelect(false);
        // 初始化点击事件
        this.setOnClickListener(this);
    }

    public boolean isSelect() {
        return selected;
    }

    /**
     * Updates the icon and color without calling the listener; only taps notify.
     */
    public void setSelect(boolean select) {
        selected = select;
        checkIcon.setVisibility(select ? VISIBLE : GONE);
        label.setTextColor(select ? selectedColor : unselectedColor);
    }
    @Override
    public void onClick(View v) {
        // The listener is called after the new state is applied, so isSelect() already returns it.
        setSelect(!selected);
        if (selectListener != null) {
            selectListener.onSelectChanged(this, selected);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    public void setText(String text) {
        label.setText(text);
    }
}
