package com.melretec.mixcmarket.activity.home.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melretec.basecommonlib.utils.PublicMethod
import com.melretec.commonview.nestscroll.IHomeActionDelegate
import com.melretec.mixcmarket.activity.home.adapter.floor.icon.IconItemAdapter
import com.melretec.mixcmarket.activity.home.model.MixcMarketHomeModel
import com.melretec.mixcmarket.activity.home.model.MixcMarketTabFloorModel

/**
 * 积分商城首页楼层：图标楼层（IconItemAdapter）和礼品楼层（按关键字搜索）
 */
class MixcMarketHomeAdapter(
    private val context: Context,
    private val onEvent: (Int?, Any?) -> Unit,
    private val delegate: IHomeActionDelegate
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val floors = mutableListOf<Any>()
    private var key = ""
    private var headerAlpha = 0f
    private var topPadding = 0

    fun setList(list: List<MixcMarketHomeModel>) {
        floors.clear()
        for (model in list) {
            model.iconList?.takeIf { it.isNotEmpty() }?.let { floors.add(it) }
            model.tabFloor?.let { floors.add(it) }
        }
        notifyDataSetChanged()
    }

    /** The gift floor's title turns opaque as the page header fades (0 at the top, 1 collapsed). */
    fun setHeaderAlpha(alpha: Float) {
        headerAlpha = alpha
        notifyItemRangeChanged(0, floors.size, PAYLOAD_ALPHA)
    }

    fun search(key: String) {
        this.key = key
        notifyDataSetChanged()
    }

    /** The gift floor fills the list below the header, so the header can collapse over few gifts. */
    fun setTopPadding(padding: Int) {
        topPadding = padding
    }

    override fun getItemViewType(position: Int) = if (floors[position] is MixcMarketTabFloorModel) TYPE_GIFT else TYPE_ICON

    override fun getItemCount() = floors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == TYPE_ICON) {
            RecyclerView(context).apply {
                layoutManager = GridLayoutManager(context, 4)
                adapter = IconItemAdapter()
            }
        } else {
            LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        }
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.contains(PAYLOAD_ALPHA) && holder.itemView is LinearLayout) {
            (holder.itemView as LinearLayout).getChildAt(0)?.background?.mutate()?.alpha = (255 * headerAlpha).toInt()
        } else if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val floor = floors[position]
        if (floor !is MixcMarketTabFloorModel) {
            ((holder.itemView as RecyclerView).adapter as IconItemAdapter).setList(floor as List<com.melretec.mixcmarket.activity.home.model.MixcMarketHomeIconModel>)
            return
        }
        val layout = holder.itemView as LinearLayout
        layout.removeAllViews()
        layout.minimumHeight = delegate.getMainRecyclerView().height - topPadding
        layout.addView(TextView(context).apply {
            text = "全部礼品"
            setBackgroundColor(Color.WHITE)
            background.mutate().alpha = (255 * headerAlpha).toInt()
        })
        floor.giftList?.filter { key.isEmpty() || it.giftName?.contains(key) == true }?.forEach { gift ->
            layout.addView(TextView(context).apply {
                text = "${gift.giftName}  ${gift.point}积分"
                setOnClickListener {
                    onEvent(EVENT_GIFT_CLICK, gift)
                    PublicMethod.onCustomClick(context, "mixc://app/giftDetail?giftId=${gift.giftId}")
                }
            })
        }
    }

    companion object {
        const val TYPE_ICON = 1
        const val TYPE_GIFT = 2
        const val EVENT_GIFT_CLICK = 1
        private const val PAYLOAD_ALPHA = "alpha"
    }
}
