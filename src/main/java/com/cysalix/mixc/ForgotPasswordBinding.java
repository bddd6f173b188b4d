/*
 * Binds the views of the code-entry layout into typed fields. inflate builds the layout detached,
 * adds it to the parent only on request, then hands the root to bind. bind looks up six children
 * by id in a fixed order and builds the binding only when every one is found. The root must be a
 * RelativeLayout because bind casts it, and callers read it back through getRoot.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melretec.basecommonlib.view.ClearEditText;

public final class ForgotPasswordBinding implements ViewBinding {

    @NonNull2
    public final RelativeLayout rootView;

    @NonNull2
    public final Button nextButton;

    @NonNull2
    public final ClearEditText codeEditText;

    @NonNull2
    public final TextView countdownText;

    @NonNull2
    public final View dividerOne;

    @NonNull2
    public final TextView dividerTwo;

    @NonNull2
    public final TextView phoneText;

    /**
     * Parameter order differs from field order: the first TextView becomes dividerTwo, the second
     * countdownText and the third phoneText. bind's argument list must stay in step with this
     * mapping.
     */
    public ForgotPasswordBinding(@NonNull2 RelativeLayout relativeLayout, @NonNull2 Button button, @NonNull2 TextView textView, @NonNull2 ClearEditText clearEditText, @NonNull2 TextView textView2, @NonNull2 TextView textView3, @NonNull2 View view) {
        this.rootView = relativeLayout;
        this.nextButton = button;
        this.dividerTwo = textView;
        this.codeEditText = clearEditText;
        this.countdownText = textView2;
        this.phoneText = textView3;
        this.dividerOne = view;
    }

    @NonNull2
    public static ForgotPasswordBinding bind(@NonNull2 View view) {
        // i is reassigned before each lookup, so when a lookup returns null it still holds that
        // child's id and the exception below names it.
        int i = com.melretec.user.R.id.btn_next;
        Button button = (Button) ViewFinder.findChildView(view, i);
        if (button != null) {
            i = com.melretec.user.R.id.divider2;
            TextView textView = (TextView) ViewFinder.findChildView(view, i);
            if (textView != null) {
                i = com.melretec.user.R.id.et_code;
                ClearEditText clearEditText = (ClearEditText) ViewFinder.findChildView(view, i);
                if (clearEditText != null) {
                    i = com.melretec.user.R.id.time_text;
                    TextView textView2 = (TextView) ViewFinder.findChildView(view, i);
                    if (textView2 != null) {
                        i = com.melretec.user.R.id.tv_phone;
                        TextView textView3 = (TextView) ViewFinder.findChildView(view, i);
                        if (textView3 != null) {
                            i = com.melretec.user.R.id.view_divider1;
                            View findChildView = ViewFinder.findChildView(view, i);
                            if (findChildView != null) {
                                return new ForgotPasswordBinding((RelativeLayout) view, button, textView, clearEditText, textView2, textView3, findChildView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. For example, if et_code is absent, i still
        // equals its id and the message carries that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull2
    public static ForgotPasswordBinding inflate(@NonNull2 LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull2
    public static ForgotPasswordBinding inflate(@NonNull2 LayoutInflater layoutInflater, @Nullable3 ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the parent only
        // supplies layout params and attaching happens explicitly below.
        View inflate = layoutInflater.inflate(com.melretec.user.R.layout.activity_find_psw_by_code, viewGroup, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull2
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
