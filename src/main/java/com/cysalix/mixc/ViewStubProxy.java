package com.cysalix.mixc;

import android.view.View;
import android.view.ViewStub;

import androidx.databinding.ViewDataBinding;

/**
 * A proxy to access the methods on the ViewStub.
 */
public class ViewStubProxy {

    public ViewStub.OnInflateListener inflateListener = new ViewStub.OnInflateListener() {
        @Override
        public void onInflate(ViewStub stub, View inflated) {
            root = inflated;
            // containedBinding must be set before the stub inflates, because it is read here with
            // no null check.
            ViewStubProxy.this.binding = BindingUtils.bind(containedBinding.q, inflated, stub.getLayoutResource());
            // Clearing viewStub marks inflation done and makes later setOnInflateListener calls
            // have no effect.
            viewStub = null;

            if (onInflateListener != null){
                onInflateListener.onInflate(stub, inflated);
                // The caller's listener fires at most once and is then dropped.
                onInflateListener = null;
            }

            containedBinding.T();
            containedBinding.q();
        }
    };

    public ViewStub viewStub;
    public ViewDataBinding binding;
    public View root;
    public ViewDataBinding containedBinding;
    public ViewStub.OnInflateListener onInflateListener;

    public ViewStubProxy(@NonNull2 ViewStub viewStub) {
        this.viewStub = viewStub;
        this.viewStub.setOnInflateListener(inflateListener);
    }

    @Nullable3
    public ViewDataBinding getBinding() {
        return binding;
    }

    public View getRoot() {
        return root;
    }


    @Nullable3
    public ViewStub getViewStub() {
        return viewStub;
    }

    /**
     * Returns true if the {@link ViewStub} wrapped by this proxy has been inflated.
     *
     * @return true if the stub has been inflated
     */
    public boolean isInflated() {
        return root != null;
    }

    public void setContainedBinding(@NonNull2 ViewDataBinding containedBinding) {
        this.containedBinding = containedBinding;
    }

    public void setOnInflateListener(@Nullable3 ViewStub.OnInflateListener onInflateListener) {
        // Set the onInflateListener if it was not already inflated
        if (viewStub != null) {
            this.onInflateListener = onInflateListener;
        }
    }
}
