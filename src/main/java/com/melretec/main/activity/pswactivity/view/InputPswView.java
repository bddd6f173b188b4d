/*
 * Shows the input form for opening a password activity: the user types a code or taps one of the
 * suggested codes, and the open button sends it to OpenPswActivityPresenter once the user is
 * logged in. The constructor fills the form from the config via bindModel, which needs the widgets
 * found earlier in bindViews() during the base-class constructor. The presenter reports back
 * through the contract callbacks, which close the loading dialog and hand the result, an alert
 * link or a message to the popup controller or the screen. The field psw holds the code to open
 * and is shared by the suggestion clicks, the button and onConfirm.
 */
package com.melretec.main.activity.pswactivity.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ColorUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.BaseDropFlipPopup;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.LoginNavigator;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.EventListRefreshEvent;
import com.cysalix.mixc.PswActivityContract;
import com.cysalix.mixc.PswStatistics;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.R;
import com.melretec.main.activity.pswactivity.model.BasePswActivityModel;
import com.melretec.main.activity.pswactivity.model.OpenPswActivityModel;
import com.melretec.main.activity.pswactivity.model.PswActivityConfigModel;
import com.melretec.main.activity.pswactivity.model.PswOpenConfigModel;
import com.melretec.main.activity.pswactivity.presenter.OpenPswActivityPresenter;

import java.util.ArrayList;
import java.util.List;

public class InputPswView extends BasePswActivityView implements PswActivityContract.OpenPswView {

    /**
     * Static and replaced by each bindViews() call, so all instances post to the handler of the
     * most recently built view.
     */
    public static Handler handler;
    public TextView openButton;
    public SimpleDraweeView bgImageView;
    public String openButtonText;
    public PswFlexLayoutView flexLayout;
    /**
     * Code to open when the text field is empty; set from a recommended suggestion, a tapped
     * suggestion or the last typed input.
     */
    public String psw = "";
    public EditText pswEditText;
    public ImageView closeButton;

    /**
     * Initialised only after the base constructor has run initViews(), so it is not yet available
     * while the widgets are being bound.
     */
    public OpenPswActivityPresenter presenter = new OpenPswActivityPresenter(this);

    public InputPswView(Context context, BaseDropFlipPopup.PopupController dialogController, PswActivityConfigModel data) {
        super(context, dialogController);
        if (data != null && data.getActivityConfig() != null) {
            bindModel(data.getActivityConfig());
        }
    }

    @Override
    public void bindModel(BasePswActivityModel model) {
        // Only the open config type is handled; any other model leaves the form unchanged.
        if (model instanceof PswOpenConfigModel) {
            PswOpenConfigModel configModel = (PswOpenConfigModel) model;
            List<PswOpenConfigModel.PswModel> pswModelList = configModel.getMixcCodeItemList();
            setupPswList(pswModelList);
            ImageLoader.newInstance(getContext()).setImage(bgImageView, configModel.getBgPic(), R.mipmap.bg_psw_activity_default);
            applyConfig(configModel);
        }
    }

    public final void applyConfig(PswOpenConfigModel pswOpenConfigModel) {
        // Falls back to the psw_open string when no button text is configured; the chosen text is
        // also reported with each open click.
        openButtonText = TextUtils.isEmpty(pswOpenConfigModel.getButtonCopywriting()) ?
                ResourceUtils.getString(getContext(), R.string.psw_open) : pswOpenConfigModel.getButtonCopywriting();
        openButton.setTextColor(TextUtils.isEmpty(pswOpenConfigModel.getButtonColor()) ?
                ContextCompat.getColor(getContext(), R.color.white) : ColorUtil.parseColor(pswOpenConfigModel.getButtonColor()));
        openButton.setText(openButtonText);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(ResourceUtils.getDimension(getContext(), R.dimen.d_8));
        // The fill comes from getButtonCopywritingColor while the text colour above comes from
        // getButtonColor; the fill is drawn with rounded d_8 corners.
        if(!TextUtils.isEmpty(pswOpenConfigModel.getButtonCopywritingColor())) {
            shape.setColor(ColorUtil.parseColor(pswOpenConfigModel.getButtonCopywritingColor()));
        }else{
            shape.setColor(ResourceUtils.getColor(getContext(), R.color.color_fe694b));
        }
        openButton.setBackground(shape);
    }

    public final void setupPswList(List<PswOpenConfigModel.PswModel> pswModels) {
        List<String> pswList = new ArrayList<>();
        if (pswModels != null && pswModels.size() > 0) {
            // A recommend value of 2 on the first entry preselects it, so pressing open with an
            // empty field opens that code; later entries are not checked for this.
            if(pswModels.get(0).getRecommend() == 2){
                psw = pswModels.get(0).getMixcCode();
                pswEditText.setHint(psw);
            }
            for (int i = 0; i < pswModels.size(); i++) {
                pswList.add(pswModels.get(i).getMixcCode());
            }
        }

        flexLayout.setData(pswList, new PswFlexLayoutView.OnItemClickListener() {
            @Override
            public void onItemClick(String item) {
                psw = item;
                pswEditText.setText(item);
                pswEditText.setSelection(item.length());
            }
        }, new PswFlexLayoutView.UpdateFlexViewListener(){
            @Override
            public void onHeightUpdated(int height) {
                // Posting moves the height change out of the measure pass that reported it; the
                // runnable reads the flex layout's stored height rather than the passed value.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) flexLayout.getLayoutParams();
                        layoutParams.height = flexLayout.getLayoutHeight();
                        flexLayout.setLayoutParams(layoutParams);
                    }
                });
            }
        });
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void loadDataFail(String error) {
        ViewHelper.showMessage(this, error);
    }

    @Override
    public void showAlert(String url) {
        // Closes the loading dialog before routing the returned link through the app's click
        // handling.
        dismissLoading();
        PublicMethod.onCustomClick(getContext(), url);
    }

    @Subscribe
    public void onEventMainThread(EventListRefreshEvent loginResultEvent) {

    }

    @Override
    public void onConfirm() {
        // Opens the stored code directly, without the empty check the open button makes.
        openPsw(psw);
    }

    public final void openPsw(String psw) {
        // Logged-out users are sent to login instead, with no loading dialog and no click
        // tracking.
        if (UserInfoModel.isLogin(getContext())) {
            showLoading("口令打开中...");
            presenter.openPsw(psw);
            PswStatistics.trackClick(ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.psw_datastatistics_psw_dialog),
                    openButtonText, psw);
        } else {
            LoginNavigator.toLogin(getContext(), false);
        }
    }

    @Override
    public void showOpenResult(OpenPswActivityModel data) {
        dismissLoading();
        // The controller receives the result before it is told the drop has finished.
        dialogController.onBind(data);
        dialogController.onDropFinished();
    }

    @Override
    public void showToast(String message) {
        dismissLoading();
        ToastUtils.toast(getContext(), message);
    }

    @Override
    public void initViews() {
        PswStatistics.trackShow(R.string.psw_datastatistics_psw_dialog);
        bindViews();
    }

    @Override
    public int getResourceId() {
        return R.layout.view_input_psw_activity;
    }

    public final void bindViews() {
        // Created here because this runs from the base constructor, before any field initializer
        // of this class.
        handler = new Handler();
        openButton = rootView.findViewById(R.id.tv_open_psw);
        bgImageView = rootView.findViewById(R.id.iv_bg);
        openButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed text wins and replaces psw; an empty field falls back to psw. Example: an
                // empty field with recommended code X opens X, while typing Y opens Y and stores
                // it in psw.
                String inputPsw = pswEditText.getText().toString();
                if(TextUtils.isEmpty(inputPsw)){
                    if (!TextUtils.isEmpty(psw)) {
                        inputPsw = psw;
                    }
                }else{
                    psw = inputPsw;
                }
                if (!TextUtils.isEmpty(inputPsw)) {
                    openPsw(inputPsw);
                } else {
                    // Reached only when both the field and psw are empty.
                    ToastUtils.toast(BaseCommonLibApplication.getApp(), R.string.psw_is_null);
                }
            }
        });
        flexLayout = rootView.findViewById(R.id.layout_flex);
        pswEditText = rootView.findViewById(R.id.et_psw);
        closeButton = rootView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogController.onDismiss();
            }
        });
    }
}
