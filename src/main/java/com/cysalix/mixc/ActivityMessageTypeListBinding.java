/*
 * Inflates the message-type list layout, finds its one required recycler view by ID, and wraps the
 * root and that list in an immutable binding. If the view is absent, it throws a
 * NullPointerException that names the missing ID.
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

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;

public final class ActivityMessageTypeListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CustomRecyclerView msgTypeList;

    public ActivityMessageTypeListBinding(@NonNull RelativeLayout rootView,
                                          @NonNull CustomRecyclerView msgTypeList) {
        this.rootView = rootView;
        this.msgTypeList = msgTypeList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMessageTypeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMessageTypeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false and added afterwards, so bind always receives
        // the layout's own root. Passing attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(com.melretec.main.R.layout.activity_message_type_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMessageTypeListBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still holding the ID it searched for,
        // so the code after the block can report exactly that view.
        missingId: {
            id = com.melretec.main.R.id.lv_msg_type_list;
            CustomRecyclerView msgTypeList = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (msgTypeList == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so a layout with a different root type throws
            // ClassCastException here.
            return new ActivityMessageTypeListBinding((RelativeLayout) rootView, msgTypeList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
