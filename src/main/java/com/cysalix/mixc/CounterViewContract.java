/*
 * Declares an empty presenter contract and a view contract that gives a presenter its input field,
 * labels, four side layouts and host activity.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.activity.view.IBaseView;

public interface CounterViewContract {

    interface CounterPresenterContract {

    }

    interface CounterView extends IBaseView {

        /**
         * The only editable view; every other accessor returns a TextView or a LinearLayout.
         */
        EditText getInputView();

        TextView getTipView();

        TextView getLabelView();

        TextView getActionView();

        TextView getHintView();

        TextView getPriceView();

        TextView getSubtitleView();

        TextView getNoteView();

        TextView getUnitView();

        TextView getCountView();

        TextView getFooterView();

        LinearLayout getLeftLayout();

        LinearLayout getRightLayout();

        LinearLayout getTopLayout();

        LinearLayout getBottomLayout();

        Activity getActivity();
    }
}
