/*
 * Binds a home card to privilege content. When the card has a privilege v2 model with v2 data, the
 * whole item becomes clickable and an exposure is tracked.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;

import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.mixchome.model.HomeCardModel;
import com.melretec.main.mixchome.model.HomePrivilegeModel;
import com.melretec.main.mixchome.model.HomePrivilegeV2Model;

public class HomePrivilegeCardHolder extends HomeCardViewHolder {

    public HomePrivilegeCardHolder(ViewGroup parent, int cardLayout, HomeCardActionDelegate homeCardActionDelegate) {
        super(parent, cardLayout, homeCardActionDelegate);
    }

    @Override
    public void initView() {
    }

    @Override
    public void setData(HomeCardModel data) {
        // data must be non-null. Each bind with privilege data replaces the click listener and
        // tracks the exposure again. Without that data no listener is set, so one from an earlier
        // bind stays.
        HomePrivilegeV2Model privilegev2 = data.getPrivilegev2();
        if (privilegev2 != null){
            HomePrivilegeModel privilegeModel = privilegev2.getV2data();
            if (privilegeModel != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click opens the privilege URL first, then records the click with the
                        // same URL and title.
                        PublicMethod.onCustomClick(getContext(), privilegeModel.getUrl());
                        ResourceStatistics.trackMemberRightsContentClick(privilegeModel.getUrl(), privilegeModel.getTitle());
                    }
                });
                ResourceStatistics.trackMessageExposure(privilegeModel.getTitle());
            }
        }
    }
}
