/*
 * A bottom-anchored dialog lets the user choose how many coupons to claim and hands that count to
 * a callback. The init block sets up the window and then wires the close, confirm, plus and minus
 * controls to one number field. A text watcher re-runs canGetCoupon on every edit, including edits
 * made by plus and minus, so out-of-range values show a toast right away. Confirm checks the
 * number again and calls onBatchCouponSure only if it passes; confirm does not dismiss the dialog.
 * Set receiveLimit before the user confirms, since it starts at 0 and any positive count fails
 * against that.
 */
package com.melretec.coupon.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cysalix.lib.utils.McValueUtil
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.lib.utils.ToastUtils
import com.melretec.basecommonlib.BaseCommonLibApplication
import com.melretec.coupon.R
import com.cysalix.mixc.BatchGetCouponDialogBinding

/**
 * [BatchGetCouponDialog] 批量领取优惠券
 */

class BatchGetCouponDialog(context: Context, call: BatchGetCouponDialogCallback?) : Dialog(context, R.style.anim_dialog) {
    /**
     * If this is null, confirm still validates the number but notifies nobody.
     */
    var callback: BatchGetCouponDialogCallback? = call

    private val viewBinding by lazy { BatchGetCouponDialogBinding.inflate(LayoutInflater.from(context)) }

    /**
     * 最多领取的张数
     */
    var receiveLimit = 0
        set(value) {
            field = value
            // The setter also updates the visible maximum label with the new value.
            viewBinding.maxBatchGetTv.text = BaseCommonLibApplication.getInstance().getString(R.string.coupon_get_max_limit, value.toString())
        }

    init {
        initView()
    }

    private fun handleCloseClick(v: View) {
        dismiss()
    }

    private fun handleConfirmClick(ta: BatchGetCouponDialogBinding, v: View) {
        // The raw text is validated before it is parsed, so the callback only ever receives a
        // number from 1 to receiveLimit.
        if (canGetCoupon(ta.couponNumEt.text.toString())) {
            callback?.onBatchCouponSure(McValueUtil.parseInt(ta.couponNumEt.text.toString()))
        }
    }

    private fun handlePlusClick(ta: BatchGetCouponDialogBinding, v: View) {
        plus(ta.couponNumEt.text.toString())
    }

    private fun handleMinusClick(ta: BatchGetCouponDialogBinding, v: View) {
        minus(ta.couponNumEt.text.toString())
    }

    /**
     * Returns false and shows a toast for empty text, a number of 0 or less, or a number above
     * receiveLimit. With a limit of 5, "3" passes, "0" shows the minimum tip and "7" shows the
     * maximum tip.
     */
    fun canGetCoupon(getNumStr: String): Boolean {
        var isCanGet = true
        if (getNumStr.isNotEmpty()) {
            val getNum = McValueUtil.parseInt(getNumStr)
            if (getNum <= 0) {
                ToastUtils.toast(context, ResourceUtils.getString(R.string.coupon_get_limit_tip))
                isCanGet = false
            }
            if (getNum > receiveLimit) {
                ToastUtils.toast(context, ResourceUtils.getString(R.string.coupon_get_max_limit_tip))
                isCanGet = false
            }
        } else {
            ToastUtils.toast(context, ResourceUtils.getString(R.string.coupon_get_limit_tip))
            isCanGet = false
        }
        return isCanGet
    }

    private fun initView() {
        initWindow()
        initWidget()
    }

    private fun initWidget() {
        val ta = viewBinding
        ta.dialogClose.setOnClickListener { handleCloseClick(it) }
        ta.btnSure.setOnClickListener { handleConfirmClick(ta, it) }
        ta.couponPlus.setOnClickListener { handlePlusClick(ta, it) }
        ta.couponMinus.setOnClickListener { handleMinusClick(ta, it) }
        ta.couponNumEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // This also fires after plus or minus call setText, and when the field is cleared,
                // so an empty field shows the minimum tip.
                canGetCoupon(s.toString())
            }
        })
    }

    private fun initWindow() {
        window?.setDimAmount(0.46f)//背景灰色
        setContentView(viewBinding.root)
        window?.let { dialogWindow ->
            val baseParams = dialogWindow.attributes
            baseParams.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Assigning the attributes back to the window is what applies the bottom gravity
                // and the full-width layout.
                dialogWindow.attributes = this
            }
            dialogWindow.setWindowAnimations(R.style.downSlideAnim)
        }
        setCanceledOnTouchOutside(true)      //点击外部关闭
    }

    /**
     * The count is decremented but never goes below 1: "3" becomes 2, while "1", "0" and empty
     * text all become 1.
     */
    fun minus(getNumStr: String) {
        val getNum = if (getNumStr.isNotEmpty()) {
            var num = McValueUtil.parseInt(getNumStr)
            if (num > 1) {
                num -= 1
            } else {
                num = 1
            }
            num
        } else {
            1
        }
        viewBinding.couponNumEt.setText(getNum.toString())
        // setText leaves the cursor at the start, so the selection is moved to the end of the new
        // text.
        viewBinding.couponNumEt.setSelection(viewBinding.couponNumEt.text.toString().length)
    }

    /**
     * There is no upper cap here: "5" becomes 6 and empty text becomes 1. Going past receiveLimit
     * is reported only by the text watcher's toast.
     */
    fun plus(getNumStr: String) {
        val getNum = if (getNumStr.isNotEmpty()) {
            val num = McValueUtil.parseInt(getNumStr) + 1
            num
        } else {
            1
        }
        viewBinding.couponNumEt.setText(getNum.toString())
        viewBinding.couponNumEt.setSelection(viewBinding.couponNumEt.text.toString().length)
    }

    interface BatchGetCouponDialogCallback {
        /**
         * 确定领取优惠券
         * @param num 领取数量
         */
        fun onBatchCouponSure(num: Int)
    }
}
