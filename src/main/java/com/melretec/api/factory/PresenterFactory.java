/*
 * Finds a binder class by reflection, named after the object's runtime class plus
 * _PresenterBinding, and passes the object to its bind or unBind. Any lookup failure means nothing
 * happens.
 */
package com.melretec.api.factory;

import android.util.Log;

import com.melretec.router.annotation.provider.IObjectBinder;

/**
 * 按 <类名>_PresenterBinding 绑定 / 解除页面的 @BindPresenter 字段；没有该类的页面不做处理
 */
public class PresenterFactory {

    public static void bind(Object object) {
        IObjectBinder binder = getBinder(object);
        if (binder != null) {
            binder.bind(object);
        }
    }

    public static void unBind(Object object) {
        IObjectBinder binder = getBinder(object);
        if (binder != null) {
            binder.unBind(object);
        }
    }

    private static IObjectBinder getBinder(Object object) {
        // The runtime class name is used, so a subclass needs its own binding class;
        // com.x.HomeActivity looks for com.x.HomeActivity_PresenterBinding.
        String name = object.getClass().getName() + "_PresenterBinding";
        try {
            // A new binder is made on every call and needs a public no-argument constructor, so
            // state kept in a binder between bind and unBind is lost.
            return (IObjectBinder) Class.forName(name).getConstructor().newInstance();
        } catch (Exception e) {
            Log.i("presenterBinding", e.toString());
            return null;
        }
    }
}
