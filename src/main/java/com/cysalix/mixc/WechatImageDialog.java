/*
 * Bottom-sheet dialog that shows a titled image and lets the user save it. The constructor sets
 * the dim and builds the views. setImageData must be called with the host activity before saving,
 * because it fetches the permission checker and stores the URL. Tapping the bottom area logs a
 * click event, checks storage permission, asks for it when missing, and saves the image once it is
 * granted.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.McPermissionChecker;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.CustomClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;

import java.util.List;

public class WechatImageDialog extends Dialog {
    public SimpleDraweeView detailImageView;
    public TextView titleView;
    public String imageUrl;

    public DialogActionListener listener;
    public McPermissionChecker permissionChecker;

    public WechatImageDialog(@NonNull Context context) {
        this(context, com.melretec.shop.R.style.anim_dialog);
    }

    public WechatImageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initWindow();
    }

    public final void initWindow() {
        // A dim of 0.46 darkens the screen behind the sheet.
        getWindow().setDimAmount(0.46f);
        initViews();
    }

    public final void initViews() {
        setContentView(com.melretec.shop.R.layout.dialog_shop_wechat_image);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Anchored at the bottom, full width and content height, entering and leaving with the
        // downSlideAnim style.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        getWindow().setWindowAnimations(com.melretec.shop.R.style.downSlideAnim);
        // Bottom padding equal to the navigation bar height keeps the content above the system
        // navigation bar.
        findViewById(com.melretec.shop.R.id.dialog_root).setPadding(0,0,0,
                PublicMethod.getBottomNavigationBarHeight(getContext()));
        findViewById(com.melretec.shop.R.id.dialog_close).setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });

        titleView = findViewById(com.melretec.shop.R.id.dialog_title);
        detailImageView = findViewById(com.melretec.shop.R.id.dialog_detail_rv);

        findViewById(com.melretec.shop.R.id.dialog_bottom_space).setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                checkStoragePermissionAndSave();
                EventTracker.trackButtonClick("店铺页面", "保存至相册");
            }
        });
    }

    public final void checkStoragePermissionAndSave() {
        // If permission 2 is already granted, the image is saved at once. Otherwise the request
        // goes through the checker taken from the activity in setImageData. If that has not run,
        // permissionChecker is null and the tap does nothing. A denial shows a toast.
        if (!McPermissionChecker.checkPermission(getContext(), 2)) {
            if (permissionChecker != null) {
                McPermissionChecker.CustomRequest customRequest = new McPermissionChecker.CustomRequest();
                customRequest.setInterceptTip(ResourceUtils.getString(com.selsaria.pictureselector.R.string.permission_photo_sd));
                permissionChecker.requestStorage(customRequest, null, new McPermissionChecker.RequestCallback() {
                    @Override
                    public void onGrant(int tag, McPermissionChecker.CallParam callParam) {
                        saveImage();
                    }

                    @Override
                    public void onDeny(int tag, McPermissionChecker.CallParam callParam, List<String> denyList, List<String> neverAskList) {
                        ToastUtils.toast(com.selsaria.pictureselector.R.string.p_storage);
                    }
                });
            }
        } else {
            saveImage();
        }
    }

    public void saveImage() {
        // Saves only when a URL has been set; a null or empty URL is ignored.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.newInstance(getContext()).savaImage(getContext(), imageUrl);
        }
    }

    public void setTitleText(String titleText) {
        // titleView is looked up in initViews during construction, so this can be called right
        // after the dialog is created.
        titleView.setText(titleText);
    }

    public void setImageData(Context context, String imageUrl) {
        // The context must be a BaseActivity; any other context throws ClassCastException here.
        this.permissionChecker = ((BaseActivity) context).getPermissionChecker();
        this.imageUrl = imageUrl;
        ImageLoader.newInstance(getContext()).setImage(detailImageView, imageUrl);
    }
}
