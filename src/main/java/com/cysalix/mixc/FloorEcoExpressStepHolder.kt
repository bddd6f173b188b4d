/*
 * RecyclerView holder for one step of a logistics trace. setData casts the floor model to a step
 * model, writes the status, time and description, then uses stepStyle to choose which connector
 * dividers show, the text colour and the shape of the step indicator. A model of any other type,
 * or null, binds nothing and leaves the views as they were last bound.
 */
package com.cysalix.mixc

import android.view.View
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.cysalix.lib.utils.ResourceUtils
import com.melretec.basecommonlib.model.FloorModel
import com.melretec.eco.R
import com.melretec.eco.dialog.expressdetail.floor.expressstep.EcoLogisticsStepFloorModel

/**
 * @Description: 物流轨迹
 */
class FloorEcoExpressStepHolder(itemView: View,
                                val viewBinding: ItemExpressStepBinding,
                                val callback: ((eventId: Int?, params: Any?) -> Any)?
) : BaseKotlinRecyclerViewHolder<FloorModel>(itemView) {
    /**
     * The last model passed to setData, or null when that model was not a step model.
     */
    var stepModel: EcoLogisticsStepFloorModel? = null
    override fun setData(model: FloorModel?) {
        stepModel = model as? EcoLogisticsStepFloorModel
        stepModel?.let{ mStepModel ->
            with(viewBinding){
                tvState.bindText(mStepModel.status)
                tvTime.bindText(mStepModel.time)
                tvDes.bindText(mStepModel.context)
                // Style 2 shows the top divider only with dark text, 3 the bottom divider only
                // with grey text, and 4 both dividers with dark text; any other value hides both
                // dividers and uses grey text.
                when(mStepModel.stepStyle){
                    2 -> {
                        topDivider.visibility = View.VISIBLE
                        bottomDivider.visibility = View.GONE
                        setAllTextColor(ResourceUtils.getColor(R.color.color_1e1e1e))
                        viewStepProgress.showFirstStep()
                    }
                    3 -> {
                        topDivider.visibility = View.GONE
                        bottomDivider.visibility = View.VISIBLE
                        setAllTextColor(ResourceUtils.getColor(R.color.color_adadad))
                        viewStepProgress.showLastStep()
                    }
                    4 -> {
                        topDivider.visibility = View.VISIBLE
                        bottomDivider.visibility = View.VISIBLE
                        setAllTextColor(ResourceUtils.getColor(R.color.color_1e1e1e))
                        viewStepProgress.showMiddleStep()
                    }
                    else -> {
                        topDivider.visibility = View.GONE
                        bottomDivider.visibility = View.GONE
                        setAllTextColor(ResourceUtils.getColor(R.color.color_adadad))
                        viewStepProgress.showDefaultStep()
                    }
                }

            }

        }
    }

    /**
     * Applies one colour to all three text views, so each style branch sets them together.
     */
    private fun setAllTextColor(color: Int){
        with(viewBinding){
            tvState.setTextColor(color)
            tvDes.setTextColor(color)
            tvTime.setTextColor(color)
        }
    }


}
