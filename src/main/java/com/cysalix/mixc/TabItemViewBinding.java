/*
 * Holds typed references to the views of a tab item layout: a RelativeLayout root, an image, a
 * new-message text, a red-point image and a label. Instances come from inflate, which inflates the
 * layout and hands the result to bind, or from bind called on an existing view. bind looks up each
 * child in a fixed order and throws with the resource name of the first one it cannot find.
 */
package com.cysalix.mixc;

import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class TabItemViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SimpleDraweeView imageView;

    @NonNull
    public final TextView newMsgView;

    @NonNull
    public final ImageView redPointView;

    @NonNull
    public final TextView textView;

    public TabItemViewBinding(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView imageview,
                @NonNull TextView ivNewMsg, @NonNull ImageView ivRedPoint, @NonNull TextView textview) {
        this.rootView = rootView;
        this.imageView = imageview;
        this.newMsgView = ivNewMsg;
        this.redPointView = ivRedPoint;
        this.textView = textview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
     */
    @NonNull
    public static TabItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still applies the parent's layout params to the
        // root, and attaching is then done by hand. A true flag with a null parent fails at
        // addView.
        View root = inflater.inflate(com.melretec.main.R.layout.tab_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabItemViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup writes its ID to id before searching, so after the break id holds the first
        // ID that came back null. The order is imageview, iv_new_msg, iv_red_point and then
        // textview.
        missingId: {
            id = com.melretec.main.R.id.imageview;
            SimpleDraweeView imageview = ViewFinder.findChildView(rootView, id);
            if (imageview != null) {
                id = com.melretec.main.R.id.iv_new_msg;
                TextView ivNewMsg = ViewFinder.findChildView(rootView, id);
                if (ivNewMsg != null) {
                    id = com.melretec.main.R.id.iv_red_point;
                    ImageView ivRedPoint = ViewFinder.findChildView(rootView, id);
                    if (ivRedPoint != null) {
                        id = com.melretec.main.R.id.textview;
                        TextView textview = ViewFinder.findChildView(rootView, id);
                        if (textview != null) {
                            // The cast requires the root to be a RelativeLayout, and any other
                            // type throws ClassCastException.
                            return new TabItemViewBinding((RelativeLayout) rootView, imageview, ivNewMsg, ivRedPoint,
                                    textview);
                        }
                    }
                }
            }
            break missingId;
        }
        // Turns the numeric ID into its resource name, so the exception message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
