/*
 * Privacy notice dialog. init inflates the layout, finds the content and confirm views, and styles
 * the content text so that two marked phrases open the user agreement and privacy policy URLs.
 * Confirm clicks reach onClick through the dialog itself as the listener; onClick calls the
 * optional ConfirmListener and then dismisses. setupPrivacyText needs contentText, so it runs only
 * after the views are found.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class PrivacyTipDialog extends BaseDialog2 {
    public TextView contentText;
    public TextView confirmButton;
    public ConfirmListener confirmListener;

    public PrivacyTipDialog(@NonNull Context context, ConfirmListener confirmListener) {
        super(context);
        this.confirmListener = confirmListener;
    }

    @Override
    public void init() {
        setContentView(View.inflate(getContext(), R.layout.dialog_user_info_safe_tip, null));
        contentText = (TextView) findViewById(R.id.dialog_user_info_safe_tip_content);
        confirmButton = (TextView) findViewById(R.id.dialog_user_info_safe_tip_button_confirm);
        // The dialog itself is the click listener, so onClick must compare the clicked view
        // against confirmButton.
        confirmButton.setOnClickListener(this);
        setupPrivacyText();
    }

    public void setupPrivacyText(){
        String text = getContext().getString(R.string.privacy_protection_dialog_content);
        SpannableString spanText = new SpannableString(text);
        ClickableSpan userAgreementSpan = new ClickableSpan(){
            @Override
            public void onClick(@NonNull View widget) {
                ToastHelper.openUrl(UrlConstants.USER_AGREEMENT_URL, "104103");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.color_0091ff));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacyPolicySpan = new ClickableSpan(){
            @Override
            public void onClick(@NonNull View widget) {
                ToastHelper.openUrl(UrlConstants.PRIVACY_POLICY_URL, "104103");

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.color_0091ff));
                ds.setUnderlineText(false);

            }
        };
        // Each span runs from the opening marker's index to two characters past the start of the
        // closing marker, covering the whole bracketed phrase. If the text lacks a marker, indexOf
        // gives -1 and setSpan throws.
        spanText.setSpan(userAgreementSpan, text.indexOf("《平"),text.indexOf("议》")+2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanText.setSpan(privacyPolicySpan, text.indexOf("《用"),text.indexOf("策》")+2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        contentText.setText(spanText);
        // The transparent highlight hides the tap highlight on links. LinkMovementMethod is what
        // routes taps on a ClickableSpan to its onClick.
        contentText.setHighlightColor(getContext().getResources().getColor(R.color.transparent));
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onClick(View view) {
        if (view == confirmButton) {
            // The listener may be null; the dialog is dismissed either way.
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            this.dismiss();
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
