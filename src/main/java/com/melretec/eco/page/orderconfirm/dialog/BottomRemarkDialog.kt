/*
 * Builds the remark editor in initView. The title row's delete icon only closes the dialog. The
 * confirm button writes the typed text into the given floor model, or into a new one tagged card
 * 1300007 if none was given, then reports it and closes.
 */
package com.melretec.eco.page.orderconfirm.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cysalix.mixc.BaseEcoBottomDialog
import com.cysalix.mixc.EcoDialogTitleBinding
import com.melretec.eco.R
import com.melretec.eco.floor.orderconfirm.remark.FloorEcoOrderRemarkModel

/** 订单备注编辑弹框: the remark typed here goes into the remark floor, reported as event 1300007. */
class BottomRemarkDialog(
    context: Context,
    private val callback: ((Int?, Any?) -> Any)?,
    private val model: FloorEcoOrderRemarkModel?
) : BaseEcoBottomDialog(context) {

    override fun initView() {
        setContentView(R.layout.dialog_eco_order_remark)
        val title = EcoDialogTitleBinding.bind(findViewById<View>(R.id.layout_title)!!)
        title.titleView.setText(R.string.eco_order_remark)
        title.deleteIconView.setOnClickListener { dismiss() }
        val remarkText = findViewById<EditText>(R.id.et_remark)!!
        // With no model or no remark, the editor starts empty.
        remarkText.setText(model?.remark ?: "")
        findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener {
            // The given model is changed in place, so the caller's floor already holds the new
            // remark when event 1300007 arrives.
            val remarkModel = model ?: FloorEcoOrderRemarkModel().apply { cardType = 1300007 }
            // Whatever is typed, even an empty string, replaces the old remark.
            remarkModel.remark = remarkText.text.toString()
            callback?.invoke(1300007, remarkModel)
            dismiss()
        }
    }
}
