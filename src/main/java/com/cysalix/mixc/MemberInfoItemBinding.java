package com.cysalix.mixc;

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
public final class MemberInfoItemBinding implements e08 {
    /**
     * Root of the inflated layout, returned by getRoot(). Every field below is set once by bind()
     * and is never null afterwards.
     */
    @yx4
    public final ConstraintLayout rootView;

    @yx4
    public final ImageView centurionCardImage;
    @yx4
    public final ImageView centurionCardArrow;
    @yx4
    public final ImageView nameImage;
    @yx4
    public final ImageView qrcodeImage;
    @yx4
    public final ImageView upgradeArrow;
    @yx4
    public final LinearLayout centurionCardLayout;
    @yx4
    public final FontWeightTextView cardNameText;
    @yx4
    public final TextView centurionCardText;
    @yx4
    public final TextView memberCodeText;
    @yx4
    public final TextView nameText;
    @yx4
    public final TextView upgradeTipText;
    @yx4
    public final TextView upgradeTipMarkText;
    @yx4
    public final View divider;

    /**
     * Takes views that were already looked up. Use bind() so that a missing view fails with the
     * resource name of the first one not found.
     */
    public MemberInfoItemBinding(@yx4 ConstraintLayout rootView, @yx4 ImageView centurionCardImage, @yx4 ImageView centurionCardArrow, @yx4 ImageView nameImage, @yx4 ImageView qrcodeImage, @yx4 ImageView upgradeArrow, @yx4 LinearLayout centurionCardLayout, @yx4 FontWeightTextView cardNameText, @yx4 TextView centurionCardText, @yx4 TextView memberCodeText, @yx4 TextView nameText, @yx4 TextView upgradeTipText, @yx4 TextView upgradeTipMarkText, @yx4 View divider) {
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
    @yx4
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @yx4
    public static MemberInfoItemBinding inflate(@yx4 LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @yx4
    public static MemberInfoItemBinding inflate(@yx4 LayoutInflater inflater, @d45 ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view by hand afterwards. With
        // attachToRoot true, the inflater would return the parent instead of the layout root, and
        // the binding root would be the wrong view.
        View root = inflater.inflate(R.layout.item_user_center_member_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the ConstraintLayout root of item_user_center_member_info, or the final
     * cast throws ClassCastException.
     */
    @yx4
    public static MemberInfoItemBinding bind(@yx4 View rootView) {
        int id;
        // Each lookup stores its id in id before it checks the result. A null result leaves the
        // block with id still naming that view, so the exception reports the first missing view in
        // this order.
        missingId: {
            id = R.id.iv_centurion_card;
            ImageView centurionCardImage = (ImageView) g08.a(rootView, id);
            if (centurionCardImage == null) {
                break missingId;
            }

            id = R.id.iv_centurion_card_arrow;
            ImageView centurionCardArrow = (ImageView) g08.a(rootView, id);
            if (centurionCardArrow == null) {
                break missingId;
            }

            id = R.id.iv_name;
            ImageView nameImage = (ImageView) g08.a(rootView, id);
            if (nameImage == null) {
                break missingId;
            }

            id = R.id.iv_qrcode;
            ImageView qrcodeImage = (ImageView) g08.a(rootView, id);
            if (qrcodeImage == null) {
                break missingId;
            }

            id = R.id.iv_upgrade_arrow;
            ImageView upgradeArrow = (ImageView) g08.a(rootView, id);
            if (upgradeArrow == null) {
                break missingId;
            }

            id = R.id.lv_centurion_card;
            LinearLayout centurionCardLayout = (LinearLayout) g08.a(rootView, id);
            if (centurionCardLayout == null) {
                break missingId;
            }

            id = R.id.tv_card_name;
            FontWeightTextView cardNameText = (FontWeightTextView) g08.a(rootView, id);
            if (cardNameText == null) {
                break missingId;
            }

            id = R.id.tv_centurion_card;
            TextView centurionCardText = (TextView) g08.a(rootView, id);
            if (centurionCardText == null) {
                break missingId;
            }

            id = R.id.tv_member_code;
            TextView memberCodeText = (TextView) g08.a(rootView, id);
            if (memberCodeText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = (TextView) g08.a(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_upgrade_tip;
            TextView upgradeTipText = (TextView) g08.a(rootView, id);
            if (upgradeTipText == null) {
                break missingId;
            }

            id = R.id.tv_upgrade_tip_mark;
            TextView upgradeTipMarkText = (TextView) g08.a(rootView, id);
            if (upgradeTipMarkText == null) {
                break missingId;
            }

            id = R.id.view_divider;
            // The divider is kept as a plain View, so it needs no cast.
            View divider = g08.a(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new MemberInfoItemBinding((ConstraintLayout) rootView, centurionCardImage,
                    centurionCardArrow, nameImage, qrcodeImage, upgradeArrow, centurionCardLayout,
                    cardNameText, centurionCardText, memberCodeText, nameText, upgradeTipText,
                    upgradeTipMarkText, divider);
        }
        // Reached only through a break, when a required view was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
