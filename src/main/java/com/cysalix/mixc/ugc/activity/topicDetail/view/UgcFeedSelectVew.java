/*
 * Shows the header above a topic feed: a post count, a tab numbered 1 and a tab numbered 2, and a
 * container that can be shown or hidden. A tab click restyles the tabs and then passes the same
 * number to the SelectListener if one is set. The constructor selects tab 1 without notifying
 * anyone. setContainerVisibleDelayed records the requested state at once and applies it to the
 * container on a posted task.
 */
package com.cysalix.mixc.ugc.activity.topicDetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.ugc.R;

public class UgcFeedSelectVew extends FrameLayout {
    public TextView pubNumView;
    public TextView newTab;
    public TextView hotTab;
    public LinearLayoutCompat listContainer;
    public ConstraintLayout listContainerAll;
    /**
     * This holds the last requested visibility of listContainerAll and starts true, so a first
     * call with true does nothing.
     */
    public boolean visible = true;
    public SelectListener listener;

    public UgcFeedSelectVew(@NonNull Context context) {
        this(context, null);
    }

    public UgcFeedSelectVew(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UgcFeedSelectVew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(getContext(), R.layout.layout_topic_feed_title, null);
        addView(view);
        pubNumView = findViewById(R.id.layout_topic_shop_item_pub_num);
        newTab = findViewById(R.id.layout_topic_shop_item_pub_new);
        hotTab = findViewById(R.id.layout_topic_shop_item_pub_hot);
        listContainer = findViewById(R.id.layout_topic_shop_item_container);
        listContainerAll = findViewById(R.id.layout_topic_shop_item_container_all);
        newTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the tab that is already selected still restyles it and notifies the
                // listener again.
                updateTabStyle(1);
                if (listener != null) {
                    listener.onSelected(1);
                }
            }
        });
        hotTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabStyle(2);
                if (listener != null) {
                    listener.onSelected(2);
                }
            }
        });
        // Sets the initial style only; no listener can have been set yet inside the constructor.
        updateTabStyle(1);
    }

    public void setPubNum(int num) {
        // num is inserted into a string resource template.
        pubNumView.setText(getContext().getString(R.string.ugc_topic_detail_page_feed_num, num));
    }

    /**
     * Any value other than 1 or 2 gives both tabs the unselected colour and normal weight; bold
     * comes from setFakeBoldText on each tab's paint, not from a typeface.
     */
    public void updateTabStyle(int selectedTab) {
        int tabSelected = getContext().getResources().getColor(R.color.color_333333);
        int fontStyle = getContext().getResources().getColor(R.color.color_73000000);
        newTab.setTextColor(selectedTab == 1 ?  tabSelected : fontStyle);
        newTab.getPaint().setFakeBoldText(selectedTab == 1);
        hotTab.setTextColor(selectedTab == 2 ? tabSelected : fontStyle);
        hotTab.getPaint().setFakeBoldText(selectedTab == 2);
    }

    public void setContainerVisibleDelayed(boolean visibility) {

        // visible changes at once, while the container changes when the posted task runs 20 ms
        // later. The posted tasks run in order, and the last one wins.
        if (this.visible == visibility) return ;

        this.visible = visibility;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Uses the captured argument, not the field, so each posted task applies the value
                // from its own call.
                listContainerAll.setVisibility(visibility ? VISIBLE : GONE);
            }
        },20);
    }

    public void setSelectVewListener (SelectListener listener) {
        this.listener = listener;
    }

    public SelectListener getSelectVewListener () {
        return listener;
    }

    public interface SelectListener{

        void onSelected(int selected);
    }
}
