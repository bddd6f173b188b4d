/*
 * Shows the home items as a long looping strip: the item count is a large fixed number, and each
 * adapter position is reduced modulo the data size to pick a real item. adjustLimit sets that
 * count and a middle start position whenever the data changes, so callers can scroll to
 * getCenterPosition and move either way. Attached holders are remembered weakly under their
 * basePosition, and the selected position decides which holder gets onResume or onPause.
 */
package com.cysalix.mixc

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melretec.basecommonlib.utils.LimitLinkedHashMap
import com.melretec.eco.databinding.ItemEcoHomeBinding
import com.melretec.eco.page.home.EcoHomeItemMode
import com.melretec.eco.page.home.EcoHomeViewHolder
import java.lang.ref.WeakReference

class EcoHomeAdapter(
    private val datas: MutableList<EcoHomeItemMode>,
    val callback: ((eventId: Int?, params: Any?) -> kotlin.Unit)?,
) : RecyclerView.Adapter<EcoHomeViewHolder>() {
    companion object {
        const val COUNT_TOTAL = 100000
        const val MIDDLE_INDEX = 5000
    }

    /**
     * Holders are held weakly so this map does not keep detached views alive; init caps it with
     * setMaximumSize(10).
     */
    private val holderWeakMap = LimitLinkedHashMap<Int, WeakReference<EcoHomeViewHolder>>()
    private var currentSelectedPos = 0
    private var totalCount = COUNT_TOTAL
    private var middleIndex = MIDDLE_INDEX
    /**
     * Allows only the first attached holder at the selected position to be resumed from
     * onViewAttachedToWindow; later resumes come from setCurrentSelectedPos or onShow.
     */
    var holderResumeDoneOnce: Boolean = false

    init {
        holderWeakMap.setMaximumSize(10)
        adjustLimit()
    }

    private fun adjustLimit() {
        val datasSize: Int = datas.size
        // With zero or one item there is no looping: the count equals the data size and the middle
        // is 0.
        if (datasSize <= 1) {
            middleIndex = 0
            totalCount = datasSize
            return
        }
        // Reset first, because an earlier data size may have moved middleIndex; for 3 items 5000 %
        // 3 is 2, so the loop stops at 5001, which maps to item 0.
        middleIndex = MIDDLE_INDEX
        totalCount = COUNT_TOTAL
        // 中间位置对齐到数据条数的整数倍，使其对应第一条数据
        while (middleIndex % datasSize != 0) {
            middleIndex++
        }
    }

    /**
     * Offsetting from middleIndex gives a position that maps to real item `position` and leaves
     * room to scroll both ways.
     */
    fun getCenterPosition(position: Int): Int {
        return middleIndex + position
    }

    override fun getItemCount(): Int {
        return totalCount
    }

    fun getRealCount(): Int {
        return datas.size
    }

    fun getRealPosition(position: Int): Int {
        // Empty data returns 0 instead of dividing by zero; callers then check the result against
        // datas.size.
        if (datas.size == 0) return 0
        return position % datas.size
    }

    fun getCurrentSelectedPos(): Int {
        return currentSelectedPos
    }

    fun getItemByPosition(position: Int): EcoHomeItemMode? {
        val realPosition = getRealPosition(position)
        return if (realPosition < datas.size) datas.get(realPosition) else null
    }

    fun getTabImageUrl(position: Int): String {
        val realPosition = getRealPosition(position)
        return if (realPosition < datas.size) datas.get(realPosition).logo?.url ?: "" else ""
    }

    override fun onBindViewHolder(holder: EcoHomeViewHolder, position: Int) {
        val realPosition = getRealPosition(position)
        if (realPosition < datas.size) {
            holder.setData(datas[realPosition], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EcoHomeViewHolder {
        val binding = ItemEcoHomeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val view = binding.root
        return EcoHomeViewHolder(view, binding, callback)
    }

    fun onHide() {
        if (holderWeakMap[currentSelectedPos]?.get() != null)
            holderWeakMap[currentSelectedPos]?.get()?.onPause()
    }

    fun onShow() {
        if (holderWeakMap[currentSelectedPos]?.get() != null)
            holderWeakMap[currentSelectedPos]?.get()?.onResume()
    }

    override fun onViewAttachedToWindow(holder: EcoHomeViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Registering on every attach keeps the map pointing at the holder now showing that
        // basePosition.
        holderWeakMap[holder.basePosition] = WeakReference(holder)
        if (!holderResumeDoneOnce && holder.basePosition == currentSelectedPos) {
            holderResumeDoneOnce = true
            holder.onResume()
        }
    }

    override fun onViewRecycled(holder: EcoHomeViewHolder) {
        super.onViewRecycled(holder)
        // Every holder that RecyclerView recycles is told onDestroy.
        holder.onDestroy()
    }

    fun setCurrentSelectedPos(position: Int) {
        val lastPos = currentSelectedPos
        // The old selection is paused before the new one is resumed; either step is skipped if its
        // holder is missing from the map or has been collected.
        holderWeakMap[lastPos]?.get()?.onPause()
        currentSelectedPos = position
        holderWeakMap[position]?.get()?.onResume()
    }

    fun setData(list: MutableList<EcoHomeItemMode>) {
        // When the caller passes the adapter's own list, clear is skipped, since it would empty
        // the source as well.
        if (list !== datas) {
            datas.clear()
            if (!list.isEmpty()) {
                datas.addAll(list)
            }
        }
        // Count and middle index are recomputed before notifying, because every position depends
        // on the new size.
        adjustLimit()
        notifyDataSetChanged()
    }
}
