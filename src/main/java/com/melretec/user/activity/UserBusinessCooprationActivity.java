/*
 * Shows the business-cooperation page. It binds four text views, shows the loading view and asks
 * UserBusinessCooperationPresenter for the cooperation info. The LoadingViewContract getters
 * return those four views under contract names: title is the WeChat account, desc the phone,
 * submit the email and count the about text. A long press on the email opens a bottom popup; the
 * copy action puts the address on the clipboard, and copy, cancel or a tap on the outside view
 * closes it.
 */
package com.melretec.user.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.LoadingViewContract;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.user.R;
import com.melretec.user.presenter.UserBusinessCooperationPresenter;

/**
 * @Description 商务合作
 */
@Router(path = "/businessCooperation")
public class UserBusinessCooprationActivity extends BaseActivity implements View.OnClickListener, LoadingViewContract {

    public TextView mixcWxAccountText;
    public TextView businessEmailText;
    public TextView businessPhoneText;
    public TextView aboutMixcText;
    public PopupWindow popupWindow;
    public TextView dialogEmailText;

    /**
     * Each getter maps a contract role to a differently named view; changing one changes which
     * field the contract's text lands in.
     */
    @Override
    public TextView getCountText(){
        return aboutMixcText;
    }
    @Override
    public TextView getDescText(){
        return businessPhoneText;
    }
    @Override
    public TextView getSubmitText(){
        return businessEmailText;
    }
    @Override
    public TextView getTitleText(){
        return mixcWxAccountText;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_business_coopration;
    }

    @Override
    public void initView() {
        // Sets the page background to the color_f4f5fa colour resource.
        setDeFaultBg(R.color.color_f4f5fa, 0);
        initTitleView(ResourceUtils.getString(BaseCommonLibApplication.getApp(),R.string.business_cooperation), true, false);
        // Views are bound before loading starts, so the getters return real views.
        initTextViews();
        // The loading view shown here is hidden by showEmpty.
        showLoadingView();
        loadBusinessInfo();
    }

    @Override
    public void loadDataFail(String s){
        ViewHelper.showMessage(this,s);
    }

    @Override
    public void loadDataSuccess(Object o){
        ViewHelper.showData(this,o);
    }

    @Override
    public void showEmpty(){
        hideLoadingView();
    }

    /**
     * 初始化控件
     */
    public final void initTextViews() {
        mixcWxAccountText = (TextView) $(R.id.tv_mixc_wx_account);
        businessEmailText = (TextView) $(R.id.tv_business_email);
        businessPhoneText = (TextView) $(R.id.tv_business_phone_number);
        aboutMixcText = (TextView) $(R.id.tv_business_about_mixc);
    }

    /**
     * 加载商务合作信息
     */
    public final void loadBusinessInfo() {
        // A new presenter is made on each call and is not kept in a field.
        UserBusinessCooperationPresenter presenter = new UserBusinessCooperationPresenter(this);
        presenter.loadCooperationInfo();
    }

    public void onEmailAddressLongClick(View view) {
        // 弹出复制邮箱的对话框
        LayoutInflater inflater = LayoutInflater.from(this);
        View popupView = inflater.inflate(R.layout.dialog_copy_email_layout, null);

        // 获取对话框中的控件
        TextView copyEmailText = (TextView) popupView.findViewById(R.id.tv_copy_email);
        dialogEmailText = (TextView) popupView.findViewById(R.id.tv_email_address);
        // Takes the email text as shown when the popup opens.
        dialogEmailText.setText(businessEmailText.getText());
        TextView cancelCopyText = (TextView) popupView.findViewById(R.id.tv_cancel_copy);
        View emailCopyTextOutsideView = popupView.findViewById(R.id.view_outside);

        popupWindow = new PopupWindow();
        popupWindow.setContentView(popupView);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable plus outside-touchable with a background drawable lets a touch outside the
        // popup close it, alongside the explicit outside view.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Anchored to the page's root view and placed at the bottom across the full width.
        popupWindow.showAtLocation(this.mView, Gravity.BOTTOM, 0, 0);

        // All three popup targets go to this activity's onClick, which tells them apart by view
        // id.
        copyEmailText.setOnClickListener(this);
        cancelCopyText.setOnClickListener(this);
        emailCopyTextOutsideView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_copy_email) {
            // 复制邮箱地址
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the popup's address text, the page's businessEmailText.
            clipboard.setText(dialogEmailText.getText());
            // The popup closes only after the copy.
            dismissPopup();
        } else if (view.getId() == R.id.tv_cancel_copy) {
            // 取消复制
            dismissPopup();
        } else if (view.getId() == R.id.view_outside) {
            dismissPopup();
        }
    }

    /**
     * 关闭弹窗
     */
    public void dismissPopup() {
        // Does nothing when no popup has been made or it is already closed, so repeated taps
        // cannot dismiss twice.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


}
