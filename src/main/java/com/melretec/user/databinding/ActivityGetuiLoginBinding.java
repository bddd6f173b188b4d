/*
 * Gives the one-tap login sheet direct references to its buttons, texts and privacy checkbox, so
 * callers need no lookups of their own. inflate builds the layout with no parent and passes its
 * root to the private constructor, which looks up each child once by id; getRoot then returns that
 * same root for display.
 */
package com.melretec.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melretec.user.R;

/**
 * View binding of activity_getui_login, the one-tap login sheet.
 */
public final class ActivityGetuiLoginBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView numberTextview;
    public final TextView sloganTextview;
    public final TextView loginButton;
    public final CheckBox privacyCheckbox;
    public final TextView privacyTextview;
    public final TextView cancelButton;
    public final TextView closeButton;
    public final TextView otherLoginButton;
    public final TextView wechatLoginButton;

    /**
     * Each lookup searches only rootView's subtree, and an id missing from the layout leaves its
     * field null instead of failing here, so a renamed id surfaces later as a null field.
     */
    private ActivityGetuiLoginBinding(LinearLayout rootView) {
        this.rootView = rootView;
        numberTextview = rootView.findViewById(R.id.number_textview);
        sloganTextview = rootView.findViewById(R.id.slogan_textview);
        loginButton = rootView.findViewById(R.id.login_button);
        privacyCheckbox = rootView.findViewById(R.id.privacy_checkbox);
        privacyTextview = rootView.findViewById(R.id.privacy_textview);
        cancelButton = rootView.findViewById(R.id.cancel_button);
        closeButton = rootView.findViewById(R.id.close_button);
        otherLoginButton = rootView.findViewById(R.id.other_login_button);
        wechatLoginButton = rootView.findViewById(R.id.wechat_login_button);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGetuiLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false means the root's layout_ attributes are not
        // applied to any container; the cast below throws ClassCastException if the layout's root
        // is not a LinearLayout.
        View root = inflater.inflate(R.layout.activity_getui_login, null, false);
        return new ActivityGetuiLoginBinding((LinearLayout) root);
    }
}
