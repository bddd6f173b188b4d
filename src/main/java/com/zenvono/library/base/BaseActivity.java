/*
 * Serves as the base of the metro pages: onCreate sets getLayoutId's layout, then calls initView
 * and initData in that order. It reads intent extras, wires clicks to the activity's own onClick,
 * keeps one reusable wait dialog, and routes results of activities started through startForResult
 * to the callback given there, keyed by a generated request code.
 */
package com.zenvono.library.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cysalix.mixc.SoftInputUtils;
import com.zenvono.library.dialog.BaseDialog;
import com.zenvono.library.widget.dialogs.WaitDialog;

import java.io.Serializable;

/**
 * Base of the metro pages: lays out getLayoutId(), then initView() and initData(); reads the
 * intent's extras, wires clicks to onClick, shows a wait dialog, and hands activity results to the
 * callback given with startForResult.
 */
public abstract class BaseActivity extends AppCompatActivity implements ActivityContextProvider,
        BundleParams, ViewClickListener, ResourceProvider, KeyboardHelper {

    public interface OnActivityResultCallback {
        void onResult(int resultCode, @Nullable Intent data);
    }

    /**
     * Request code to its pending callback, held only in this instance, so after the activity is
     * recreated a result finds no entry and goes to super.onActivityResult.
     */
    private final SparseArray<OnActivityResultCallback> resultCallbacks = new SparseArray<>();
    private BaseDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so its views can be found there.
        setContentView(getLayoutId());
        initView();
        initData();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Nullable
    @Override
    public Bundle getBundle() {
        return getIntent().getExtras();
    }

    @Override
    public String getString(String key) {
        Bundle bundle = getBundle();
        // Returns null when the intent has no extras or the key is absent.
        return bundle == null ? null : bundle.getString(key);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <S extends Serializable> S getSerializable(String key) {
        Bundle bundle = getBundle();
        // The cast is unchecked; a value of another type fails with ClassCastException where the
        // caller assigns it.
        return bundle == null ? null : (S) bundle.getSerializable(key);
    }

    public void setTitleText(CharSequence title) {
        setTitle(title);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            // findViewById returns null for an id not in the layout, which makes this throw, so
            // each id must exist in the current layout.
            findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    public void setOnClickListener(int... ids) {
        setOnClickListener(this, ids);
    }

    @Override
    public void setOnClickListener(View... views) {
        setOnClickListener(this, views);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showKeyboard(View view) {
        SoftInputUtils.showKeyboard(this, view);
    }

    @Override
    public void hideKeyboard(View view) {
        SoftInputUtils.hideKeyboard(this, view);
    }

    @Override
    public void toggleSoftInput(View view) {
        SoftInputUtils.toggleKeyboard(this, view);
    }

    public void showLoading() {
        // Created once and reused on later calls; show is skipped if the dialog is already
        // visible.
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(this).create();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Starts the intent; its result goes to the callback instead of onActivityResult. */
    public void startForResult(Intent intent, OnActivityResultCallback callback) {
        // Starts at pending count + 1 and steps until a free code, kept within 16 bits as
        // FragmentActivity requires; e.g. with codes 2 and 3 pending it tries 3, then takes 4.
        int requestCode = (resultCallbacks.size() + 1) & 0xFFFF;
        while (resultCallbacks.indexOfKey(requestCode) >= 0) {
            requestCode = (requestCode + 1) & 0xFFFF;
        }
        resultCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        OnActivityResultCallback callback = resultCallbacks.get(requestCode);
        if (callback != null) {
            // Removed before the callback runs so the callback may start another request that
            // reuses the code.
            resultCallbacks.remove(requestCode);
            callback.onResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the wait dialog so it is not left showing on a destroyed window.
        hideLoading();
        super.onDestroy();
    }
}
