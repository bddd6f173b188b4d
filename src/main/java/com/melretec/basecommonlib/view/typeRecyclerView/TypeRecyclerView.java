/*
 * A FrameLayout that inflates a one-column list of ModuleModel entries and reports picks to an
 * OnTypeClickListener. moduleList belongs to this view and is handed to the adapter once in
 * initView, so setList refills it in place; getColor and getImgResourceId give the adapter the
 * current colorResId and imgResourceId. Tapping an item sends its code and name and then GONE.
 * Touching the content, or clicking the R.id.view area or the list itself, hides the view and
 * reports GONE. The listener is optional, and each callback checks it for null.
 */
package com.melretec.basecommonlib.view.typeRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.mixc.ModuleSelectAdapter;
import com.cysalix.mixc.ModuleSelectViewHolder;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.model.ModuleModel;

import java.util.ArrayList;
import java.util.List;

public class TypeRecyclerView extends FrameLayout implements CustomRecyclerView.OnItemClickListener, ModuleSelectViewHolder.ColorAndImgInterface{

    public CustomRecyclerView recyclerView;
    /**
     * The adapter holds this same instance, so it must be changed in place and never reassigned,
     * or the adapter would keep showing the old data.
     */
    public List<ModuleModel> moduleList = new ArrayList<>();
    public ModuleSelectAdapter adapter;
    /**
     * These defaults reach the adapter through getColor and getImgResourceId until setColor or
     * setImgResourceId changes them.
     */
    public int colorResId = R.color.orange;
    public int imgResourceId = R.mipmap.type_invalid_name_yellow;

    public OnTypeClickListener typeClickListener;

    public TypeRecyclerView(Context context) {
        super(context);
        initView();
    }

    public TypeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TypeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Final because every constructor calls it, so a subclass cannot override it and run against a
     * half-built object.
     */
    public final void initView() {

        // Inflated without a parent and attached afterwards with addView.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_type_recyclerview, null);

        recyclerView = (CustomRecyclerView) contentView.findViewById(R.id.lv_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new ModuleSelectAdapter(getContext(), moduleList, this);
        Log.e("mList","" + moduleList.size());
        recyclerView.setAdapter(adapter);


        // Pull-to-refresh, load-more and the footer are turned off because data only arrives whole
        // through setList.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false, false);
        recyclerView.setFootViewVisible(false);

        recyclerView.setOnItemClickListener(this);

        addView(contentView);

        contentView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hide();
                // Returning false leaves the touch unconsumed, so normal touch handling goes on
                // after hide runs.
                return false;
            }
        });

        contentView.findViewById(R.id.view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        recyclerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
    }

    /**
     * Tells the listener first and then hides only this view; anything else to close is left to
     * the listener.
     */
    public final void hide(){
        if(typeClickListener != null){
            typeClickListener.onVisibilityChange(View.GONE);
        }
        setVisibility(GONE);
    }

    @Override
    public int getColor() {
        return colorResId;
    }

    @Override
    public int getImgResourceId() {
        return imgResourceId;
    }

    @Override
    public void onItemClick(int i) {
        // Hides before notifying, then sends the pick followed by GONE; for example, i = 2 sends
        // the code and name of moduleList.get(2), and an index outside the list throws.
        setVisibility(GONE);
        if(typeClickListener != null){
            typeClickListener.onTypeSelected(moduleList.get(i).getCode(), moduleList.get(i).getName());
            typeClickListener.onVisibilityChange(GONE);
        }
    }

    public void setColor(int colorResId){
        this.colorResId = colorResId;
    }

    public void setImgResourceId(int imgResourceId) {
        this.imgResourceId = imgResourceId;
    }

    public void setList(List<ModuleModel> moduleList) {
        // A null argument leaves the current entries untouched, while an empty list clears them.
        if (moduleList != null) {
            this.moduleList.clear();
            this.moduleList.addAll(moduleList);
            adapter.notifyDataSetChanged();
        }
    }

    public void setTypeClickListener(OnTypeClickListener mTypeClickListener) {
        this.typeClickListener = mTypeClickListener;
    }

    public interface OnTypeClickListener {
        void onTypeSelected(String code, String name);

        void onVisibilityChange(int visibility);
    }
}
