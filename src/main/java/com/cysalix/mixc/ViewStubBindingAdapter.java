/*
 * Data-binding adapters for ViewStub: the class annotation maps android:layout straight to
 * setLayoutResource, while bindOnInflate hands an android:onInflate listener to the ViewStubProxy.
 */
package com.cysalix.mixc;

import android.view.ViewStub;

import androidx.annotation.RestrictTo;

/**
 * Binding adapters for ViewStub.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@RequiresApi9("android.view.ViewStub")
@AttributeBindings(@AttributeBinding(
        type = ViewStub.class,
        attribute = "android:layout",
        method = "setLayoutResource"))
public class ViewStubBindingAdapter {

    @AttributeAdapter("android:onInflate")
    public static void bindOnInflate(ViewStubProxy viewStubProxy,
                                    ViewStub.OnInflateListener inflateListener) {
        viewStubProxy.setOnInflateListener(inflateListener);
    }
}
