/*
 * Bottom-up dialog for choosing sort options: points descending or ascending, which exclude each
 * other, and exchange count descending. Each option click writes an order string into model,
 * tracks the click, then initWidget repaints all options from model. The confirm button hands
 * model to the callback and dismisses; the close button only dismisses. init sets up the window,
 * then the widgets, then the listeners, so the first paint uses the default model.
 */
package com.melretec.mixcmarket.activity.home.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.mixc.DialogSelectTypeBinding
import com.cysalix.mixc.EventTracker
import com.melretec.mixcmarket.R
import com.melretec.mixcmarket.activity.home.model.MixcMarketTabFloorModel

/**
 * 自定义选择类型 Dialog，从底部往上弹
 */
class SelectTypeDialog(context: Context, call: SelectTypeDialogCallback?) :
    Dialog(context, R.style.anim_dialog) {
    private val viewBinding by lazy { DialogSelectTypeBinding.inflate(LayoutInflater.from(this.context)) }
    public var callback: SelectTypeDialogCallback? = null
    /**
     * The setter only stores the value, so the views keep the old selection until the next option
     * click calls initWidget.
     */
    var model = MixcMarketTabFloorModel()
        set(value) {
            field = value
        }

    init {
        this.callback = call
        initView()
    }

    private fun addClickListener() {
        viewBinding.btnSure.setOnClickListener {
            callback?.onSelectTypeClick(model)
            dismiss()
        }
        viewBinding.pointDesc.setOnClickListener {
            model.apply {
                // Tapping the selected option clears pointOrder to "" (no point sort); otherwise
                // it sets "desc". For example, from "aesc" a tap here gives "desc", and initWidget
                // then deselects ascending.
                pointOrder =
                    if (viewBinding.pointDesc.isSelected) {
                        ""
                    } else {
                        "desc"
                    }
            }
            EventTracker.trackButtonClick(
                ResourceUtils.getString(R.string.analysys_wxx_home),
                viewBinding.pointDesc.text.toString()
            )
            // Needed after each change: the next tap chooses between clearing and setting by
            // reading isSelected, and only initWidget keeps that flag in step with model.
            initWidget()
        }
        viewBinding.pointAesc.setOnClickListener {
            EventTracker.trackButtonClick(
                ResourceUtils.getString(R.string.analysys_wxx_home),
                viewBinding.pointAesc.text.toString()
            )
            model.apply {
                pointOrder =
                    if (viewBinding.pointAesc.isSelected) {
                        ""
                    } else {
                        "aesc"
                    }
            }
            initWidget()
        }
        viewBinding.exchangeNum.setOnClickListener {
            EventTracker.trackButtonClick(
                ResourceUtils.getString(R.string.analysys_wxx_home),
                viewBinding.exchangeNum.text.toString()
            )
            model.apply {
                // Independent of pointOrder, so a points order and an exchange count order can
                // both be set at once.
                usedNumOrder =
                    if (viewBinding.exchangeNum.isSelected) {
                        ""
                    } else {
                        "desc"
                    }
            }
            initWidget()
        }
        viewBinding.dialogClose.setOnClickListener {
            dismiss()
        }
    }

    private fun initWidget() {
        if (model.pointOrder == "desc") {
            updateSelection(viewBinding.pointDesc, true)
            updateSelection(viewBinding.pointAesc, false)
        } else if (model.pointOrder == "aesc") {
            updateSelection(viewBinding.pointDesc, false)
            updateSelection(viewBinding.pointAesc, true)
        } else {
            updateSelection(viewBinding.pointDesc, false)
            updateSelection(viewBinding.pointAesc, false)
        }
        if (model.usedNumOrder == "desc") {
            updateSelection(viewBinding.exchangeNum, true)
        } else {
            updateSelection(viewBinding.exchangeNum, false)
        }
    }

    private fun initWindow() {
        window?.setDimAmount(0.46f)

        setContentView(viewBinding.root)
        // The window is full width, pinned to the bottom, sized to its content, and slides in over
        // a dimmed background.
        window?.run {
            val layoutParams = attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
            setWindowAnimations(R.style.downSlideAnim)
        }
        setCanceledOnTouchOutside(true) //点击边界空白处取消
    }

    private fun initView() {
        initWindow()
        initWidget()
        addClickListener()
    }

    fun updateSelection(textView: TextView, isSelect: Boolean) {
        // The click listeners test isSelected, so this method changes the toggle state and the
        // colour together.
        textView.isSelected = isSelect
        val selectColor = if (isSelect) {
            com.melretec.commonview.R.color.color_D9A554
        } else {
            com.melretec.commonview.R.color.color_999999
        }
        textView.setTextColor(ResourceUtils.getColor(selectColor))
    }

    interface SelectTypeDialogCallback {
        /**
         * Receives the dialog's own model instance rather than a copy, so the caller and the
         * dialog share one object.
         */
        fun onSelectTypeClick(tabFloorModel: MixcMarketTabFloorModel)
    }
}
