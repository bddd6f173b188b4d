package com.veltara.mapkit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The guidance panel of the map page, shown and hidden as a whole. */
public class MyScrollerView extends ScrollView {
    public MyScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
