package com.cysalix.mixc

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.melretec.eco.R

/** The eco pages' bottom dialogs: full width at the screen's bottom; a dialog sets its content in initView. */
abstract class BaseEcoBottomDialog(context: Context) : Dialog(context, R.style.EcoBottomDialog) {

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
