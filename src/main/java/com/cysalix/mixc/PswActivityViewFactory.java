/*
 * Popup that supplies its two views to the base class. The positive view is a password-input view
 * built from the stored config model and the dialog controller. The negative view is a result view
 * that needs only the controller.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.melretec.main.activity.pswactivity.model.PswActivityConfigModel;
import com.melretec.main.activity.pswactivity.view.BasePswActivityView;
import com.melretec.main.activity.pswactivity.view.InputPswView;
import com.melretec.main.activity.pswactivity.view.PswResultView;

public class PswActivityViewFactory extends BaseDropFlipPopup {

    public PswActivityConfigModel mConfigModel;

    public PswActivityViewFactory(Context context, PswActivityConfigModel configModel) {
        super(context);
        this.mConfigModel = configModel;
    }

    @Override
    public BasePswActivityView createPositiveView() {
        return new InputPswView(context, getDialogController(), mConfigModel);
    }

    @Override
    public BasePswActivityView createNegativeView() {
        return new PswResultView(context, getDialogController());
    }
}
