package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melretec.user.R;

/**
 * Holds the views of activity_user_event_score. All fields are non-null once bind returns, and
 * tvEventScoreExplain is a WebView.
 */
public final class ActivityUserEventScoreBinding implements ViewBinding {
    @NonNull2
    public final ScrollView root;

    @NonNull2
    public final TextView tvEndTime;

    @NonNull2
    public final WebView tvEventScoreExplain;

    @NonNull2
    public final TextView tvScorePoint;

    public ActivityUserEventScoreBinding(@NonNull2 ScrollView root, @NonNull2 TextView tvEndTime,
            @NonNull2 WebView tvEventScoreExplain, @NonNull2 TextView tvScorePoint) {
        this.root = root;
        this.tvEndTime = tvEndTime;
        this.tvEventScoreExplain = tvEventScoreExplain;
        this.tvScorePoint = tvScorePoint;
    }

    @Override
    @NonNull2
    public ScrollView getRoot() {
        return root;
    }

    @NonNull2
    public static ActivityUserEventScoreBinding inflate(@NonNull2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull2
    public static ActivityUserEventScoreBinding inflate(@NonNull2 LayoutInflater inflater,
            @Nullable3 ViewGroup parent, boolean attachToParent) {
        // The view is not attached during inflation. It is attached only through the explicit
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_user_event_score, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull2
    public static ActivityUserEventScoreBinding bind(@NonNull2 View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the first missing view.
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

            // The layout's root must be a ScrollView, or this cast throws.
            return new ActivityUserEventScoreBinding((ScrollView) rootView, tvEndTime,
                    tvEventScoreExplain, tvScorePoint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
