/*
 * A sort control made of a text label followed by two small stacked arrows. Each tap moves
 * orderType through ORDER_TYPES (none, ascending, descending, then back to none). setOrderType
 * swaps the arrow images so the chosen direction is highlighted, and the listener receives the new
 * order string. orderType holds an index into ORDER_TYPES, while callers pass and receive the
 * string values.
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

import androidx.annotation.StringDef;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.core.content.ContextCompat;

import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.basecommonlib.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ArrowOrderView extends ConstraintLayout implements View.OnClickListener {
    public TextView label;
    public ImageView upArrow;
    public ImageView downArrow;
    /**
     * Index into ORDER_TYPES: 0 is none, 1 ascending and 2 descending, matching the values
     * setOrderType assigns.
     */
    public int orderType = 0;
    public final static int TEXT_COLOR = R.color.color_666666;

    @Retention(RetentionPolicy.SOURCE)
    // 注意枚举值一旦确定，与之对应的顺序就不能再改变，如果新增值只能添加到后面
    @StringDef({ORDER_NONE, ORDER_ASC, ORDER_DESC})
    public @interface OrderTypeDef {}
    public static final String ORDER_NONE = "";
    public static final String ORDER_ASC = "aesc";
    public static final String ORDER_DESC = "desc";

    /**
     * The array order must match the indexes setOrderType stores, because onClick reads this array
     * with orderType.
     */
    public static final String[] ORDER_TYPES = {
            ORDER_NONE, ORDER_ASC, ORDER_DESC
    };


    public OnOrderChangeListener orderChangeListener;
    public ArrowOrderView(Context context) {
        super(context);
        init();
    }

    public ArrowOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArrowOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        label = new TextView(getContext());
        // Generated ids let the constraints below refer to sibling views created in code.
        label.setId(View.generateViewId());
        label.setTextColor(ContextCompat.getColor(getContext(), TEXT_COLOR));
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        label.setGravity(Gravity.CENTER);

        upArrow = new ImageView(getContext());
        upArrow.setId(View.generateViewId());

        downArrow = new ImageView(getContext());
        downArrow.setId(View.generateViewId());

        Constraints.LayoutParams labelLayoutParams = new Constraints.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The label and up arrow form a packed horizontal chain, so the pair is centered together
        // in the parent.
        labelLayoutParams.leftToLeft = LayoutParams.PARENT_ID;
        labelLayoutParams.rightMargin = ScreenUtils.dp2px(3);
        labelLayoutParams.rightToLeft = upArrow.getId();
        labelLayoutParams.horizontalChainStyle = LayoutParams.CHAIN_PACKED;
        this.addView(label, labelLayoutParams);

        Constraints.LayoutParams upArrowLayoutParams = new Constraints.LayoutParams(
                ScreenUtils.dp2px(5),
                ScreenUtils.dp2px(3));
        upArrowLayoutParams.leftToRight = label.getId();
        upArrowLayoutParams.rightToRight = LayoutParams.PARENT_ID;
        upArrowLayoutParams.topToTop = LayoutParams.PARENT_ID;
        // The up and down arrows form a packed vertical chain, so they are centered vertically as
        // a group.
        upArrowLayoutParams.bottomToTop = downArrow.getId();
        upArrowLayoutParams.verticalChainStyle = LayoutParams.CHAIN_PACKED;
        this.addView(upArrow, upArrowLayoutParams);

        Constraints.LayoutParams downArrowLayoutParams = new Constraints.LayoutParams(
                ScreenUtils.dp2px(5),
                ScreenUtils.dp2px(3));
        // The down arrow takes the up arrow's left and right edges so the two line up, 2dp apart.
        downArrowLayoutParams.leftToLeft = upArrow.getId();
        downArrowLayoutParams.rightToRight = upArrow.getId();
        downArrowLayoutParams.topToBottom = upArrow.getId();
        downArrowLayoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        downArrowLayoutParams.topMargin = ScreenUtils.dp2px(2);
        this.addView(downArrow, downArrowLayoutParams);

        // Starts with no order and both arrows unselected.
        setOrderType(ORDER_NONE);
        // init click handler
        this.setOnClickListener(this);
    }

    /**
     * Returns the index, not the order string.
     */
    public int getCurOrderType() {
        return orderType;
    }

    @Override
    public void onClick(View v) {
        // 切换顺序
        orderType++;
        // Wraps around: from 2 (descending), 3 % 3 gives 0 (none).
        orderType %= ORDER_TYPES.length;
        setOrderType(ORDER_TYPES[orderType]);

        if (orderChangeListener != null) {
            orderChangeListener.onOrderChanged(this, ORDER_TYPES[orderType]);
        }
    }

    public interface OnOrderChangeListener {
        void onOrderChanged(ArrowOrderView v, @OrderTypeDef String orderType);
    }
    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        orderChangeListener = listener;
    }

    public void setOrderType(@OrderTypeDef String orderType) {
        // null or empty maps to none and only ORDER_ASC maps to ascending; any other string, not
        // just ORDER_DESC, maps to descending. The listener is not notified here.
        if (orderType == null || "".equals(orderType)) {
            this.orderType = 0;
            upArrow.setImageResource(com.melretec.mixcevent.R.mipmap.triangle_up);
            downArrow.setImageResource(com.melretec.mixcevent.R.mipmap.triangle_down);
        } else if (ORDER_ASC.equals(orderType)) {
            this.orderType = 1;
            upArrow.setImageResource(com.melretec.mixcevent.R.mipmap.triangle_up_select);
            downArrow.setImageResource(com.melretec.mixcevent.R.mipmap.triangle_down);
        } else {
            this.orderType = 2;
            upArrow.setImageResource(com.melretec.mixcevent.R.mipmap.triangle_up);
            downArrow.setImageResource(com.melretec.mixcevent.R.mipmap.triangle_down_select);
        }
    }

    public void setText(String text) {
        label.setText(text);
    }
}
