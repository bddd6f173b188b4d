/*
 * Shows a list of ModuleModel entries in an overlay and reports the chosen entry to a listener.
 * The inflated layout's list and the TypeAdapter share one moduleList instance, so setList refills
 * that list in place and then notifies the adapter. Selecting a row, tapping the layout's root, or
 * tapping the child with id view each hide this view and tell the listener (when set) that its
 * visibility became GONE. A row selection also passes that row's code and name first.
 */
package com.cysalix.mixc.view.typeRecyclerView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.TypeAdapter;
import com.cysalix.mixc.model.ModuleModel;

import java.util.ArrayList;
import java.util.List;

public class TypeRecyclerView extends FrameLayout implements CustomRecyclerView.OnItemClickListener {

    private CustomRecyclerView recyclerView;
    private TypeAdapter adapter;
    /**
     * Handed to the adapter by reference in initView, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<ModuleModel> moduleList = new ArrayList<>();
    private TypeClickListener typeClickListener;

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

    private void initView() {
        // Inflated without a parent, so the root's own layout attributes are not applied; it is
        // attached as a child by addView at the end of this method.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_type_recyclerview, null);
        recyclerView = (CustomRecyclerView) view.findViewById(R.id.lv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TypeAdapter(getContext(), moduleList);
        // Always logs 0 here, because the field is still the empty list created at construction.
        Log.e("mList", "" + moduleList.size());
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh and load-more are both switched off, leaving a plain static list.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false, false);
        recyclerView.setOnItemClickListener(this);
        addView(view);

        // Tapping outside the list hides the view
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeClickListener != null) {
                    typeClickListener.typeRecyclerViewVisible(View.GONE);
                }
                TypeRecyclerView.this.setVisibility(View.GONE);
            }
        });

        // A second dismiss target that behaves exactly like the root click above.
        view.findViewById(R.id.view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeClickListener != null) {
                    typeClickListener.typeRecyclerViewVisible(View.GONE);
                }
                TypeRecyclerView.this.setVisibility(View.GONE);
            }
        });
    }

    public void setList(List<ModuleModel> list) {
        // A null list is ignored and keeps the current rows, while an empty list clears them.
        if (list != null) {
            moduleList.clear();
            moduleList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    public void setTypeClickListener(TypeClickListener mTypeClickListener) {
        typeClickListener = mTypeClickListener;
    }

    @Override
    public void onItemClick(int position) {
        // The view hides even when no listener is set; position is used directly as an index into
        // moduleList.
        setVisibility(View.GONE);
        if (typeClickListener != null) {
            typeClickListener.onTypeClick(moduleList.get(position).getCode(), moduleList.get(position).getName());
            typeClickListener.typeRecyclerViewVisible(View.GONE);
        }
    }

    public interface TypeClickListener {
        void onTypeClick(String typeId, String typeName);
        void typeRecyclerViewVisible(int visibility);
    }
}
