/*
 * View binding for a layout whose root is a LinearLayout holding one required CustomRecyclerView.
 * Both inflate overloads inflate the layout and hand the root to bind, which looks up the list by
 * id and builds the binding, or throws if the view is absent.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;

public final class UserEventScoreListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final CustomRecyclerView eventList;

    public UserEventScoreListBinding(@NonNull LinearLayout rootView,
                                     @NonNull CustomRecyclerView eventList) {
        this.rootLayout = rootView;
        this.eventList = eventList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UserEventScoreListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserEventScoreListBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the root by hand; attachToParent set to true needs
        // a non-null parent or addView throws.
        View root = inflater.inflate(com.melretec.user.R.layout.activity_user_event_score_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserEventScoreListBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the labeled block skips the return and reaches the error path, with id
        // still holding the looked-up id so the message names it.
        missingId:
        {
            id = com.melretec.user.R.id.rv_event;
            CustomRecyclerView eventList = (CustomRecyclerView) ViewFinder.findChildView(rootView, id);
            if (eventList == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new UserEventScoreListBinding((LinearLayout) rootView, eventList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
