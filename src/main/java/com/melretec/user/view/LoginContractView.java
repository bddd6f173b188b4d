/*
 * Pairs an agreement checkbox with a contract text and an optional message view supplied through
 * setIMessageView. Checking the box, whether by the user or through setAgree, hides the message if
 * it is showing, while verifyAgreement shows the message when the box is unchecked. With no
 * message view set, every message step is skipped and only the checkbox state matters.
 */
package com.melretec.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.CheckBoxHelper;
import com.cysalix.mixc.ContractTextHelper;
import com.cysalix.mixc.IMessageView;
import com.melretec.user.R;

public class LoginContractView extends RelativeLayout {

    public CheckBox agreeCheckBox;
    public TextView contractTextView;
    public IMessageView messageView;

    /**
     * Field initializers run after the super constructor and before initView in the constructor
     * body, so this margin is already set when setupCheckBox applies it.
     */
    public int checkBoxMargin = ScreenUtils.dp2px(4.0F);

    public LoginContractView(Context context) {
        this(context, null);
    }

    public LoginContractView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginContractView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.layout_login_contract, this, true);

        agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
        contractTextView = (TextView) findViewById(R.id.tv_contract);
        // Both setup steps use agreeCheckBox and contractTextView, so they must come after the
        // lookups.
        setupCheckBox();
        setupContractLinks();
    }

    /**
     * checkbox 勾选状态变更时调用，
     *
     * @param isChecked checkbox的check状态
     */
    public static void onAgreeChanged(LoginContractView loginContractView, boolean isChecked) {
        loginContractView.hideMsgOnAgree(isChecked);
    }

    public final void hideMsgOnAgree(boolean isChecked) {
        if (isChecked && messageView != null && messageView.isShowing()) {
            messageView.hide();
        }
    }

    public final void setupCheckBox() {
        CheckBoxHelper.applyMargin(agreeCheckBox, checkBoxMargin);
        // The listener routes through the static onAgreeChanged, which hides the message whenever
        // the box becomes checked.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onAgreeChanged(LoginContractView.this, isChecked);
            }
        });
    }

    public final void setupContractLinks() {
        ContractTextHelper.applyContractSpans(contractTextView);
    }

    /**
     * 检验是否选中协议, 若未选中协议则显示提示
     *
     * @return true：已选中  false：未选中
     */
    public boolean verifyAgreement() {
        boolean isAgree = isAgreed();
        // Shows the message only if it is not already showing. The return value is the checkbox
        // state, whatever happens to the message.
        if (!isAgree && messageView != null && !messageView.isShowing()) {
            messageView.show();
        }
        return isAgree;
    }

    public boolean isAgreed() {
        return agreeCheckBox != null ? agreeCheckBox.isChecked() : false;
    }

    public boolean isMessageShowing() {
        return messageView != null && messageView.isShowing();
    }

    public void setAgree(boolean isAgree) {
        if (agreeCheckBox != null) {
            agreeCheckBox.setChecked(isAgree);
        }
        // Calling hideMsgOnAgree directly covers the case where setChecked leaves the state
        // unchanged and so fires no listener.
        hideMsgOnAgree(isAgree);
    }

    public void setIMessageView(IMessageView messageView) {
        this.messageView = messageView;
    }

    /**
     * Unlike verifyAgreement, this shows or hides the message regardless of the checkbox state.
     */
    public void setMsgShow(boolean isShow) {
        if (messageView != null) {
            if (isShow) {
                messageView.show();
            } else {
                messageView.hide();
            }
        }
    }


}
