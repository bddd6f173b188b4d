/*
 * Shows one tool in the bottom bar of the publish and edit page as an icon and a name, inflated
 * once in the constructor. setItemData copies the icon, name, click listener and enabled state
 * from a UgcPubTagItem into those views, and it can be called again to refresh them.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ScreenUtils;
import androidx.annotation.Nullable;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.UgcPubTagItem;
import androidx.annotation.NonNull;

/**
 * 添加、编辑发布页，底部工具条的标签控件
 */
public class UgcPubBottomItemView extends FrameLayout {

    public UgcPubTagItem itemData;

    public TextView iconView;

    public TextView nameView;

    public View itemLayout;

    public UgcPubBottomItemView(@NonNull Context context) {
        this(context, null);
    }

    public UgcPubBottomItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UgcPubBottomItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        itemLayout = View.inflate(getContext(), R.layout.item_ugc_pub_bottom_view, null);
        iconView = itemLayout.findViewById(R.id.ugc_bottom_text_icon);
        nameView = itemLayout.findViewById(R.id.ugc_bottom_text_name);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The right margin applies to the inflated layout inside this FrameLayout, so items placed
        // side by side end up 8dp apart.
        iconParams.setMargins(0, 0, ScreenUtils.dp2px(getContext(), 8.0F), 0);
        addView(itemLayout, iconParams);
    }

    public UgcPubTagItem getItemData() {
        return itemData;
    }

    /**
     * The item must be non-null. The click listener goes on the whole inflated layout whatever the
     * enabled flag is; being disabled only turns off the icon's enabled state and greys the name
     * from color_333333 to color_999.
     */
    public void setItemData(UgcPubTagItem itemData) {
        this.itemData = itemData;
        iconView.setBackgroundResource(itemData.getIconResId());
        nameView.setText(itemData.getName());
        itemLayout.setOnClickListener(itemData.getOnClickListener());
        iconView.setEnabled(itemData.isEnabled());
        nameView.setTextColor(getContext().getResources().getColor(itemData.isEnabled() ? R.color.color_333333 : R.color.color_999));
    }
}
