/*
 * A message view whose show and hide only switch its own visibility; its layout is inflated into
 * itself at construction. isShowing is true only for VISIBLE, so an INVISIBLE view counts as
 * hidden.
 */
package com.melretec.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cysalix.mixc.IMessageView;
import com.melretec.user.R;

public class LoginAgreeMsgView extends RelativeLayout implements IMessageView {

    public LoginAgreeMsgView(Context context) {
        this(context, null);
    }

    public LoginAgreeMsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginAgreeMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Passing this with attachToRoot set to true adds the inflated layout as a child of this
        // view.
        mInflater.inflate(R.layout.layout_login_agree_msg, this, true);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        // Uses GONE rather than INVISIBLE, so the hidden message takes no layout space.
        setVisibility(View.GONE);
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }
}
