/*
 * Home-screen pop dialog asking the user to confirm a mall switch, with type choosing the prompt.
 * On confirm, both prompts switch to locationMall through HomeActivityView, then dismiss and
 * report the dismissal to the host; cancel only dismisses. The prompt text reads selectedArea or
 * selectedMall, so the matching setter must be called before createDialog builds the dialog.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.cysalix.lib.view.dialog.PromptDialog;
import com.melretec.basecommonlib.model.AreaModel;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.main.activity.malls.MallListActivity;

/**
 * 切换项目或切换区域的提示框
 */
public class MallSwitchDialog extends AbstractHomePopDialog {

    // 按区域切换
    public static final int TYPE_AREA = 1;
    // 就近切换门店
    public static final int TYPE_NEAR = 2;

    public int type;
    public AreaModel selectedArea;
    public MallModel selectedMall;
    public MallModel locationMall;

    public MallSwitchDialog(Context context, HomeActivityView homeActivityView, int type, MallModel locationMall) {
        super(context, homeActivityView);
        this.type = type;
        this.locationMall = locationMall;
    }

    @Override
    public boolean shouldShow() {
        // Always true, so no condition in this class keeps the dialog from showing.
        return true;
    }

    @Override
    public Dialog createDialog() {
        // Any type other than TYPE_AREA, not only TYPE_NEAR, gets the nearby prompt.
        if (type == TYPE_AREA) {
            return showAreaDialog();
        } else {
            return showNearDialog();
        }
    }

    public void setSelectedArea(AreaModel selectedArea) {
        this.selectedArea = selectedArea;
    }

    public void setSelectedMall(MallModel selectedMall) {
        this.selectedMall = selectedMall;
    }

    public final Dialog showNearDialog() {
        final PromptDialog dialog = new PromptDialog(getContext());
        // The message is filled with selectedMall's name, so selectedMall must already be set or
        // this throws NullPointerException.
        dialog.setContent(getContext().getResources().getString(com.melretec.main.R.string.switch_mall_by_near_text, selectedMall.getMallName()));
        dialog.showSureBtn(com.melretec.main.R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 就近切换项目
                getHomeActivityView().switchMall(locationMall);
                dialog.dismiss();
                // Runs after dismiss, so the host hears of the dismissal once the dialog is
                // closed.
                getHomeActivityView().onPopDialogDismissed(MallSwitchDialog.this);
            }
        });
        dialog.showCancelBtn(com.melretec.main.R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; onPopDialogDismissed is called only from the confirm
                // buttons.
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    public final Dialog showAreaDialog() {
        final PromptDialog dialog = new PromptDialog(getContext());
        // Uses selectedArea's name, so setSelectedArea must come before createDialog.
        dialog.setContent(getContext().getResources().getString(com.melretec.main.R.string.switch_mall_text, selectedArea.getName()));
        dialog.showSureBtn(com.melretec.main.R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == locationMall) {
                    // 没有对应的项目,跳转到项目列表
                    MallListActivity.startMallList(getContext(), true);
                } else {
                    // 按区域切换门店
                    getHomeActivityView().switchMall(locationMall);
                }
                dialog.dismiss();
                getHomeActivityView().onPopDialogDismissed(MallSwitchDialog.this);
            }
        });
        dialog.showCancelBtn(com.melretec.main.R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Like showNearDialog, this returns a dialog that is already showing.
        return dialog;
    }
}
