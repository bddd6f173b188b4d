/*
 * Fills a home-page card from the first privilege entry of a HomeCardModel. It shows a fixed local
 * icon, a title and a subtitle, and sets a click that opens the entry's URL and records a
 * statistics event. The card delegate is passed up to HomeCardViewHolder.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.R;
import com.melretec.main.mixchome.model.HomeCardModel;
import com.melretec.main.mixchome.model.HomePrivilegeModel;

import java.util.List;

public class HomePrivilegeViewHolder extends HomeCardViewHolder {
    private TextView titleView;
    private SimpleDraweeView iconView;
    private TextView tipView;
    private TextView actionView;

    public HomePrivilegeViewHolder(ViewGroup parent, int layoutId, HomeCardActionDelegate homeCardActionDelegate) {
        super(parent, layoutId, homeCardActionDelegate);
    }

    @Override
    public void setData(HomeCardModel data) {
        // data itself must be non-null. A null or empty privilege list returns before any view is
        // touched.
        List<HomePrivilegeModel> privilege = data.getPrivilege();
        if(null == privilege || privilege.size() <= 0){
            return;
        }

        // Only the first entry is shown; any further entries are ignored.
        final HomePrivilegeModel item = privilege.get(0);

        if(null == item){
            return;
        }

        // The icon does not depend on the item: the local_image_url string is formatted with the
        // mipmap id to build the image URL given to loadImage.
        String iconUrl = BaseCommonLibApplication.getApp().getString(R.string.local_image_url,R.mipmap.icon_home_new_user_gift);
        loadImage(iconUrl,iconView);
        // The listener is replaced on each bind so it captures the current item. Navigation runs
        // before tracking.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicMethod.onCustomClick(getContext(), item.getUrl());
                ResourceStatistics.trackMemberRightsClick(item.getUrl());
            }
        });
        // Null or empty titles become blank, so text from an earlier bind is cleared.
        titleView.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        tipView.setText(TextUtils.isEmpty(item.getSubTitle()) ? "" : item.getSubTitle());


    }

    @Override
    public void initView() {
        iconView = $(R.id.iv_third_marketing_icon);
        titleView = $(R.id.tv_third_marketing_title);
        tipView = $(R.id.tv_third_marketing_tip);
        actionView = $(R.id.tv_marketing_action);
    }
}
