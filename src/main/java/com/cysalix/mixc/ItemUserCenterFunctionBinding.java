/*
 * View binding for one item layout. inflate builds the tree from a fixed layout resource. bind
 * looks up an icon, a badge text and a title by id and wraps them with the root in one holder
 * whose fields are final. Callers either inflate fresh or bind an existing view, then read the
 * public fields.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.R;

public final class ItemUserCenterFunctionBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SimpleDraweeView functionIcon;

    @NonNull
    public final TextView newMsgIcon;

    @NonNull
    public final TextView functionTitle;

    public ItemUserCenterFunctionBinding(@NonNull RelativeLayout rootView,
            @NonNull SimpleDraweeView functionIcon, @NonNull TextView newMsgIcon,
            @NonNull TextView functionTitle) {
        this.rootView = rootView;
        this.functionIcon = functionIcon;
        this.newMsgIcon = newMsgIcon;
        this.functionTitle = functionTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserCenterFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserCenterFunctionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the view is added by hand, so the returned root is always the
        // inflated view. attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.item_user_center_funtion_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserCenterFunctionBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup leaves the labelled block with id set to the first missing view's id;
        // full success returns from inside.
        missingId: {
            id = R.id.iv_function_icon;
            SimpleDraweeView functionIcon = (SimpleDraweeView) ViewFinder.findChildView(rootView, id);
            if (functionIcon != null) {
                id = R.id.iv_new_msg;
                TextView newMsgIcon = (TextView) ViewFinder.findChildView(rootView, id);
                if (newMsgIcon != null) {
                    id = R.id.tv_function_title;
                    TextView functionTitle = (TextView) ViewFinder.findChildView(rootView, id);
                    if (functionTitle != null) {
                        // The cast assumes the layout root is a RelativeLayout; any other root
                        // throws ClassCastException.
                        return new ItemUserCenterFunctionBinding((RelativeLayout) rootView,
                                functionIcon, newMsgIcon, functionTitle);
                    }
                }
            }
            break missingId;
        }
        // The message names the resource as package:type/entry, for example ending in
        // id/iv_new_msg when only the badge is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
