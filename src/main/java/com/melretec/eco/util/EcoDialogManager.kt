/*
 * Builds, styles and shows a confirmation prompt with a blank centered title, the given content, a
 * cancel button and a confirm button. Colors are resolved through the application context rather
 * than the passed context.
 */
package com.melretec.eco.util

import android.content.Context
import android.graphics.Typeface
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.lib.utils.ScreenUtils
import com.cysalix.lib.view.dialog.PromptDialog
import com.melretec.basecommonlib.BaseCommonLibApplication
import com.melretec.eco.R

object EcoDialogManager {


    /**
     * The sure-button text comes from a string resource id. The default onSureClick is a no-op, so
     * the confirm button then just closes the dialog.
     */
    fun showPromptDialog(context: Context, content: String, sureTextResId: Int, onSureClick: () -> Unit = {}): PromptDialog {
        val promptDialog = PromptDialog(context)
        promptDialog.showCenterTitle("")
        promptDialog.setContent(content)
        // Cancel only dismisses and never invokes onSureClick.
        promptDialog.showCancelBtn(R.string.cancel) {
            promptDialog.dismiss()
        }
        promptDialog.showSureBtn(sureTextResId) {
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            onSureClick()
            promptDialog.dismiss()
        }
        promptDialog.setAllTextColor(
            ResourceUtils.getColor(
                BaseCommonLibApplication.getApp(),
                R.color.color_1e1e1e
            )
        )
        promptDialog.setCancelBtnColor(
            ResourceUtils.getColor(
                BaseCommonLibApplication.getApp(),
                R.color.color_999999
            )
        )
        // Margins and button height are given in dp and converted to pixels for the current
        // screen.
        promptDialog.setContentLayoutMargin(0, ScreenUtils.dp2px(16f), 0, ScreenUtils.dp2px(20f))
        promptDialog.setTitleLayoutMargin(0, ScreenUtils.dp2px(8f), 0, 0)
        promptDialog.setTitleTextMargin(0, 0, 0, 0)
        promptDialog.setButtonLayoutHeight(ScreenUtils.dp2px(56f))
        promptDialog.setAllTextTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        promptDialog.show()
        // The dialog is already showing when returned, so the caller can keep the reference to
        // dismiss it later.
        return promptDialog
    }
}
