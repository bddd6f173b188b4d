/*
 * View binding for the edit-location layout, whose root view is itself a city/area wheel picker,
 * so wheelView and rootView always hold the same object. Both inflate overloads inflate the layout
 * detached, add it to the parent only when asked, and then pass the root to bind, which casts it
 * to the wheel view type.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melretec.user.view.pickerWheelView.CityAreaWheelView;

public final class ActivityEditLocationBinding implements ViewBinding {
    @NonNull
    public final CityAreaWheelView wheelView;

    @NonNull
    public final CityAreaWheelView rootView;

    public ActivityEditLocationBinding(@NonNull CityAreaWheelView rootView, @NonNull CityAreaWheelView wheelView) {
        this.rootView = rootView;
        this.wheelView = wheelView;
    }

    @Override
    @NonNull
    public CityAreaWheelView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is always inflated detached and then added by hand. When attachToParent is
        // true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(com.melretec.user.R.layout.activity_edit_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditLocationBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root is the wheel view itself, with no child lookup. A root of any other type throws
        // ClassCastException here.
        CityAreaWheelView wheelView = (CityAreaWheelView) rootView;

        return new ActivityEditLocationBinding(((CityAreaWheelView)rootView), wheelView);
    }
}
