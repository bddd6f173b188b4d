/*
 * A ScrollView around a vertical LinearLayout of TabViews, one per adapter entry. selectedTab is
 * the only selection state: onTabClick moves it, and clearSelection and setTabAdapter empty it.
 * Listeners stay through adapter changes and are told in the order they were added.
 */
package com.melretec.basecommonlib.view.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cysalix.mixc.TabAdapter;
import com.melretec.basecommonlib.view.verticaltablayout.widget.TabView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of tabs made by a TabAdapter. One tab is selected at a time (or none after
 * clearSelection); a tap selects the tab and tells the listeners, a tap on the selected tab
 * reports a reselection.
 */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    public final LinearLayout tabContainer;
    public final List<OnTabSelectedListener> listeners = new ArrayList<>();
    public TabView selectedTab;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the container fill the view's height even when the tabs are shorter.
        setFillViewport(true);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.VERTICAL);
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabContainer.removeAllViews();
        // After a new adapter no tab is selected, so the first tap is reported as a selection.
        selectedTab = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            TabView tab = new TabView(getContext());
            tab.setTitle(adapter.getTitle(i), adapter.getBackground(i));
            // position is copied on each loop pass so that each tab reports its own index.
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(tab, position));
            tabContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        // There is no duplicate check, so a listener added twice is called twice per tap.
        listeners.add(listener);
    }

    public void clearSelection() {
        if (selectedTab != null) {
            selectedTab.setSelected(false);
            selectedTab = null;
        }
    }

    public final void onTabClick(TabView tab, int position) {
        // Read before clearSelection, which sets selectedTab to null; after that call the tap
        // could never match.
        boolean reselected = tab == selectedTab;
        // When the tapped tab is the current one, it is deselected too and then selected again
        // below.
        clearSelection();
        tab.setSelected(true);
        selectedTab = tab;
        for (OnTabSelectedListener listener : listeners) {
            if (reselected) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }
}
