/*
 * Inflates view_express_number with no parent and finds its four child views once, in the private
 * constructor, keeping them in final fields; getRoot returns the unattached root.
 */
package com.melretec.eco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.eco.R;

/** View binding for R.layout.view_express_number: a parcel's carrier logo and name, its number and the copy button. */
public final class ViewExpressNumberBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final SimpleDraweeView expressIcon;
    @NonNull
    public final TextView channelLabel;
    @NonNull
    public final TextView deliverNoLabel;
    @NonNull
    public final TextView copyButton;

    /**
     * Each lookup is by id inside the root, so the layout must contain all four ids.
     */
    private ViewExpressNumberBinding(View rootView) {
        this.rootView = rootView;
        expressIcon = rootView.findViewById(R.id.express_icon);
        channelLabel = rootView.findViewById(R.id.channel_label);
        deliverNoLabel = rootView.findViewById(R.id.deliver_no_label);
        copyButton = rootView.findViewById(R.id.copy_button);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewExpressNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is neither attached nor given parent layout params, so the caller must add it
        // to a container before it shows.
        return new ViewExpressNumberBinding(inflater.inflate(R.layout.view_express_number, null, false));
    }
}
