/*
 * Builds a white vertical layout in code, holding a receipt detail view and a full-width confirm
 * button below it. The window gravity is chosen by the caller. The ticket view fills in only after
 * setStyle(STYLE_TICKET) and then setTicketModel, in that order. setTitle is redirected to the
 * ticket view's title. The confirm click goes to the listener without closing the dialog.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.scanpoint.activity.newscanpoint.view.OcrTicketDetailView;
import com.melretec.scanpoint.model.PointTicketModel;

/**
 * A receipt's details (mall, shop, amount, time) under a title, with one confirm button; the
 * points-record rows and the receipt photo page show it. The rows show in the ticket style (4).
 */
public class ConfirmDialog extends Dialog {
    /**
     * This is the only style value at which setTicketModel passes its model on.
     */
    public static final int STYLE_TICKET = 4;

    private final OcrTicketDetailView ticketView;
    private final TextView confirmView;
    /**
     * Starts at 0, so a model given before setStyle(STYLE_TICKET) is ignored.
     */
    private int style;

    public ConfirmDialog(Context context, int gravity, final OnConfirmListener listener) {
        super(context);
        // The window feature has to be requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        ticketView = new OcrTicketDetailView(context);
        root.addView(ticketView);
        confirmView = new TextView(context);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setTextColor(Color.WHITE);
        // Opaque colour, with ARGB alpha FF.
        confirmView.setBackgroundColor(0xFFFE694B);
        confirmView.setOnClickListener(new View.OnClickListener() {
            // The dialog is not dismissed here; closing it is left to the listener.
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        // By default the button is 44dp tall and as wide as the dialog; setButtonHeight changes
        // the height later.
        root.addView(confirmView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(44)));
        setContentView(root);
        getWindow().setGravity(gravity);
        // The window is as wide as the screen and as tall as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setTitle(CharSequence title) {
        // The text goes to the ticket view's title instead of the window title, which is disabled.
        // A null title shows as "null".
        ticketView.setTitleText(String.valueOf(title));
    }

    public void setConfirmText(String text) {
        confirmView.setText(text);
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTicketModel(PointTicketModel ticketModel) {
        if (style == STYLE_TICKET) {
            ticketView.setData(ticketModel);
        }
    }

    public void setButtonHeight(int height) {
        // The params exist because the button was added with explicit params; requestLayout
        // applies the new height.
        confirmView.getLayoutParams().height = height;
        confirmView.requestLayout();
    }

    /**
     * This sets only a minimum height, so a longer title can still make the view taller.
     */
    public void setTitleHeight(int height) {
        ((TextView) ticketView.findViewById(com.melretec.scanpoint.R.id.tv_title)).setMinHeight(height);
    }

    public void setContentPadding(int padding) {
        ticketView.setPadding(padding, padding, padding, padding);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
