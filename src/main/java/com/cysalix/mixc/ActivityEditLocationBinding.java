package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melretec.user.view.pickerWheelView.CityAreaWheelView;

public final class ActivityEditLocationBinding implements ViewBinding {
    @NonNull2
    public final CityAreaWheelView wheelView;

    @NonNull2
    public final CityAreaWheelView rootView;

    public ActivityEditLocationBinding(@NonNull2 CityAreaWheelView rootView, @NonNull2 CityAreaWheelView wheelView) {
        this.rootView = rootView;
        this.wheelView = wheelView;
    }

    @Override
    @NonNull2
    public CityAreaWheelView getRoot() {
        return rootView;
    }

    @NonNull2
    public static ActivityEditLocationBinding inflate(@NonNull2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull2
    public static ActivityEditLocationBinding inflate(@NonNull2 LayoutInflater inflater, @Nullable3 ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached; addView below attaches it, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(com.melretec.user.R.layout.activity_edit_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull2
    public static ActivityEditLocationBinding bind(@NonNull2 View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The layout root is the wheel view itself, so rootView and wheelView are one object; any
        // other root type throws ClassCastException.
        CityAreaWheelView wheelView = (CityAreaWheelView) rootView;

        return new ActivityEditLocationBinding(((CityAreaWheelView)rootView), wheelView);
    }
}
