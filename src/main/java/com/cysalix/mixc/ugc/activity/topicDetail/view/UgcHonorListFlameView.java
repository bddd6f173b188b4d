/*
 * Shows a rank badge for an honor list entry. setData hides the badge for a position of 0 or less,
 * and otherwise writes the number and picks the colour and flame icon, with positions 1 to 3
 * sharing one style and 4 and above another.
 */
package com.cysalix.mixc.ugc.activity.topicDetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.cysalix.lib.utils.LogUtil;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.ugc.R;

public class UgcHonorListFlameView extends FrameLayout {
    public LinearLayoutCompat container;
    public ImageView flameIcon;
    public TextView topDescView;
    public TextView topNumView;
    public final int maxRank = 10;
    public UgcHonorListFlameView(@NonNull Context context) {
        this(context, null);
    }

    public UgcHonorListFlameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UgcHonorListFlameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View baseView = View.inflate(context, R.layout.view_honor_list_frame, null);
        addView(baseView);
        container = findViewById(R.id.list_item_honor_container);
        flameIcon = findViewById(R.id.list_item_honor_flame);
        topDescView = findViewById(R.id.list_item_honor_top_desc);
        topNumView = findViewById(R.id.list_item_honor_top_num);
    }

    public void setData(int position) {
        // Logs every call at error level, including the ones that hide the badge.
        LogUtil.e("position的位置: " + position);
        if (position <= 0) {
            container.setVisibility(GONE);
            return;
        }
        container.setVisibility(VISIBLE);
        // For example, position 2 gets FF5300 and the top flame icon, position 7 gets FFB906 and
        // the sub icon; the same colour goes on the number and its description.
        int colorId = position <= 3 ? R.color.FF5300 : R.color.FFB906;
        topNumView.setText(String.valueOf(position));
        topNumView.setTextColor(getContext().getResources().getColor(colorId));
        topDescView.setTextColor(getContext().getResources().getColor(colorId));
        int resId = position <= 3 ? R.mipmap.icon_topic_flame_honor_top : R.mipmap.icon_topic_flame_honor_sub;
        flameIcon.setBackgroundResource(resId);

    }
}
