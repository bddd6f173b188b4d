/*
 * Binds the invite header layout into typed fields for two reward count text views and a loading
 * view. inflate creates the layout detached, attaches it to the parent only on request, and passes
 * the root to bind. bind checks each child id in turn and builds the binding only when all three
 * exist. The root must be a LinearLayout because bind casts it.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.view.loadingview.LoadingView;

public final class InviteHeaderBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvRewardInvitationNumber;

    @NonNull
    public final TextView tvRewardXgNumber;

    @NonNull
    public final LoadingView viewLoading;

    public InviteHeaderBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull LoadingView loadingView) {
        this.rootView = linearLayout;
        this.tvRewardInvitationNumber = textView;
        this.tvRewardXgNumber = textView2;
        this.viewLoading = loadingView;
    }

    @NonNull
    public static InviteHeaderBinding bind(@NonNull View view) {
        // i tracks the id currently being searched, so the exception below names whichever child
        // was missing first.
        int i = com.melretec.user.R.id.tv_reward_invitation_number;
        TextView textView = (TextView) ViewFinder.findChildView(view, i);
        if (textView != null) {
            i = com.melretec.user.R.id.tv_reward_xg_number;
            TextView textView2 = (TextView) ViewFinder.findChildView(view, i);
            if (textView2 != null) {
                i = com.melretec.user.R.id.view_loading;
                LoadingView loadingView = (LoadingView) ViewFinder.findChildView(view, i);
                if (loadingView != null) {
                    return new InviteHeaderBinding((LinearLayout) view, textView, textView2, loadingView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static InviteHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static InviteHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the parent only informs layout params. With attachToParent true
        // the parent must be non-null for addView.
        View inflate = layoutInflater.inflate(com.melretec.user.R.layout.view_invite_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
