/*
 * Binds an inflated list-item layout to typed fields: a LinearLayout root, a RelativeLayout title
 * row, a RecyclerView of tags and a TextView for the type name. Both inflate overloads end in
 * bind, and bind can also be called on a view that already exists. bind looks up each required
 * child by ID in a fixed order. It throws as soon as one is missing, naming that view's resource
 * in the message.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melretec.user.R;

/**
 * 兴趣标签项的视图绑定。
 */
public final class ItemUserHobbyTagsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RelativeLayout hobbyTagsTitle;

    @NonNull
    public final RecyclerView tagsRecyclerView;

    @NonNull
    public final TextView typeNameView;

    /**
     * Stores the four views as given. Instances built through bind never receive a null view.
     */
    public ItemUserHobbyTagsBinding(@NonNull LinearLayout rootLayout,
                                    @NonNull RelativeLayout hobbyTagsTitle, @NonNull RecyclerView tagsRecyclerView,
                                    @NonNull TextView typeNameView) {
        this.rootLayout = rootLayout;
        this.hobbyTagsTitle = hobbyTagsTitle;
        this.tagsRecyclerView = tagsRecyclerView;
        this.typeNameView = typeNameView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemUserHobbyTagsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserHobbyTagsBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view by hand afterwards. Because of
        // that, parent must be non-null whenever attachToParent is true, or addView fails.
        View root = inflater.inflate(R.layout.item_user_hobby_tags, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemUserHobbyTagsBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after a break it still holds the ID of the
        // view that was not found.
        int id;
        // Each lookup breaks out of this block when it gets null. The method returns from inside
        // the block only when all three views are found.
        missingId: {
            id = R.id.rl_hobby_tags_title;
            RelativeLayout hobbyTagsTitle = ViewBindings.findChildViewById(rootView, id);
            if (hobbyTagsTitle == null) {
                break missingId;
            }

            id = R.id.rv_tags;
            RecyclerView tagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (tagsRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_type_name;
            TextView typeNameView = ViewBindings.findChildViewById(rootView, id);
            if (typeNameView == null) {
                break missingId;
            }

            // The root is cast without a check, so it must be a LinearLayout or a
            // ClassCastException is thrown here.
            return new ItemUserHobbyTagsBinding((LinearLayout) rootView, hobbyTagsTitle,
                    tagsRecyclerView, typeNameView);
        }
        // Reached only through a break. getResourceName turns the integer ID into its full
        // package:id/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
