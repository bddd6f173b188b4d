/*
 * Lists Centurion privileges from its own copy of the data. setList replaces the contents and
 * redraws every row. Each row shows a name and an icon, and a click opens that privilege's
 * jumpUrl.
 */
package com.melretec.main.activity.newusercenter.centurion.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysalix.lib.common.image.ImageLoader
import com.cysalix.mixc.ItemUserCenturionBinding
import com.melretec.basecommonlib.utils.PublicMethod
import com.melretec.main.activity.newusercenter.centurion.model.CenturionPrivilegeModel

/**
 * 百夫长卡权益列表：图标与名称，点击打开权益链接
 */
class UserCenturionPrivilegeAdapter : RecyclerView.Adapter<UserCenturionPrivilegeAdapter.Holder>() {

    /**
     * The adapter's own list: addAll copies the elements in, so later changes to the list passed
     * to setList do not reach the adapter.
     */
    private val list = ArrayList<CenturionPrivilegeModel>()

    fun setList(data: List<CenturionPrivilegeModel>) {
        list.clear()
        list.addAll(data)
        // Full refresh, because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemUserCenturionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = list[position]
        holder.binding.tvCenturionName.text = model.name
        ImageLoader.newInstance(holder.itemView.context).setImage(holder.binding.ivCenturion, model.icon)
        // The listener is replaced on each bind, so a reused row opens the link of the model it
        // shows now.
        holder.binding.clCenturion.setOnClickListener {
            PublicMethod.onCustomClick(it.context, model.jumpUrl)
        }
    }

    class Holder(val binding: ItemUserCenturionBinding) : RecyclerView.ViewHolder(binding.root)
}
