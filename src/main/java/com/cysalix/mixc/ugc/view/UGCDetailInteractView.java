/*
 * Shows a titled, rotating list of barrage items in an AdapterViewFlipper inflated into this
 * FrameLayout. initView sets up the layout and the flipper's enter and exit animators once;
 * setData then copies the model's items into barrageItems, writes the count into the title and
 * installs a new BarrageAdapter over that list. A null model is ignored, leaving any earlier
 * adapter in place.
 */
package com.cysalix.mixc.ugc.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import androidx.annotation.Nullable;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.BarrageAdapter;
import androidx.annotation.NonNull;
import com.melretec.commonview.multiPicFeeds.model.UGCBarrageInfoModel;

import java.util.ArrayList;
import java.util.List;

public class UGCDetailInteractView extends FrameLayout {
    public AdapterViewFlipper barrageFlipper;
    public TextView barrageTitleView;

    public List<UGCBarrageInfoModel.BarrageInfoModel> barrageItems;

    public UGCDetailInteractView(@NonNull Context context) {
        this(context, null);
    }

    public UGCDetailInteractView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UGCDetailInteractView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View root = View.inflate(getContext(), R.layout.layout_ugc_detail_interact, null);
        barrageFlipper = root.findViewById(R.id.avf_view);
        // Three evenly spaced keyframes over 600 ms keep the entering item 16dp down and fully
        // transparent for the first 300 ms, then slide it up to 0 and fade it in over the last 300
        // ms, matching the 300 ms exit below that moves the old item up by 16dp and fades it out.
        ObjectAnimator inAnim = ObjectAnimator
                .ofPropertyValuesHolder(
                        root,
                        //属性动画生效顺序与参数定义顺序无关
                        PropertyValuesHolder.ofFloat("translationY", ScreenUtils.dp2px(16.0F), ScreenUtils.dp2px(16.0F), 0f),
                        PropertyValuesHolder.ofFloat("alpha", 0f, 0f, 1f)
                );

        inAnim.setDuration(600);
        barrageFlipper.setInAnimation(inAnim);
        ObjectAnimator outAnim = ObjectAnimator
                .ofPropertyValuesHolder(
                        root,
                        //属性动画生效顺序与参数定义顺序无关
                        PropertyValuesHolder.ofFloat("translationY", 0f, -ScreenUtils.dp2px(16.0F)),
                        PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
                );

        outAnim.setDuration(300);
        barrageFlipper.setOutAnimation(outAnim);
        barrageTitleView = root.findViewById(R.id.tv_title);
        // Added only at the end, so the lookups above go through root rather than this.
        addView(root);
    }

    public final void bindBarrageInfo(UGCBarrageInfoModel model) {
        // A new list is created on every call, so items from an earlier model never carry over.
        barrageItems = new ArrayList<>();
        if (model != null) {
            // The string resource serves as a format pattern filled with the model's count.
            barrageTitleView.setText(String.format(ResourceUtils.getString(R.string.ugc_barrage_num), model.getCount()));
            barrageItems.addAll(model.getItems());
        }
    }

    public void setData(UGCBarrageInfoModel model) {
        if (model == null) {
            return;
        }
        bindBarrageInfo(model);
        // A new adapter over barrageItems replaces the flipper's previous one on each call.
        BarrageAdapter barrageAdapter = new BarrageAdapter(getContext(), barrageItems);
        barrageFlipper.setAdapter(barrageAdapter);
    }
}
