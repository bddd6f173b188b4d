/*
 * Carries one navigation request: the route fields copied from a RouterModel, plus a Bundle of
 * extras, intent flags, a request code, interceptor names and an optional result launcher. The
 * build factories and the constructors set up the Bundle. The with* and set* methods fill the
 * postcard and return the same instance, so calls can be chained. navigation then passes the whole
 * postcard to ARouter.newInstance(). The exception field is only written through setException.
 */
package com.melretec.api.mode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.result.ActivityResultLauncher;
import com.melretec.api.exception.MessageException;
import com.melretec.api.launcher.ARouter;
import com.melretec.router.annotation.model.RouterModel;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RouterPostcard extends RouterModel {

    private MessageException exception;
    /**
     * Both flags and requestCode start at -1, so -1 is the value read back when a caller never set
     * one.
     */
    private int flags = -1;
    private int requestCode = -1;
    /**
     * Never null after construction, because every constructor ends with a Bundle in place, so the
     * with* methods can write into it directly.
     */
    private Bundle mBundle;
    private List<String> interceptorNames;
    private ActivityResultLauncher<Intent> launcher;

    public static RouterPostcard build(RouterModel routerModel) {
       return new RouterPostcard(routerModel);
    }

    public static RouterPostcard build(RouterModel routerModel, Bundle bundle) {
        return new RouterPostcard(routerModel, bundle);
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public MessageException getException() {
        return exception;
    }

    public int getFlags() {
        return flags;
    }

    public List<String> getInterceptorNames() {
        return interceptorNames;
    }

    public ActivityResultLauncher<Intent> getLauncher() {
        return launcher;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Object navigation() {
       return ARouter.newInstance().navigation(this);
    }

    public Object navigation(Context context){
       return ARouter.newInstance().navigation(context, this);
    }

    public void setException(MessageException exception) {
        this.exception = exception;
    }

    public RouterPostcard setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public RouterPostcard setInterceptorNames(String... path) {
        // Arrays.asList wraps the varargs array in a fixed-size list. The names go to
        // initInterceptor immediately, so interceptors are set up when this method is called, not
        // when navigation runs.
        interceptorNames = Arrays.asList(path);
        ARouter.newInstance().initInterceptor(interceptorNames);

        return this;
    }

    public RouterPostcard setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public RouterPostcard withBoolean(String key, Boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    public RouterPostcard withBundle(Bundle bundle) {
        // Copies every entry of the given bundle into this postcard's Bundle, and incoming values
        // overwrite keys that are already present.
        mBundle.putAll(bundle);
        return this;
    }

    /**
     * Has the same effect as setFlags, since both overwrite the single flags field.
     */
    public RouterPostcard withFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public RouterPostcard withInt(String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    public RouterPostcard withLauncher(ActivityResultLauncher<Intent> callback) {
        launcher = callback;
        return this;
    }

    public RouterPostcard withParcelable(String key, Parcelable value) {
        mBundle.putParcelable(key, value);
        return this;
    }

    public RouterPostcard withParcelableArrayList(String key, ArrayList value) {
        mBundle.putParcelableArrayList(key, value);
        return this;
    }

    public RouterPostcard withSerializable(String key, Serializable value) {
        mBundle.putSerializable(key, value);
        return this;
    }

    public RouterPostcard withString(String key, String value) {
        mBundle.putString(key, value);
        return this;
    }

    public RouterPostcard(RouterModel model) {
        super(model.getPath(), model.getGroup(), model.getTarget(), model.getRouteType());
        mBundle = new Bundle();
    }

    public RouterPostcard(RouterModel model, Bundle bundle) {
        // this(model) first installs a fresh Bundle, which is then replaced by the caller's bundle
        // when one is given, so later with* calls write into that same Bundle object.
        this(model);
        mBundle = bundle == null ? new Bundle() : bundle;
    }

    public RouterPostcard(String path, String group) {
        super(path, group);
        mBundle = new Bundle();
    }

    /**
     * Uses source-only retention, so this member-less annotation is dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FlagInt {
    }
}
