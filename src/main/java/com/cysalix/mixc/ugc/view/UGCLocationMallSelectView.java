/*
 * Shows the current mall's name in a tappable label and reports taps through ActionListener. The
 * constructor inflates the layout, so the label exists before setData or setMallViewVisivible is
 * called; a null mall leaves the previous text in place.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.ugc.R;
import com.melretec.basecommonlib.model.MallModel;

/**
 * 地点 商场选择view
 */
public class UGCLocationMallSelectView extends FrameLayout {
    public TextView mallNameView;
    public ActionListener actionListener;
    public UGCLocationMallSelectView(@NonNull Context context) {
        this(context,null);
    }

    public UGCLocationMallSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public UGCLocationMallSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View rootView = View.inflate(getContext(), R.layout.layout_location_mall_select_view, null);
        addView(rootView);
        mallNameView = findViewById(R.id.item_ugc_location_mall_select);
        // Taps are ignored until setActionListener supplies a listener.
        mallNameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onMallSelect();
                }
            }
        });
    }

    public void setData(MallModel mallModel) {
        if (mallModel != null) {
            mallNameView.setText(mallModel.getMallName());
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setMallViewVisivible(int visivible) {
        mallNameView.setVisibility(visivible);
    }

    public interface ActionListener{
        public void onMallSelect();
    }

    public void setActionListener(ActionListener listener){
        this.actionListener = listener;
    }
}
