/*
 * Builds the dialog from one layout and keeps its three text views. Callers fill them through the
 * setters, and the confirm button's only action is to dismiss.
 */
package com.cysalix.mixc

import android.app.Dialog
import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import com.melretec.eco.R

/** 说明弹框：标题、说明文字，一个确认按钮（点了关闭） */
class InfoDialog(context: Context) : Dialog(context) {
    private val titleView: TextView
    private val contentView: TextView
    private val confirmView: TextView

    /**
     * setContentView must run first, because requireViewById searches the content just set; a
     * missing id throws instead of leaving a null field.
     */
    init {
        setContentView(R.layout.dialog_info)
        titleView = requireViewById(R.id.tv_info_title)
        contentView = requireViewById(R.id.tv_info_content)
        confirmView = requireViewById(R.id.tv_info_confirm)
        confirmView.setOnClickListener { dismiss() }
    }

    fun setTitleText(title: String?) {
        // A null title becomes empty text, so passing null clears an earlier value rather than
        // keeping it.
        titleView.text = title ?: ""
    }

    fun setContent(content: String?) {
        contentView.text = content ?: ""
    }

    fun setContentTextSize(sizeSp: Int) {
        // The size is applied in sp, so it follows the user's font scale.
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat())
    }

    fun setContentTextColor(color: Int) {
        contentView.setTextColor(color)
    }

    fun setConfirmText(text: String?) {
        confirmView.text = text ?: ""
    }
}
