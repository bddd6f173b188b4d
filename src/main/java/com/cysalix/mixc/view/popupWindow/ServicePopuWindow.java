/*
 * Full-screen popup that lists tip entries in a recycler view over a translucent backdrop. The
 * constructor inflates and sets the content first, because both the touch handler and the view
 * lookups read it. It then stores the list before building the adapter from it. The popup closes
 * either from the "know" button or from a tap released above the inner panel.
 */
package com.cysalix.mixc.view.popupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.adapter.ServiceAdapter;
import com.cysalix.mixc.restful.resultdata.PGGoodInfoResultData;

import java.util.List;

public class ServicePopuWindow extends PopupWindow {
    private View content;

    private CustomRecyclerView mCustomRecyclerView;

    private List<PGGoodInfoResultData.Tip> mList;

    private TextView mBtnKnow;

    private ServiceAdapter mAdapter;

    public ServicePopuWindow(Context context, List<PGGoodInfoResultData.Tip> list) {
        super(context);
        content = LayoutInflater.from(context).inflate(R.layout.view_service_window,null);
        setContentView(content);

        mCustomRecyclerView = (CustomRecyclerView) content.findViewById(R.id.recyclerview);
        mBtnKnow = (TextView) content.findViewById(R.id.tv_know);

        mBtnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Must be assigned before initRecycleView, which hands mList to the adapter.
        mList = list;
        initParamers();
        initRecycleView(context);
    }

    public void initParamers() {
        //设置弹窗的宽和高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes input focus and key events away from the window beneath it.
        this.setFocusable(true);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x50000000);
        setBackgroundDrawable(dw);

        content.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Panel top and the touch y are both measured in the content view's coordinates.
                // For example, with the panel at 800px, a release at y=300 dismisses the popup and
                // a release at y=900 does not.
                int height = content.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consuming every event, including ACTION_DOWN, is what lets the later ACTION_UP
                // reach this listener.
                return true;
            }
        });
    }

    public void initRecycleView(Context context) {
        mAdapter = new ServiceAdapter(context, mList);
        mCustomRecyclerView.setAdapter(mAdapter);
        mCustomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

}
