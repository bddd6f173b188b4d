/*
 * A bottom dialog with one text and one button, whose texts and tap handler are stored by the
 * setters. onStart copies the stored values into the views each time the dialog starts, so setters
 * called while it is showing take effect only on its next start.
 */
package com.cysalix.mixc

import android.content.Context
import android.widget.TextView
import com.melretec.eco.R

/** A bottom dialog with a text and one button; the button's listener decides what a tap does. */
class BottomOneButtonLabelDialog(context: Context) : BaseEcoBottomDialog(context) {

    interface DialogBottomRightClickListener {
        fun onClick(alertDialog: BottomOneButtonLabelDialog?, rightParam: Any?)
    }

    private var content: String? = null
    private var buttonText: String? = null
    private var listener: DialogBottomRightClickListener? = null

    override fun initView() {
        setContentView(R.layout.dialog_bottom_one_button_label)
    }

    override fun onStart() {
        super.onStart()
        findViewById<TextView>(R.id.tv_content)!!.text = content ?: ""
        findViewById<TextView>(R.id.tv_button)!!.apply {
            text = buttonText ?: ""
            // The listener always receives null as its second argument. With no listener a tap
            // does nothing and the dialog stays open.
            setOnClickListener { listener?.onClick(this@BottomOneButtonLabelDialog, null) }
        }
    }

    fun setContent(content: String?) {
        this.content = content
    }

    fun setButtonText(text: String?) {
        buttonText = text
    }

    fun setButtonClickListener(listener: DialogBottomRightClickListener?) {
        this.listener = listener
    }
}
