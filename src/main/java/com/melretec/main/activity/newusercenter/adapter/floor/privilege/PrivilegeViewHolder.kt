/*
 * Binds a privilege floor in the user center. The generic FloorModel is cast to
 * PrivilegeFloorModel. A new adapter receives the privilege list and is shown in a horizontal
 * RecyclerView. The bind then sets the count and mall name texts, their colors and the arrow
 * background from the model. Tapping the "all privileges" text records a button-click event and
 * then opens the model's jump URL.
 */
package com.melretec.main.activity.newusercenter.adapter.floor.privilege

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysalix.lib.common.recyclerview.adapter.BaseKtRecyclerViewAdapter
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.mixc.EventTracker
import com.cysalix.mixc.ItemUserCenterPrivilegeBinding
import com.cysalix.mixc.PrivilegeAdapter
import com.melretec.basecommonlib.BaseCommonLibApplication
import com.melretec.basecommonlib.model.FloorModel
import com.melretec.basecommonlib.utils.PublicMethod
import com.melretec.main.R
import com.melretec.main.activity.newusercenter.adapter.floor.privilege.item.PrivilegeUIModel

/**
 * 我的权益floor的viewholder
 */
class PrivilegeViewHolder(
    itemView: View,
    val viewBinding: ItemUserCenterPrivilegeBinding
) : BaseKotlinRecyclerViewHolder<FloorModel>(itemView) {

    companion object {
        /**
         * 权益点击
         */
        private fun onPrivilegeClick(model: PrivilegeFloorModel, v: View) {
            EventTracker.trackButtonClick(
                ResourceUtils.getString(R.string.analysys_usercenter_home),
                ResourceUtils.getString(R.string.analysys_usercenter_privilege)
            )
            // Navigation uses the application context rather than the clicked view's context.
            PublicMethod.onCustomClick(BaseCommonLibApplication.getApp(), model.privilegeJumpUrl);
        }
    }

    override fun setData(model: FloorModel?) {
        // Throws if model is null or another FloorModel subtype, so only privilege floors may be
        // routed to this holder; after the cast, model is smart-cast for the rest of the method.
        model as PrivilegeFloorModel
        // Each bind creates a new adapter, so a rebind replaces the list instead of updating the
        // previous adapter.
        val adapter: BaseKtRecyclerViewAdapter<PrivilegeUIModel> = PrivilegeAdapter(context)

        viewBinding.apply {

            // The layout manager and adapter are set only in this branch. When privilegeList is
            // null, the RecyclerView keeps whatever an earlier bind gave it.
            model.privilegeList?.let {
                adapter.setList(it)
                rvPrivilege.layoutManager = object : LinearLayoutManager(context, HORIZONTAL,
                    false) {
                    override fun canScrollHorizontally(): Boolean {
                        return true
                    }
                }
                rvPrivilege.adapter = adapter
            }
            tvAllPrivilege.setTextColor(model.allPrivilegeTextColor)
            // arrowColorFilter is used here as a drawable resource id for the arrow's background.
            ivAllPrivilegeArrow.setBackgroundResource(model.arrowColorFilter)
            tvPrivilegeCount.text =
                ResourceUtils.getString(R.string.user_center_privilege_count, model.privilegeGetCount.toString())
            tvPrivilegeCount.setTextColor(model.privilegeCountTextColor)
            tvMallName.setTextColor(model.mallNameTextColor)
            tvMallName.text = "| ${model.mallName}"

            // Setting the listener on every bind replaces the previous one, so the click always
            // uses the currently bound model.
            tvAllPrivilege.setOnClickListener {
                onPrivilegeClick(model, it)
            }

        }
    }
}
