/*
 * Shows a non-cancelable agreement dialog. Its constructors build the layout, bind the views and
 * start an AgreementPresenter that loads the agreement. Loaded content or an error message arrives
 * through loadDataSuccess and loadDataFail, which hand it to ViewHelper. onClick routes the
 * accept, close and cancel buttons and the two contract links.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.melretec.main.R;
import com.melretec.main.activity.agreement.presenter.AgreementPresenter;

/**
 *  使用协议弹窗
 */
public class AgreementDialog extends Dialog implements CouponItemView , View.OnClickListener {

    public static final String AGREEMENT_CODE = "104103";

    public TextView titleView;
    public TextView contentView;
    public ImageView closeView;
    public TextView sureButton;
    public TextView cancelButton;

    public HomeActivityView homeActivityView;
    public PopupChain popupChain;
    public AgreementPresenter presenter;


    /**
     * Leaves homeActivityView and popupChain null; only the three-argument constructor sets them.
     */
    public AgreementDialog(Context context) {
        super(context, R.style.custom_dialog_theme);
        initLayout(context);
    }

    public AgreementDialog(Context context, HomeActivityView homeActivityView, PopupChain popupChain) {
        super(context, R.style.custom_dialog_theme);
        this.homeActivityView = homeActivityView;
        this.popupChain = popupChain;
        initLayout(context);
    }


    /**
     * Hands out the content text view as the title view, while getSubtitleTextView hands out the
     * title view.
     */
    @Override
    public TextView getTitleTextView() {
        return contentView;
    }


    /**
     * Called from initLayout after bindViews, so any result delivered during loadAgreement finds
     * the views already bound.
     */
    public final void initPresenter() {
        presenter = new AgreementPresenter(this);
        presenter.loadAgreement();
    }

    public final void initLayout(Context context) {
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_agreement);

        // Back presses and outside touches no longer dismiss the dialog, so the user leaves it
        // through the buttons bound below.
        this.setCancelable(false);

        // Needs the layout set above, because findViewById looks the views up in it.
        bindViews();
        initPresenter();
    }

    public final void bindViews() {
        this.titleView = (TextView) findViewById(R.id.tv_text_dialog_title);
        this.contentView = (TextView) findViewById(R.id.tv_text_dialog_content);
        this.closeView = (ImageView) findViewById(R.id.iv_close);
        this.cancelButton = (TextView) findViewById(R.id.btn_cancel);
        this.sureButton = (TextView) findViewById(R.id.btn_sure);
        TextView memberContract = (TextView) findViewById(R.id.member_contract);
        TextView mixcContract = (TextView) findViewById(R.id.mixc_contract);

        memberContract.setOnClickListener(this);
        mixcContract.setOnClickListener(this);

        this.cancelButton.setOnClickListener(this);
        this.sureButton.setOnClickListener(this);
        this.closeView.setOnClickListener(this);


    }

    @Override
    public TextView getSubtitleTextView() {
        return this.titleView;
    }

    @Override
    public ImageView getIconImageView() {
        return this.closeView;
    }


    @Override
    public void loadDataFail(String tipMsg) {
        ViewHelper.showMessage(this,tipMsg);
    }

    @Override
    public void loadDataSuccess(Object object) {
        ViewHelper.showData(this,object);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The accept button only acts when a presenter exists; with presenter null the click
        // neither accepts nor dismisses.
        if (vId == R.id.btn_sure) {

            if (presenter != null) {
                presenter.acceptAgreement();
                dismiss();
            }
        } else if (vId == R.id.iv_close) {

            dismiss();

        } else if (vId == R.id.member_contract) {

            ToastHelper.show(Constants.MEMBER_CONTRACT);

        } else if (vId == R.id.mixc_contract) {

            ToastHelper.show(Constants.MIXC_CONTRACT);

        } else if (vId == R.id.btn_cancel) {

            // Ends the whole process with status 0, not just the dialog.
            System.exit(0);
        }
    }
}
