/*
 * Shows a capture guide model's guide text in one text view that initView looks up.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.scanpoint.activity.newscanpoint.model.CaptureGuideModel;
import com.melretec.scanpoint.activity.newscanpoint.model.PointGuideModel;

public class CaptureGuideHolder extends BaseRecyclerViewHolder<CaptureGuideModel> {
    public TextView guideText;

    public CaptureGuideHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(CaptureGuideModel model) {
        // A null model, or one without point guide data, leaves the view as it was.
        if (model==null || model.getPointGuideModel() == null){
            return;
        }
        PointGuideModel pointGuideModel = model.getPointGuideModel();
        // Empty or null text is skipped, so a recycled holder keeps its previous text and is not
        // cleared.
        if (!TextUtils.isEmpty(pointGuideModel.getPointGuildeText())){
            guideText.setText(pointGuideModel.getPointGuildeText());
        }
    }

    @Override
    public void initView() {
        guideText = (TextView) $(com.melretec.scanpoint.R.id.tv_detail);
    }
}
