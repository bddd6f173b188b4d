/*
 * Tab strip adapter for a RecyclerTabLayout tied to a ViewPager2; each tab is a plain TextView
 * built in code. A tab is bold and black when it is at the indicator's current position and gray
 * otherwise. A tap logs a resource_click event with the 1-based tab position, the tab title and
 * the channel, then moves the pager to that tab. A null tab list gives no tabs.
 */
package com.cysalix.mixc

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cysalix.lib.common.tablayout.RecyclerTabLayout
import com.cysalix.lib.utils.ScreenUtils
import com.melretec.commonview.hotrecommend.model.HomeHotRecommendTabModel

/**
 * Tabs of the hot-recommend card: one title a tab; a tap turns the pager and counts the click
 * under the card's channel.
 */
class HotRecommendTabAdapter(
    viewPager: ViewPager2,
    private val tabs: List<HomeHotRecommendTabModel>?,
    private val channel: String
) : RecyclerTabLayout.Adapter<HotRecommendTabAdapter.TabHolder>(viewPager) {

    class TabHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder {
        val textView = TextView(parent.context)
        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        textView.setPadding(ScreenUtils.dp2px(12f), 0, ScreenUtils.dp2px(12f), 0)
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return TabHolder(textView)
    }

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        // A missing tab list or title gives an empty text.
        val title = tabs?.get(position)?.title ?: ""
        // Selection is decided at bind time from the indicator's current position.
        val selected = position == getCurrentIndicatorPosition()
        holder.textView.text = title
        holder.textView.setTextColor(if (selected) Color.BLACK else Color.GRAY)
        holder.textView.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        holder.textView.setOnClickListener {
            // The position is read when the tap happens rather than captured at bind, since the
            // holder may have been rebound. A holder no longer in the adapter gives NO_POSITION
            // and the tap is ignored.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            val params = HashMap<String, Any>(3)
            // The location is 1-based: the first tab reports "1".
            params["resource_location"] = "" + (index + 1)
            params["resource_content_name"] = tabs?.get(index)?.title ?: ""
            params["channel"] = channel
            StatisticsHelper.trackEventMap("resource_click", params)
            // Passing false moves the pager at once, without a smooth scroll through the pages in
            // between.
            getViewPager().setCurrentItem(index, false)
        }
    }

    override fun getItemCount(): Int = tabs?.size ?: 0
}
