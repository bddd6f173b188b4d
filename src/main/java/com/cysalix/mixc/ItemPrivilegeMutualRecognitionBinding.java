/*
 * Holds the card's eleven child views, found by id once when the binding is made, so an adapter
 * sets text, images and visibility through fields. inflate creates the row and can add it to a
 * parent, while bind wraps a row inflated elsewhere; both end in the same constructor.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.commonview.autoNextLineLayout.AutoNextLineLayout;
import com.melretec.main.R;
import com.melretec.main.activity.brandprivilege.view.PrivilegeCardBgView;

/**
 * View binding of res/layout/item_privilege_mutual_recognition.xml (a recognised privilege's card).
 */
public final class ItemPrivilegeMutualRecognitionBinding {

    private final View rootView;
    /**
     * Typed as PrivilegeCardBgView, so the view with this id in the layout must be of that class,
     * or the assignment throws ClassCastException.
     */
    public final PrivilegeCardBgView bgLayout;
    public final SimpleDraweeView bgImage;
    public final SimpleDraweeView vImage;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final TextView privilegeNameText;
    public final AutoNextLineLayout tagLayout;
    public final TextView subtitleText;
    public final LinearLayout lookPrivilegeButton;
    public final ImageView lockedImage;
    public final TextView lookPrivilegeText;

    /**
     * findViewById returns null for an id that is missing from the layout; the field is then null
     * and no error is raised here.
     */
    private ItemPrivilegeMutualRecognitionBinding(View rootView) {
        this.rootView = rootView;
        this.bgLayout = rootView.findViewById(R.id.bg_layout);
        this.bgImage = rootView.findViewById(R.id.bg_image);
        this.vImage = rootView.findViewById(R.id.v_image);
        this.firstIcon = rootView.findViewById(R.id.first_icon);
        this.secondIcon = rootView.findViewById(R.id.second_icon);
        this.privilegeNameText = rootView.findViewById(R.id.privilege_name_text);
        this.tagLayout = rootView.findViewById(R.id.tag_layout);
        this.subtitleText = rootView.findViewById(R.id.subtitle_text);
        this.lookPrivilegeButton = rootView.findViewById(R.id.look_privilege_button);
        this.lockedImage = rootView.findViewById(R.id.locked_image);
        this.lookPrivilegeText = rootView.findViewById(R.id.look_privilege_text);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * Passing parent with attach false lets the inflater give the root layout params suited to the
     * parent without adding it; the addView below does the attaching.
     */
    public static ItemPrivilegeMutualRecognitionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_privilege_mutual_recognition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root may be any View; only the child ids have to match.
     */
    public static ItemPrivilegeMutualRecognitionBinding bind(View rootView) {
        return new ItemPrivilegeMutualRecognitionBinding(rootView);
    }
}
