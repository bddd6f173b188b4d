/*
 * Holds typed references to the views of the item_user_center_member_info layout. inflate creates
 * the layout and passes its root to bind, which looks up each required child by id in a fixed
 * order and builds the binding only when all thirteen are found. If any lookup fails, bind throws
 * a NullPointerException naming the resource of the first missing id. getRoot returns the root
 * ConstraintLayout, and every field is final and set once in the constructor.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melretec.main.R;
import com.melretec.main.activity.newusercenter.view.FontWeightTextView;

/**
 * item_user_center_member_info 布局的 View 绑定类
 */
public final class MemberInfoItemBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the given root view to this type.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView centurionCardImage;
    @NonNull
    public final ImageView centurionCardArrow;
    @NonNull
    public final ImageView nameImage;
    @NonNull
    public final ImageView qrcodeImage;
    @NonNull
    public final ImageView upgradeArrow;
    @NonNull
    public final LinearLayout centurionCardLayout;
    /**
     * Typed as the module's FontWeightTextView, so the layout must declare this view with that
     * class or the cast in bind fails.
     */
    @NonNull
    public final FontWeightTextView cardNameText;
    @NonNull
    public final TextView centurionCardText;
    @NonNull
    public final TextView memberCodeText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView upgradeTipText;
    @NonNull
    public final TextView upgradeTipMarkText;
    /**
     * Kept as a plain View, so bind performs no cast for the divider.
     */
    @NonNull
    public final View divider;

    public MemberInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView centurionCardImage, @NonNull ImageView centurionCardArrow, @NonNull ImageView nameImage, @NonNull ImageView qrcodeImage, @NonNull ImageView upgradeArrow, @NonNull LinearLayout centurionCardLayout, @NonNull FontWeightTextView cardNameText, @NonNull TextView centurionCardText, @NonNull TextView memberCodeText, @NonNull TextView nameText, @NonNull TextView upgradeTipText, @NonNull TextView upgradeTipMarkText, @NonNull View divider) {
        this.rootView = rootView;
        this.centurionCardImage = centurionCardImage;
        this.centurionCardArrow = centurionCardArrow;
        this.nameImage = nameImage;
        this.qrcodeImage = qrcodeImage;
        this.upgradeArrow = upgradeArrow;
        this.centurionCardLayout = centurionCardLayout;
        this.cardNameText = cardNameText;
        this.centurionCardText = centurionCardText;
        this.memberCodeText = memberCodeText;
        this.nameText = nameText;
        this.upgradeTipText = upgradeTipText;
        this.upgradeTipMarkText = upgradeTipMarkText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MemberInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MemberInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false so the parent only supplies layout params; attaching
        // happens through addView below, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_user_center_member_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberInfoItemBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so after a break it names the view that was
        // missing.
        int id;
        // Each break leaves this block early and falls through to the exception below; reaching
        // the return means all thirteen lookups succeeded.
        missingId: {
            id = R.id.iv_centurion_card;
            ImageView centurionCardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (centurionCardImage == null) {
                break missingId;
            }

            id = R.id.iv_centurion_card_arrow;
            ImageView centurionCardArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (centurionCardArrow == null) {
                break missingId;
            }

            id = R.id.iv_name;
            ImageView nameImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (nameImage == null) {
                break missingId;
            }

            id = R.id.iv_qrcode;
            ImageView qrcodeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (qrcodeImage == null) {
                break missingId;
            }

            id = R.id.iv_upgrade_arrow;
            ImageView upgradeArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (upgradeArrow == null) {
                break missingId;
            }

            id = R.id.lv_centurion_card;
            LinearLayout centurionCardLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (centurionCardLayout == null) {
                break missingId;
            }

            id = R.id.tv_card_name;
            FontWeightTextView cardNameText = (FontWeightTextView) ViewBindings.findChildViewById(rootView, id);
            if (cardNameText == null) {
                break missingId;
            }

            id = R.id.tv_centurion_card;
            TextView centurionCardText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (centurionCardText == null) {
                break missingId;
            }

            id = R.id.tv_member_code;
            TextView memberCodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (memberCodeText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_upgrade_tip;
            TextView upgradeTipText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (upgradeTipText == null) {
                break missingId;
            }

            id = R.id.tv_upgrade_tip_mark;
            TextView upgradeTipMarkText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (upgradeTipMarkText == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The cast requires the given root to be a ConstraintLayout; otherwise a
            // ClassCastException is thrown instead of the missing-view error.
            return new MemberInfoItemBinding((ConstraintLayout) rootView, centurionCardImage,
                    centurionCardArrow, nameImage, qrcodeImage, upgradeArrow, centurionCardLayout,
                    cardNameText, centurionCardText, memberCodeText, nameText, upgradeTipText,
                    upgradeTipMarkText, divider);
        }
        // Resolves the numeric id to its resource name so the exception message identifies the
        // view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
