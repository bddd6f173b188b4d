/*
 * Holds typed references to the views of the activity_quick_login layout. inflate creates the view
 * tree from that layout and passes the root to bind. bind finds each required child with
 * ViewFinder.findChildView in a fixed order and builds the binding only when all sixteen are
 * found. The first missing child stops the lookup and becomes a NullPointerException naming that
 * view's resource. The root itself must be a RelativeLayout, since bind casts it.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melretec.basecommonlib.view.ClearEditText;
import com.melretec.user.R;

/**
 * This class holds all view-bindings of the layout/activity_quick_login.xml file.
 */
public final class QuickLoginBinding implements ViewBinding {

    /**
     * The inflated root view, returned by getRoot; the other fields hold views found under it by
     * resource ID.
     */
    @NonNull2
    public final RelativeLayout rootView;

    @NonNull2()
    public final Button btnQuickLogin;

    /**
     * Bound from the view with ID divider2.
     */
    @NonNull2
    public final TextView divider;

    @NonNull2
    public final ClearEditText etCode;

    @NonNull2()
    public final ClearEditText etPhoneNum;

    @NonNull2
    public final TextView ivPhoneCode;

    @NonNull2
    public final RelativeLayout layoutPhone;

    @NonNull2
    public final RelativeLayout layoutPsw;

    @NonNull2
    public final LinearLayout linearLayout2;

    @NonNull2
    public final View orangeDivider;

    @NonNull2
    public final TextView textView;

    @NonNull2()
    public final TextView textView1;

    @NonNull2()
    public final TextView timeText;

    @NonNull2()
    public final TextView tvAgree;

    @NonNull2
    public final LinearLayout userAgreement;

    @NonNull2
    public final View viewDivider1;

    @NonNull2
    public final View viewDivider2;

    /**
     * Stores the views as given, with no lookup or null check; bind is the path that ensures every
     * field was found.
     */
    public QuickLoginBinding(RelativeLayout rootView, Button btnQuickLogin, TextView divider,
                              ClearEditText etCode, ClearEditText etPhoneNum,
                              TextView ivPhoneCode, RelativeLayout layoutPhone,
                              RelativeLayout layoutPsw, LinearLayout linearLayout2,
                              View orangeDivider, TextView textView, TextView textView1,
                              TextView timeText, TextView tvAgree, LinearLayout userAgreement,
                              View viewDivider1, View viewDivider2) {
        this.rootView = rootView;
        this.btnQuickLogin = btnQuickLogin;
        this.divider = divider;
        this.etCode = etCode;
        this.etPhoneNum = etPhoneNum;
        this.ivPhoneCode = ivPhoneCode;
        this.layoutPhone = layoutPhone;
        this.layoutPsw = layoutPsw;
        this.linearLayout2 = linearLayout2;
        this.orangeDivider = orangeDivider;
        this.textView = textView;
        this.textView1 = textView1;
        this.timeText = timeText;
        this.tvAgree = tvAgree;
        this.userAgreement = userAgreement;
        this.viewDivider1 = viewDivider1;
        this.viewDivider2 = viewDivider2;
    }

    @Override
    @NonNull2
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is neither attached nor given parent layout
     * parameters.
     */
    @NonNull2()
    public static QuickLoginBinding inflate(@NonNull2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull2()
    public static QuickLoginBinding inflate(@NonNull2 LayoutInflater inflater, @Nullable3() ViewGroup parent,
                                            boolean attachToParent) {
        // The inflater may use parent for the root's layout parameters, while attaching is left to
        // the explicit addView below.
        View root = inflater.inflate(R.layout.activity_quick_login, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull2()
    public static QuickLoginBinding bind(@NonNull2 View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID whose
        // lookup returned null.
        int id;
        // Each failed lookup breaks out of this block, which skips the constructor and falls
        // through to the exception below. Lookups run top to bottom, so only the first missing ID
        // is reported.
        missingId: {
            id = R.id.btn_quick_login;
            Button btnQuickLogin = ViewFinder.findChildView(rootView, id);
            if (btnQuickLogin == null) {
                break missingId;
            }

            id = R.id.divider2;
            TextView divider = ViewFinder.findChildView(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.et_code;
            ClearEditText etCode = ViewFinder.findChildView(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.et_phone_num;
            ClearEditText etPhoneNum = ViewFinder.findChildView(rootView, id);
            if (etPhoneNum == null) {
                break missingId;
            }

            id = R.id.iv_phone_code;
            TextView ivPhoneCode = ViewFinder.findChildView(rootView, id);
            if (ivPhoneCode == null) {
                break missingId;
            }

            id = R.id.layout_phone;
            RelativeLayout layoutPhone = ViewFinder.findChildView(rootView, id);
            if (layoutPhone == null) {
                break missingId;
            }

            id = R.id.layout_psw;
            RelativeLayout layoutPsw = ViewFinder.findChildView(rootView, id);
            if (layoutPsw == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewFinder.findChildView(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.orange_divider;
            View orangeDivider = ViewFinder.findChildView(rootView, id);
            if (orangeDivider == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewFinder.findChildView(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = ViewFinder.findChildView(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextView timeText = ViewFinder.findChildView(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tv_agree;
            TextView tvAgree = ViewFinder.findChildView(rootView, id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.user_agreement;
            LinearLayout userAgreement = ViewFinder.findChildView(rootView, id);
            if (userAgreement == null) {
                break missingId;
            }

            id = R.id.view_divider1;
            View viewDivider1 = ViewFinder.findChildView(rootView, id);
            if (viewDivider1 == null) {
                break missingId;
            }

            id = R.id.view_divider2;
            View viewDivider2 = ViewFinder.findChildView(rootView, id);
            if (viewDivider2 == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException
            // if the root is not a RelativeLayout.
            return new QuickLoginBinding((RelativeLayout) rootView, btnQuickLogin, divider, etCode,
                    etPhoneNum, ivPhoneCode, layoutPhone, layoutPsw, linearLayout2, orangeDivider,
                    textView, textView1, timeText, tvAgree, userAgreement, viewDivider1,
                    viewDivider2);
        }
        // Turns the saved numeric ID into its full resource name so the message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
