/*
 * Recycler view holder for a class-event card. initView finds the cover image, type, point fee,
 * fee and name views, and setData fills them from an IdeaClassModel. The cover image is loaded
 * with a decode size fixed at 134 by 83 dp, held in imageResizeOptions.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.mixcevent.model.IdeaClassModel;

public class IdeaClassViewHolder extends BaseRecyclerViewHolder<IdeaClassModel> {
    /**
     * The dp sizes are converted to pixels once per holder, and the result is reused for every
     * image this holder loads.
     */
    public ResizeOptions imageResizeOptions = new ResizeOptions(ScreenUtils.dp2px(134f), ScreenUtils.dp2px
            (83f));

    public SimpleDraweeView coverImageView;
    public TextView typeView;
    public TextView pointFeeView;
    public TextView feeView;
    public TextView nameView;

    public IdeaClassViewHolder(ViewGroup parent, int viewRes) {
        super(parent, viewRes);
    }

    @Override
    public void setData(IdeaClassModel ideaClassModel) {
        // The model is not null-checked, so a null model throws on this first access.
        nameView.setText(ideaClassModel.getEventSubject());
        loadImage(ideaClassModel.getEventPictureUrl(), coverImageView, imageResizeOptions);
        // The event type is used as an index into TYPE_IDEA_EVENT_RES. A type outside the array's
        // bounds throws ArrayIndexOutOfBoundsException.
        typeView.setText(IdeaClassModel.TYPE_IDEA_EVENT_RES[ideaClassModel.getEventType()]);
        pointFeeView.setText(PublicMethod.getMoneyFormatString(ideaClassModel.getPoint()));
        // The money value is formatted by getFloatString, inserted into the pay_dialog_discount
        // string resource, and then prefixed with a slash.
        feeView.setText("/" + getContext().getString(com.melretec.basecommonlib.R.string.pay_dialog_discount,
                PublicMethod.getFloatString(ideaClassModel.getMoney())));
    }

    @Override
    public void initView() {
        coverImageView = (SimpleDraweeView) $(com.melretec.mixcevent.R.id.img_pic);
        typeView = (TextView) $(com.melretec.mixcevent.R.id.tv_class_type);
        pointFeeView = (TextView) $(com.melretec.mixcevent.R.id.tv_class_point_fee);
        feeView = (TextView) $(com.melretec.mixcevent.R.id.tv_class_fee);
        nameView = (TextView) $(com.melretec.mixcevent.R.id.tv_class_name);
    }
}
