/*
 * Renders a vertical list of label/value rows for a coupon's detail screen from a list of models.
 * setData clears the view and inflates one row per model from the same layout. A row whose label
 * equals the shared resource string common_suit_shop is built with its icon shown and the model's
 * click listener attached, and every other row shows only text. The context kept by the
 * constructors is used for inflation.
 */
package com.melretec.coupon.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.BaseResources;
import com.cysalix.mixc.CouponDetailLabelModel;
import com.cysalix.mixc.CouponResources;
import com.melretec.basecommonlib.BaseCommonLibApplication;

import java.util.List;

/**
 * desc   :优惠券详情botton label View
 */

public class CouponDetailLabelCustomView extends LinearLayout {
    /**
     * Context used by the LayoutInflater in both row builders.
     */
    private Context context;

    public CouponDetailLabelCustomView(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
    }

    public CouponDetailLabelCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
    }

    public CouponDetailLabelCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(VERTICAL);
    }

    /**
     * A null drawable keeps the current background instead of clearing it.
     */
    public void setContainerBackground(Drawable background) {
        if (background != null) {
            setBackground(background);
        }
    }

    public void setData(List<CouponDetailLabelModel> list) {
        // Clearing first makes each call replace the old rows, so a null or empty list leaves the
        // view empty.
        removeAllViews();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (CouponDetailLabelModel data : list) {
            // Matching uses the exact text of the localized resource string, so a label that
            // differs only in case or spacing gets a plain row.
            if (ResourceUtils.getString(BaseCommonLibApplication.getInstance(), BaseResources.string.common_suit_shop).equals(data.getLabel())) {
                addView(createIconItemView(data));
            } else {
                addView(createItemView(data));

            }
        }
    }

    private View createIconItemView(CouponDetailLabelModel data) {
        // Inflating with a null parent drops the layout root's own layout params, and addView then
        // gives the row LinearLayout's default ones.
        View itemView = LayoutInflater.from(context).inflate(CouponResources.layout.view_label_value_coupon_detail, null);
        ImageView ivIcon = (ImageView) itemView.findViewById(BaseResources.id.iv_icon);
        TextView tvLabel = (TextView) itemView.findViewById(BaseResources.id.tv_label);
        TextView tvValue = (TextView) itemView.findViewById(BaseResources.id.tv_value);
        tvLabel.setText(data.getLabel());
        tvValue.setText(data.getValue());
        ivIcon.setVisibility(VISIBLE);
        // Only icon rows get a click listener, so rows from createItemView have none.
        itemView.setOnClickListener(data.getOnClickListener());
        return itemView;
    }

    private View createItemView(CouponDetailLabelModel data) {
        View itemView = LayoutInflater.from(context).inflate(CouponResources.layout.view_label_value_coupon_detail, null);
        TextView tvLabel = (TextView) itemView.findViewById(BaseResources.id.tv_label);
        TextView tvValue = (TextView) itemView.findViewById(BaseResources.id.tv_value);
        tvLabel.setText(data.getLabel());
        tvValue.setText(data.getValue());
        return itemView;
    }

    private void setIcon(ImageView ivIcon, int drawable, View.OnClickListener listener) {
        // A resource id of 0 hides the icon rather than loading an image.
        if (drawable != 0) {
            ivIcon.setVisibility(VISIBLE);
            ivIcon.setImageResource(drawable);
        } else {
            ivIcon.setVisibility(GONE);
        }
    }
}
