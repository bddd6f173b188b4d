/*
 * Base for the user-centre header views. The constructor inflates the layout named by
 * getResouceId, wires the message icon to open MessageTypeListActivity behind the login check, and
 * then calls the subclass's initView. getView returns the inflated root for the host screen. $ and
 * loadImage are shared helpers for subclasses.
 */
package com.cysalix.mixc.activity.usercenter.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.message.MessageTypeListActivity;
import com.cysalix.mixc.model.PrivilegeModel;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.utils.LoginOrLoginoutUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

// 用户中心视图
public abstract class BaseUserCenterView implements View.OnClickListener {
    protected Context context;
    protected View mView;
    protected List<PrivilegeModel> mPrivilegeModels; // 特权model
    protected UserInfoModel mUserInfoModel; // 用户信息model
    public BaseUserCenterView(Context context){
        this.context = context;
        init();
    }

    /**
     * mView must be inflated first, because $ searches inside it. Every layout returned by
     * getResouceId must contain R.id.iv_message, or setOnClickListener below gets null.
     */
    private void init(){
        mView = LayoutInflater.from(context).inflate(getResouceId(),null);
        ImageView imageView = $(R.id.iv_message);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoMessageActivtiy();
            }
        });
        // initView runs last, once mView exists but before any subclass constructor body.
        initView();
    }

    public abstract int getResouceId();


    public View getView() {
        return mView;
    }

    public abstract void initView();


    protected void gotoMessageActivtiy(){
        Intent intent = new Intent(context,MessageTypeListActivity.class);
        LoginOrLoginoutUtils.verificationLogin(context,intent,MessageTypeListActivity.class,null);
    }

    /**
     * The cast is unchecked: asking for the wrong widget type fails with ClassCastException where
     * the result is assigned, and an unknown id gives null.
     */
    protected <T extends View> T $(@IdRes int id){
        return (T)mView.findViewById(id);
    }

    /**
     * Both overloads create a fresh ImageLoader on every call.
     */
    protected void loadImage(SimpleDraweeView cardImageView, String url,int defauleResourceId){
        ImageLoader.newInstance(context).setImage(cardImageView,url,defauleResourceId);
    }
    protected void loadImage(SimpleDraweeView cardImageView, String url){
        ImageLoader.newInstance(context).setImage(cardImageView,url);
    }
}
