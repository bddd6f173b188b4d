/*
 * Bottom dialog that asks the user to pick one of two refund ways and then opens the matching URL
 * from an order model. showDialog stores the model and shows the dialog. The radio listener
 * records the chosen way and swaps the hint text. The confirm button reads the stored way and
 * model, then either opens a URL or shows a toast.
 */
package com.cysalix.mixc

import android.content.Context
import android.view.View
import android.widget.RadioGroup
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.lib.utils.ToastUtils
import com.melretec.basecommonlib.utils.PublicMethod
import com.melretec.eco.R
import com.melretec.eco.page.orderdetail.model.EcoBaseInfoModel

class EcoRefundDialog(context: Context) : BaseEcoBottomDialog(context) {
    /**
     * Stays null until showDialog runs; a confirm without a model still goes ahead with an empty
     * URL.
     */
    private var baseInfoModel: EcoBaseInfoModel? = null
    private val viewBinding: DialogEcoRefundBinding = DialogEcoRefundBinding.inflate(layoutInflater)
    /**
     * Holds one of the companion constants and starts at UNKNOWN, so confirming before any radio
     * choice only shows the toast.
     */
    private var selectRefundWay = 0

    override fun initView() {
        setContentView(viewBinding.getRoot())
        viewBinding.layoutTitle.deleteIconView.setOnClickListener(View.OnClickListener {
            onCancelClicked(
                it
            )
        })
        viewBinding.layoutTitle.titleView.setText(R.string.eco_dialog_refund_title)
        viewBinding.rgRefund.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            onRefundWayChanged(
                group,
                checkedId
            )
        })
        viewBinding.tvNext.setOnClickListener(View.OnClickListener { onConfirmClicked(it) })
    }

    fun showDialog(data: EcoBaseInfoModel) {
        baseInfoModel = data
        show()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    /**
     * Any other id, such as -1 when the group is cleared, resets the way to UNKNOWN and blanks the
     * hint.
     */
    private fun onRefundWayChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rb_refund_only) {
            selectRefundWay = REFUND_WAY_ONLY
            viewBinding.tvRefundHint.setText(ResourceUtils.getString(R.string.eco_dialog_refund_only_hint))
        } else if (checkedId == R.id.rb_refund_all) {
            selectRefundWay = REFUND_WAY_ALL
            viewBinding.tvRefundHint.setText(ResourceUtils.getString(R.string.eco_dialog_refund_all_hint))
        } else {
            selectRefundWay = UNKNOWN
            viewBinding.tvRefundHint.setText("")
        }
    }

    private fun onConfirmClicked(view: View) {
        val url: String
        when (selectRefundWay) {
            REFUND_WAY_ONLY -> {
                val baseInfoModel = baseInfoModel
                // A missing model and a null URL both become an empty string, which is still
                // handed to onCustomClick.
                url = (if (baseInfoModel != null) baseInfoModel.refundOnlyUrl else null).orEmpty()
                PublicMethod.onCustomClick(context, url)
            }

            REFUND_WAY_ALL -> {
                val baseInfoModel = baseInfoModel
                url = (if (baseInfoModel != null) baseInfoModel.refundAndReturnUrl else null).orEmpty()
                PublicMethod.onCustomClick(context, url)
            }

            else -> {
                ToastUtils.toast(
                    ResourceUtils.getString(
                        R.string.eco_dialog_refund_toast_hint
                    )
                )
                return
            }
        }
        // The dialog closes after a confirm that opens a refund URL; the toast-only branch keeps it open.
        dismiss()
    }

    /**
     * Confirm treats any value other than 1 or 2 as no choice.
     */
    companion object {
        const val REFUND_WAY_ALL = 2
        const val REFUND_WAY_ONLY = 1
        const val UNKNOWN = 0
    }
}
