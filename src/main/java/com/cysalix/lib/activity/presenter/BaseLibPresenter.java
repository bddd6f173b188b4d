/*
 * Base presenter for MVP pages: it holds the page view it was built with, handles an expired login
 * through the host application's resource manager, keeps the paging numbers of the latest result
 * and loads images through the shared ImageLoader. Subclasses read the view with getBaseView and
 * the paging numbers with the getters after calling setPageInfo.
 */
package com.cysalix.lib.activity.presenter;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.manager.IUpperResourceManager;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.lifecycle.LifecycleObserver;

/**
 * presenter 基类：持有页面接口，接收网络回调，并记录分页信息。
 * onSuccess/onFail/onEmpty keep RestfulResultCallback's empty defaults; subclasses override the
 * ones they handle.
 */
public class BaseLibPresenter<T extends IBaseView> implements RestfulResultCallback, LifecycleObserver {

    /**
     * Null when the no-argument constructor is used; getBaseView then returns null.
     */
    private T mBaseView;
    private int pageNum;
    private int pages;
    private int total;

    public BaseLibPresenter() {
    }

    public BaseLibPresenter(T baseView) {
        this.mBaseView = baseView;
    }

    public T getBaseView() {
        return mBaseView;
    }

    /**
     * 登录失效：清除用户信息并打开登录页（由上层工程提供）
     */
    @Override
    public void onReLogin() {
        // The manager comes from the host application and may be absent; then an expired login
        // does nothing here.
        IUpperResourceManager manager = BaseLibApplication.getInstance().getUpperResourceManager();
        if (manager != null) {
            manager.clearUserInfo();
            manager.goToLogin();
        }
    }

    /**
     * 页面销毁时调用，子类在这里释放自己持有的资源
     */
    public void onPageDestroy() {
    }

    /**
     * 记录一页返回数据里的分页信息
     */
    public void setPageInfo(BaseRestfulResultData resultData) {
        // Overwrites all three values with the latest result, so after loading page 3 getPageNum
        // reports 3; nothing is incremented here.
        setPageNum(resultData.getPageNum());
        setPages(resultData.getPages());
        setTotal(resultData.getTotal());
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Uses the application instance as context, so it works without an activity; passing no
     * placeholder keeps the view's existing one.
     */
    public void loadImage(SimpleDraweeView imageView, String url) {
        ImageLoader.newInstance(BaseLibApplication.getInstance()).setImage(imageView, url);
    }

    /**
     * A placeholderResId of 0 or less keeps the view's own placeholder, since ImageLoader only
     * sets ids above 0.
     */
    public void loadImage(SimpleDraweeView imageView, String url, int placeholderResId) {
        ImageLoader.newInstance(BaseLibApplication.getInstance()).setImage(imageView, url, placeholderResId);
    }
}
