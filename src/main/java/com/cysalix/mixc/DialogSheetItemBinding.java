/*
 * Holds typed references to the root and four children of the commonview module's
 * dialog_sheet_item layout. The inflate methods inflate that layout and pass the view to bind.
 * bind finds each required child by id and throws if one is absent, so a built binding never holds
 * a null view.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class DialogSheetItemBinding implements ViewBinding {

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView detailView;

    @NonNull
    public final TextView markView;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView titleView;

    /**
     * Stores views that bind has already found and does no checking of its own.
     */
    public DialogSheetItemBinding(@NonNull RelativeLayout root, @NonNull View bottomDivider, @NonNull TextView detailView, @NonNull TextView markView, @NonNull TextView titleView) {
        this.root = root;
        this.bottomDivider = bottomDivider;
        this.detailView = detailView;
        this.markView = markView;
        this.titleView = titleView;
    }

    @NonNull
    public static DialogSheetItemBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a check fails it still names the missing
        // child; no later children are searched after that.
        int id = com.melretec.commonview.R.id.item_bottom_divider;
        View bottomDivider = ViewBindings.findChildViewById(view, id);
        if (bottomDivider != null) {
            id = com.melretec.commonview.R.id.item_detail;
            TextView detailView = (TextView) ViewBindings.findChildViewById(view, id);
            if (detailView != null) {
                id = com.melretec.commonview.R.id.item_mark;
                TextView markView = (TextView) ViewBindings.findChildViewById(view, id);
                if (markView != null) {
                    id = com.melretec.commonview.R.id.item_title;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (titleView != null) {
                        // The cast requires the bound view itself to be a RelativeLayout, not just
                        // to contain one.
                        return new DialogSheetItemBinding((RelativeLayout) view, bottomDivider, detailView, markView, titleView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the failing id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogSheetItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no parent layout params.
        return inflateAndAttach(layoutInflater, null, false);
    }

    @NonNull
    public static DialogSheetItemBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passes the parent so the root gets that parent's layout params, but the inflater never
        // attaches it; attaching happens below only on request, and a true attachToParent needs a
        // non-null viewGroup.
        View view = layoutInflater.inflate(com.melretec.commonview.R.layout.dialog_sheet_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
