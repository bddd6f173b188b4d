/*
 * Lists brand items for the coupon package screen. Each row uses the brand row holder and layout
 * of BrandPrivilegeListAdapter.
 */
package com.cysalix.mixc

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder
import com.melretec.main.R
import com.melretec.main.activity.brandprivilege.adapter.BrandPrivilegeListAdapter
import com.melretec.main.activity.brandprivilege.model.BrandItemModel

/**
 * 我的领券列表：每行一个品牌和它已领的券
 */
class PrivilegeCouponPackageAdapter(context: Context?, list: List<BrandItemModel>) :
    BaseRecyclerViewAdapter<BrandItemModel>(context, list) {

    /**
     * Every viewType gets the same holder. The trailing lambda passed to BrandHolder always
     * returns null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> =
        BrandPrivilegeListAdapter.BrandHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_brand_privilege_brand, parent, false)
        ) { null }
}
