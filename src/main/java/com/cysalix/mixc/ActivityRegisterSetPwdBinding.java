/*
 * Inflates the activity_register_set_pwd layout and keeps its RelativeLayout root plus six child
 * views in final fields: two Buttons, two ClearEditTexts and two divider Views. Both inflate
 * overloads end in bind. bind looks up each child by resource ID in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The constructor does no lookups, so
 * only a binding built through bind is known to hold views that were all found.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.melretec.basecommonlib.view.ClearEditText;
import com.melretec.user.R;

public final class ActivityRegisterSetPwdBinding implements ViewBinding {
    @NonNull2
    public final RelativeLayout root;

    @NonNull2
    public final Button btnConfirm;

    @NonNull2
    public final Button btnSkip;

    @NonNull2
    public final ClearEditText etPswFirst;

    @NonNull2
    public final ClearEditText etPswSecond;

    @NonNull2
    public final View viewDivider1;

    @NonNull2
    public final View viewDivider2;

    /**
     * Stores the given views as they are without checking them; bind is the route that ensures
     * each one was actually found.
     */
    public ActivityRegisterSetPwdBinding(@NonNull2 RelativeLayout root, @NonNull2 Button btnConfirm,
            @NonNull2 Button btnSkip, @NonNull2 ClearEditText etPswFirst,
            @NonNull2 ClearEditText etPswSecond, @NonNull2 View viewDivider1,
            @NonNull2 View viewDivider2) {
        this.root = root;
        this.btnConfirm = btnConfirm;
        this.btnSkip = btnSkip;
        this.etPswFirst = etPswFirst;
        this.etPswSecond = etPswSecond;
        this.viewDivider1 = viewDivider1;
        this.viewDivider2 = viewDivider2;
    }

    @Override
    @NonNull2
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull2
    public static ActivityRegisterSetPwdBinding inflate(@NonNull2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull2
    public static ActivityRegisterSetPwdBinding inflate(@NonNull2 LayoutInflater inflater,
            @Nullable3 ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the root gets the parent's layout params
        // without being added; it is then added explicitly, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_register_set_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull2
    public static ActivityRegisterSetPwdBinding bind(@NonNull2 View rootView) {
        int id;
        // Each lookup breaks out of this labeled block on null, so the return inside is reached
        // only when all six views exist; id always holds the ID of the lookup that failed.
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = (Button) ViewFinder.findChildView(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_skip;
            Button btnSkip = (Button) ViewFinder.findChildView(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }

            id = R.id.et_psw_first;
            ClearEditText etPswFirst = (ClearEditText) ViewFinder.findChildView(rootView, id);
            if (etPswFirst == null) {
                break missingId;
            }

            id = R.id.et_psw_second;
            ClearEditText etPswSecond = (ClearEditText) ViewFinder.findChildView(rootView, id);
            if (etPswSecond == null) {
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

            return new ActivityRegisterSetPwdBinding((RelativeLayout) rootView, btnConfirm, btnSkip,
                    etPswFirst, etPswSecond, viewDivider1, viewDivider2);
        }
        // For example, if btn_skip is absent, id still holds R.id.btn_skip and getResourceName
        // yields the package:id/btn_skip form that the exception message reports.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
