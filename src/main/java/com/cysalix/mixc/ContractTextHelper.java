/*
 * Loads the login contract text, makes two fixed ranges of it tappable, and installs the result on
 * the given TextView. Each range logs the same click event and opens a policy URL through
 * ToastHelper.openUrl. Both ranges are drawn in one color without underline. The offsets are
 * hard-coded, so they must match the string resource's text.
 */
package com.cysalix.mixc;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.user.R;

public class ContractTextHelper {

    public static void applyContractSpans(TextView tvContract) {
        String content = ResourceUtils.getString(R.string.login_contract_content_v2);
        SpannableString spannableString = new SpannableString(content);
        ClickableSpan privateProtocol = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                EventTracker.onClickEvent(BaseLibApplication.getInstance(), "4100003");
                ToastHelper.openUrl(UrlConstants.PRIVACY_POLICY_URL, "104103");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the default link color and underline first; the next two lines
                // override both.
                super.updateDrawState(ds);
                ds.setColor(ResourceUtils.getColor(R.color.color_a6000000));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan userProtocol = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                EventTracker.onClickEvent(BaseLibApplication.getInstance(), "4100003");
                ToastHelper.openUrl(UrlConstants.USER_AGREEMENT_URL, "104103");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Same color as the first span, read through the application's resources instead
                // of ResourceUtils.
                ds.setColor(BaseLibApplication.getInstance().getResources().getColor(R.color.color_a6000000));
                ds.setUnderlineText(false);
            }
        };
        // setSpan ends are exclusive, so this covers indices 3 to 12 and the next covers 14 to 23,
        // leaving index 13 plain; text shorter than 24 characters makes setSpan throw
        // IndexOutOfBoundsException.
        spannableString.setSpan(privateProtocol, 3, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(userProtocol, 14, 24, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // A transparent highlight hides the background LinkMovementMethod paints on a tapped span.
        tvContract.setHighlightColor(BaseCommonLibApplication.getInstance().getResources().getColor(R.color.transparent));
        // Without this movement method the TextView never routes taps to ClickableSpan.onClick.
        tvContract.setMovementMethod(LinkMovementMethod.getInstance());
        tvContract.setText(spannableString);
    }
}
