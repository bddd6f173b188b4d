/*
 * Bottom dialog that shows an order note as read-only text: showDialog writes the note and shows
 * the dialog, the title's delete icon dismisses it, and tapping the note only shows a toast saying
 * it cannot be edited.
 */
package com.cysalix.mixc

import android.content.Context
import com.cysalix.lib.utils.ToastUtils
import com.cysalix.lib.utils.ResourceUtils
import com.melretec.eco.R

/**
 * 订单详情备注弹框
 */
class EcoOrderDetailNoteDialog(context: Context) : BaseEcoBottomDialog(context) {

    /**
     * Inflated when the dialog is constructed, so showDialog can write the text directly.
     */
    val viewBinding = DialogEcoOrderNoteBinding.inflate(layoutInflater)

    override fun initView() {
        setContentView(viewBinding.root)
        viewBinding.titleLayout.deleteIconView.setOnClickListener {
            this.onCloseClick()
        }
        viewBinding.titleLayout.titleView.setText(R.string.eco_dialog_note_title)
        // The note is display-only; a tap answers with a hint instead of opening an editor.
        viewBinding.noteText.setOnClickListener {
            this.onEditHintClick()
        }
    }

    /**
     * 展示弹框
     */
    fun showDialog(note: String) {
        viewBinding.noteText.text = note
        show()
    }

    /**
     * 关闭按钮点击事件
     */
    private fun onCloseClick() {
        dismiss()
    }

    /**
     * 当前备注不支持修改提示事件
     */
    private fun onEditHintClick() {
        ToastUtils.toast(ResourceUtils.getString(R.string.eco_order_no_edit_hint))
    }

}
