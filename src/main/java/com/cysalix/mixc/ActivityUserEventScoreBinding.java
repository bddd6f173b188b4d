/*
 * Inflates the activity_user_event_score layout and keeps its ScrollView root, two TextViews and a
 * WebView in final fields. inflate always ends in bind. bind finds the three children by ID in
 * order and throws a NullPointerException naming the first missing one, so any instance it returns
 * holds non-null views.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melretec.user.R;

public final class ActivityUserEventScoreBinding implements ViewBinding {
    @NonNull
    public final ScrollView root;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final WebView tvEventScoreExplain;

    @NonNull
    public final TextView tvScorePoint;

    public ActivityUserEventScoreBinding(@NonNull ScrollView root, @NonNull TextView tvEndTime,
            @NonNull WebView tvEventScoreExplain, @NonNull TextView tvScorePoint) {
        this.root = root;
        this.tvEndTime = tvEndTime;
        this.tvEventScoreExplain = tvEventScoreExplain;
        this.tvScorePoint = tvScorePoint;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ActivityUserEventScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserEventScoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; attaching happens afterwards through addView, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_user_event_score, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserEventScoreBinding bind(@NonNull View rootView) {
        int id;
        // id is declared outside the labeled block so the error message after it can name
        // whichever lookup broke out.
        missingId: {
            id = R.id.tv_end_time;
            TextView tvEndTime = (TextView) ViewFinder.findChildView(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_event_score_explain;
            WebView tvEventScoreExplain = (WebView) ViewFinder.findChildView(rootView, id);
            if (tvEventScoreExplain == null) {
                break missingId;
            }

            id = R.id.tv_score_point;
            TextView tvScorePoint = (TextView) ViewFinder.findChildView(rootView, id);
            if (tvScorePoint == null) {
                break missingId;
            }

            // The root is cast to ScrollView; a layout whose root is another view type would throw
            // ClassCastException here.
            return new ActivityUserEventScoreBinding((ScrollView) rootView, tvEndTime,
                    tvEventScoreExplain, tvScorePoint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
