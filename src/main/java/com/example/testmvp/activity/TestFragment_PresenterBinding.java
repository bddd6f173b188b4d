/*
 * Attaches presenters to a TestFragment. bind creates two separate TestPresenter instances, stores
 * them in the fragment's package-visible fields and adds each as a lifecycle observer; unBind
 * removes and clears them. A target of any other type throws ClassCastException.
 */
package com.example.testmvp.activity;

import com.example.testmvp.presenter.TestPresenter;
import com.melretec.router.annotation.provider.IObjectBinder;

/**
* Presenter binding for provider.
*
*/
public final class TestFragment_PresenterBinding implements IObjectBinder {

    @Override
    public void bind(Object target) {
        bindPresenters((TestFragment) target);
    }

    @Override
    public void unBind(Object target) {
        unbindPresenters((TestFragment) target);
    }

    public void bindPresenters(TestFragment target) {
        target.presenter = new TestPresenter(target);
        target.getLifecycle().addObserver(target.presenter);
        target.shopPresenter = new TestPresenter(target);
        target.getLifecycle().addObserver(target.shopPresenter);
    }

    /**
     * Each observer is removed before its field is set to null, since removal needs the registered
     * instance.
     */
    public void unbindPresenters(TestFragment target) {
        target.getLifecycle().removeObserver(target.presenter);
        target.presenter = null;
        target.getLifecycle().removeObserver(target.shopPresenter);
        target.shopPresenter = null;
    }

}
