/*
 * Base fragment that builds its page in onCreateView: either the subclass content alone, or a
 * shared RelativeLayout shell with a title bar, the content below it and a hidden loading view
 * stacked over the content area. onViewCreated then applies mDefaultBg, sets isCreated and calls
 * isCanLoadData; onDestroyView sets isFinish and dismisses the progress dialog. The
 * LoadingViewAble methods switch between loading, empty, default and error states and toggle
 * content visibility. They do nothing in the reduced layout, where no title bar or loading view is
 * created. The toast and progress-dialog helpers check that the fragment is attached before they
 * use resources.
 */
package com.cysalix.lib.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.R;
import com.cysalix.lib.activity.BaseLibActivity;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.view.dialog.CustomAnimationProgressDialog;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.lib.view.loadingview.LoadingViewAble;
import com.cysalix.lib.view.titlebar.TitleBarLayout;
import com.cysalix.mixc.LoadingAnimConfig;
import com.cysalix.mixc.LoadingViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;

/**
 * Fragment 基类：标题栏、内容区与加载/空/错误页，和 BaseLibActivity 的页面状态一致。
 * getLayoutId() may return 0 when the subclass sets mView itself (lazy layouts).
 */
public abstract class BaseLibFragment extends Fragment implements LoadingView.IReloadDataDelegate,
        TitleBarLayout.TitleListener, TitleBarLayout.ActionListener, LoadingViewAble {

    /** 整体布局 */
    protected View mView;
    /** 内容区域 */
    protected View mContentLayout;
    /** 标题栏（精简布局下为 null） */
    protected TitleBarLayout mTitleBarLayout;
    /** 加载页面（精简布局下为 null） */
    protected LoadingView mLoadingView;
    /** 页面背景，在视图创建后应用，子类可在 initBaseView/initView 中修改 */
    protected int mDefaultBg = R.color.main_background;
    /** 视图已创建 */
    public boolean isCreated = false;
    /** 视图已销毁，之后到达的结果应丢弃 */
    public boolean isFinish = false;

    /**
     * Created on the first showProgressDialog and reused after that; onDestroyView only dismisses
     * it and keeps the instance.
     */
    private CustomAnimationProgressDialog mProgressDialog;

    /**
     * 获取布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件，在布局创建后调用
     */
    protected abstract void initView();

    /**
     * 视图创建完成后调用，子类在这里开始加载数据
     */
    protected void isCanLoadData() {
    }

    /**
     * 是否只使用内容布局（没有标题栏和加载页面）
     */
    protected boolean reduceLayout() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset here so a view recreated after onDestroyView, for example when the fragment
        // returns from the back stack, accepts results again.
        isFinish = false;
        initBaseView(inflater);
        return mView;
    }

    /**
     * 创建页面布局并调用 initView
     */
    public void initBaseView(LayoutInflater inflater) {
        // The content is inflated first and initView runs last, so initView sees the content and,
        // in the full layout, the title bar and loading view.
        View content = getContentLayout(inflater);
        if (reduceLayout()) {
            // In the reduced layout the content itself is the root, and mContentLayout,
            // mTitleBarLayout and mLoadingView are not assigned.
            mView = content;
        } else {
            // The shell's root must be a RelativeLayout, because both the content and the loading
            // view are added to it with RelativeLayout rules.
            mView = inflater.inflate(R.layout.layout_fragment_base, null);
            mTitleBarLayout = mView.findViewById(R.id.layout_title);
            mContentLayout = content;
            // A null content, meaning layout id 0 and no mView set by the subclass, leaves only
            // the title bar and the loading view.
            if (mContentLayout != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Placing the content BELOW the title keeps it from covering the bar; the loading
                // view uses the same rule, so it overlays exactly the content area.
                params.addRule(RelativeLayout.BELOW, R.id.layout_title);
                ((RelativeLayout) mView).addView(mContentLayout, params);
            }
            // Added after the content, so it is drawn on top of it.
            initLoadingView(inflater);
        }
        initView();
    }

    /**
     * getLayoutId 为 0 时返回子类在 getLayoutId 中设置的 mView
     */
    private View getContentLayout(LayoutInflater inflater) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            // Inflated without a parent, so the root layout params from the XML are dropped;
            // initBaseView supplies its own params.
            return inflater.inflate(layoutId, null);
        }
        // In the full layout, mView is overwritten with the shell right after this returns, so the
        // subclass view survives only as mContentLayout.
        return mView;
    }

    private void initLoadingView(LayoutInflater inflater) {
        // The root of view_loading must be a LoadingView, or this cast throws.
        mLoadingView = (LoadingView) inflater.inflate(R.layout.view_loading, null);
        // Set before the view is ever shown, so the first showLoadingView already uses the chosen
        // animation.
        mLoadingView.useNewLoadingAnim(useNewLoadingAnim());
        // Hidden at first, so the content is visible until one of the show methods runs.
        mLoadingView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, R.id.layout_title);
        ((RelativeLayout) mView).addView(mLoadingView, params);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A value of 0 keeps whatever background the layout itself sets.
        if (mView != null && mDefaultBg != 0) {
            mView.setBackgroundResource(mDefaultBg);
        }
        // isCreated is set before isCanLoadData, so loads started there already see the view as
        // ready.
        isCreated = true;
        isCanLoadData();
    }

    @Override
    public void onDestroyView() {
        // Set before teardown, so callbacks that arrive late can test isFinish and skip touching
        // views that are gone.
        isFinish = true;
        isCreated = false;
        // Closed together with the view so the dialog does not stay on screen after the page is
        // gone.
        hideProgressDialog();
        super.onDestroyView();
    }

    public View getRootView() {
        return mView;
    }

    public LoadingView getLoadingView() {
        return mLoadingView;
    }

    public <T extends View> T $(int resId) {
        // Unchecked cast to whatever type the caller expects; a wrong type throws
        // ClassCastException at the call site. Returns null before the view exists or when the id
        // is not found.
        return mView == null ? null : (T) mView.findViewById(resId);
    }

    /**
     * 返回：交给宿主页面处理
     */
    protected void onBack() {
        // A BaseLibActivity host applies its own back handling, any other host is finished, and a
        // detached fragment does nothing.
        Activity activity = getActivity();
        if (activity instanceof BaseLibActivity) {
            ((BaseLibActivity) activity).onBack();
        } else if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onBackClick() {
        onBack();
    }

    @Override
    public void onTitleClick() {
    }

    @Override
    public void onCloseClick() {
        // Always closes the whole host activity, unlike onBack, which lets a BaseLibActivity
        // decide.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onActionPerformed(int actionId) {
    }

    public void initTitleView(String titleString, boolean isShowBack, boolean isShowNavigation) {
        // Null in the reduced layout, so the call is ignored there.
        if (mTitleBarLayout == null) {
            return;
        }
        mTitleBarLayout.setVisibility(View.VISIBLE);
        mTitleBarLayout.showBackIndicator(isShowBack);
        mTitleBarLayout.showNavigation(isShowNavigation);
        mTitleBarLayout.setTitleText(titleString);
        // The back listener is registered only when the indicator is shown; passing false does not
        // remove a listener set earlier.
        if (isShowBack) {
            mTitleBarLayout.setTitleBackListener(this);
        }
    }

    /**
     * 更新标题文字按钮
     */
    public void updateTitleAction(int actionId, String text, boolean show) {
        if (mTitleBarLayout == null) {
            return;
        }
        // The first call for an id adds the action and later calls update its text and visibility,
        // so repeated calls do not create duplicates.
        if (!mTitleBarLayout.hasAction(actionId)) {
            mTitleBarLayout.addTextAction(text, actionId, show);
        } else {
            mTitleBarLayout.setTextAction(actionId, text, show);
        }
        // The bar has one listener for all its actions, so the most recent call decides, and show
        // false removes it.
        mTitleBarLayout.setActionListener(show ? this : null);
    }

    @Override
    public void showLoadingView() {
        if (mLoadingView == null) {
            return;
        }
        // While loading, the content is hidden entirely, so only the loading view shows in the
        // area below the title.
        mLoadingView.showLoadingView();
        if (mContentLayout != null) {
            mContentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoadingView() {
        if (mLoadingView == null) {
            return;
        }
        // Always makes the content visible again, whichever state was shown before.
        mLoadingView.hideLoadingView();
        if (mContentLayout != null) {
            mContentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDefaultView(String tips, int imgRes, boolean showButton) {
        showDefaultView(tips, imgRes, showButton, false);
    }

    @Override
    public void showDefaultView(String tips, int imgRes, boolean showButton, boolean showContent) {
        if (mLoadingView == null) {
            return;
        }
        mLoadingView.showDefaultView(tips, imgRes, showButton);
        // A delegate set elsewhere is kept; this fragment becomes the delegate only when none is
        // set.
        if (mLoadingView.getReloadDataDelegate() == null) {
            mLoadingView.setReloadDataDelegate(this);
        }
        // With showContent true the content stays visible under the state view; the shorter
        // overloads pass false and hide it.
        setContentVisible(showContent);
    }

    @Override
    public void showEmptyView(String tips, int imgRes) {
        showEmptyView(tips, imgRes, false);
    }

    @Override
    public void showEmptyView(String tips, int imgRes, boolean showContent) {
        if (mLoadingView == null) {
            return;
        }
        // Unlike the default and error views, the empty view never registers a reload delegate.
        mLoadingView.showEmptyView(tips, imgRes);
        setContentVisible(showContent);
    }

    @Override
    public void showErrorView(String tips, int imgRes) {
        showErrorView(tips, imgRes, false);
    }

    @Override
    public void showErrorView(String tips, int imgRes, boolean showContent) {
        if (mLoadingView == null) {
            return;
        }
        mLoadingView.showErrorView(tips, imgRes);
        if (mLoadingView.getReloadDataDelegate() == null) {
            mLoadingView.setReloadDataDelegate(this);
        }
        setContentVisible(showContent);
    }

    private void setContentVisible(boolean visible) {
        if (mContentLayout != null) {
            mContentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setLoadingText(int color) {
        if (mLoadingView != null) {
            mLoadingView.setTipTextColor(color);
        }
    }

    @Override
    public void setLoadingViewBG(int colorRes) {
        if (mLoadingView != null) {
            // colorRes is a resource id that is resolved to a colour here, whereas setLoadingText
            // takes a colour value directly.
            mLoadingView.setBG(getResources().getColor(colorRes));
        }
    }

    @Override
    public boolean useNewLoadingAnim() {
        // Depends on app configuration for the current context; initLoadingView reads it each time
        // the view is built.
        return LoadingAnimConfig.isNewLoadingAnimEnabled(getContext());
    }

    @Override
    public void onReload() {
    }

    @Override
    public void onLoadViewLogin() {
        // Hands this fragment to LoadingViewUtils as its reload delegate.
        LoadingViewUtils.setReloadDelegate(this);
    }

    public void showProgressDialog(int loadingText) {
        // getString throws when the fragment is not attached, hence the isAdded check.
        if (isAdded()) {
            showProgressDialog(getString(loadingText));
        }
    }

    public void showProgressDialog(String loadingText) {
        // A missing or finishing activity cannot host a dialog, so the request is dropped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new CustomAnimationProgressDialog(getActivity());
        }
        // Set again on every call on the reused dialog; a cancel is forwarded to
        // onProgressDialogDismiss, which subclasses may override.
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onProgressDialogDismiss();
            }
        });
        mProgressDialog.setLoadingText(loadingText).showDialog();
    }

    public void onProgressDialogDismiss() {
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null) {
            // Exceptions during dismissal are swallowed so that onDestroyView can go on to
            // super.onDestroyView.
            try {
                mProgressDialog.dismissDialog();
            } catch (Exception e) {
            }
        }
    }

    public void showToast(int strId) {
        // Same isAdded guard as showProgressDialog, because getString needs an attached fragment.
        if (isAdded()) {
            showToast(getString(strId));
        }
    }

    public void showToast(String toast) {
        // Empty text shows nothing; the application context keeps the toast from holding a
        // reference to the activity.
        if (TextUtils.isEmpty(toast) || getContext() == null) {
            return;
        }
        Toast.makeText(getContext().getApplicationContext(), toast, Toast.LENGTH_SHORT).show();
    }

    public void loadImage(SimpleDraweeView imageView, String url) {
        // requireContext throws IllegalStateException when the fragment is detached, unlike the
        // toast and dialog helpers, which silently return.
        ImageLoader.newInstance(requireContext()).setImage(imageView, url);
    }

    public void loadImage(SimpleDraweeView imageView, String url, ResizeOptions options) {
        ImageLoader.newInstance(requireContext()).setImage(imageView, url, options);
    }

    /**
     * 请在 onDestroy 时调用，通知列表中的 holder 释放资源
     */
    public void notifyAdapterOnDestroy(int size, CustomRecyclerView recyclerView) {
        // Only positions 0 to size-1 are visited, and findViewHolderForLayoutPosition returns null
        // for items not currently laid out, so only on-screen BaseRecyclerViewHolder instances get
        // onDestroy.
        for (int i = 0; i < size; i++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(i);
            if (holder instanceof BaseRecyclerViewHolder) {
                ((BaseRecyclerViewHolder) holder).onDestroy();
            }
        }
    }
}
