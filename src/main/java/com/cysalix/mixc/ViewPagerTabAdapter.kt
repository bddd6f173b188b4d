package com.cysalix.mixc

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cysalix.lib.common.image.ImageLoader
import com.cysalix.lib.common.tablayout.RecyclerTabLayout

/**
 * The eco home's brand tabs: one logo for each page of the pager (EcoHomeAdapter's looping pages);
 * the current tab is opaque, the others faded; a tap turns the pager to the tab's page. Made after
 * the pager's adapter, whose changes it follows.
 */
class ViewPagerTabAdapter(viewPager: ViewPager2) :
    RecyclerTabLayout.Adapter<ViewPagerTabAdapter.TabHolder>(viewPager) {

    private val pages: EcoHomeAdapter?
        get() = mViewPager.adapter as? EcoHomeAdapter

    class TabHolder(val binding: ItemEcoHomeTabBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        // the tabs follow the pages when the brands arrive
        viewPager.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                notifyDataSetChanged()
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder {
        return TabHolder(ItemEcoHomeTabBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = pages?.itemCount ?: 0

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        ImageLoader.newInstance(holder.itemView.context).setImage(holder.binding.imgView, pages?.getTabImageUrl(position) ?: "")
        holder.binding.imgView.alpha = if (position == currentIndicatorPosition) 1f else 0.5f
        holder.itemView.setOnClickListener { mViewPager.setCurrentItem(holder.bindingAdapterPosition, true) }
    }
}
