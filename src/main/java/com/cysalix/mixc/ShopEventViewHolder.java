/*
 * Binds a shop event to a list row. bindData shows or hides the subject, content and discount
 * views depending on whether each string is empty. The view type decides whether the discount
 * appears below or to the right. bindData also sets a click action that opens the event detail
 * page and records a click, and it records an exposure on every bind. The position passed to
 * bindData is kept in mBasePosition, which the click handler reads when the click happens.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.api.launcher.ARouter;
import com.melretec.shop.R;
import com.melretec.shop.model.ShopEventModel;

import java.util.HashMap;

public class ShopEventViewHolder extends BaseRecyclerViewHolder<ShopEventModel> {

    public TextView tvContent, tvHit;
    public TextView tvDetailBelow, tvDetailRight;
    public ImageView ivBg;
    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO = 2;

    /**
     * Source label sent with both the click and the exposure events.
     */
    public final String sourceName = "商场活动";

    public ShopEventViewHolder(View itemView) {
        super(itemView);
    }

    public ShopEventViewHolder(ViewGroup parent, @LayoutRes int layoutRes) {
        super(parent, layoutRes);
    }

    @Override
    public void initView() {
        ivBg = $(R.id.iv_bg);
        tvHit = $(R.id.tv_hit);
        tvContent = $(R.id.tv_content);
        tvDetailBelow = $(R.id.tv_detail_below);
        tvDetailRight = $(R.id.tv_detail_right);
    }

    @Override
    public void setData(ShopEventModel model) {
        // The plain setData path always uses the below layout and position 0.
        bindData(model, TYPE_TWO, 0);
    }

    public void bindData(final ShopEventModel model, int type, int basePosition) {
        // Stored in the field so the click listener reads the most recent position given to this
        // holder.
        mBasePosition = basePosition;

        if (TextUtils.isEmpty(model.getEventSubject())) {
            tvHit.setVisibility(View.GONE);
        } else {
            tvHit.setVisibility(View.VISIBLE);
            tvHit.setText(model.getEventSubject());
        }

        if (TextUtils.isEmpty(model.getEventContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(model.getEventContent());
        }

        if (TextUtils.isEmpty(model.getMoreDiscount())) {
            tvDetailBelow.setVisibility(View.GONE);
            tvDetailRight.setVisibility(View.GONE);
        } else {
            // TYPE_TWO puts the discount below; every other type value, including TYPE_ONE, puts
            // it on the right.
            if (type == TYPE_TWO) {
                tvDetailRight.setVisibility(View.GONE);
                tvDetailBelow.setVisibility(View.VISIBLE);
                tvDetailBelow.setText(model.getMoreDiscount());
            } else {
                tvDetailBelow.setVisibility(View.GONE);
                tvDetailRight.setVisibility(View.VISIBLE);
                tvDetailRight.setText(model.getMoreDiscount());
            }
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event id fills the eventId query parameter of the detail route, and
                // navigation starts before the click is tracked.
                ARouter.newInstance().build(String.format("/ugc/event/detail?eventId=%1$s",model.getEventId())).navigation();
                HashMap<String, Object> params = new HashMap<>();
                // The click parameters carry the business type mapped from the event type, plus
                // the event's id and subject.
                params.put("biz_type",EventBizTypeHelper.getBizType(model.getEventType()));
                params.put("item_ID",model.getEventId());
                params.put("item_name",model.getEventSubject());
                StatisticsHelper.trackResourceClick(sourceName, null, null, mBasePosition, null, "店铺页面", params);
            }
        });

        // Exposure is recorded each time the row is bound, not once per event.
        StatisticsHelper.trackExposureDetailed(sourceName, null, null, mBasePosition, null, "店铺页面", null);
    }
}
