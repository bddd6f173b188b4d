/*
 * Shows a full-width drop-down popup that lists ModuleModel entries, highlights the selected ones,
 * and reports the tapped entry's code and name. The constructor builds the window and adapter
 * once. setModules refills the list the adapter reads from, and showAt opens the popup under an
 * anchor view. A row tap closes the popup before calling TypeSelectListener, and every dismissal,
 * whatever its cause, reaches DismissListener.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.mixcmarket.R;

import java.util.ArrayList;
import java.util.List;

public class ShopTypePopup  {
    private Context context;
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private View outsideView;
    /**
     * The same list instance is handed to the adapter, so it is only ever changed in place and
     * never reassigned.
     */
    private List<ModuleModel> modules = new ArrayList<>();
    private ModuleAdapter adapter;
    private TypeSelectListener typeSelectListener;
    private DismissListener dismissListener;

    public ShopTypePopup(Context context) {
        this.context = context;
        initPopup();
    }

    private void initPopup() {
        // The layout is inflated without a parent; the popup's own width and height settings
        // decide its size.
        View view = LayoutInflater.from(context).inflate(R.layout.view_mixc_gift_type_pop,null);
        recyclerView = view.findViewById(R.id.gift_type_recyclerView);
        outsideView = view.findViewById(R.id.view_outside);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new ModuleAdapter(context,modules);
        recyclerView.setAdapter(adapter);

        popupWindow = new PopupWindow();
        popupWindow.setContentView(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable and outside-touchable with a non-null background lets a touch outside
        // the window or the back key close it. Older Android versions ignore outside touches when
        // no background is set.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Tapping the layout's outside view also closes the popup.
        outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(null != dismissListener){
                    dismissListener.onDismiss();
                }
            }
        });

    }

    /**
     * Does nothing when the popup is not showing, so repeated calls are harmless.
     */
    public void dismissPopup(){
        if(null != popupWindow && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    /**
     * popupWindow is assigned in the constructor, so it is never null here.
     */
    public boolean isPopupShowing(){
        return popupWindow.isShowing();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Every row uses the item_type layout and reads from the shared modules list.
     */
    private class ModuleAdapter extends BaseRecyclerViewAdapter<ModuleModel>{

        public ModuleAdapter(Context context, List<ModuleModel> mList) {
            super(context, mList);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ModuleViewHolder(parent, R.layout.item_type);
        }
    }

    public void setTypeSelectListener(TypeSelectListener typeSelectListener) {
        this.typeSelectListener = typeSelectListener;
    }

    public interface TypeSelectListener{
        void onTypeSelected(String code,String name);
    }

    private class ModuleViewHolder extends BaseRecyclerViewHolder<ModuleModel>{
        private ImageView checkedIcon;
        private TextView nameView;

        public ModuleViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void setData(final ModuleModel module) {

            // Both branches set the icon visibility and the text color, so a reused row never
            // keeps the previous entry's highlight. GONE also removes the space the icon would
            // take.
            if(module.isSelect()){
                checkedIcon.setVisibility(View.VISIBLE);
                nameView.setTextColor(ResourceUtils.getColor(getContext(),R.color.color_fd6758));
            }else{
                checkedIcon.setVisibility(View.GONE);
                nameView.setTextColor(ResourceUtils.getColor(getContext(),R.color.text_content_color));
            }

            nameView.setText(module.getName());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no TypeSelectListener set, a tap does nothing and the popup stays open.
                    if(null != typeSelectListener){
                        dismissPopup();
                        typeSelectListener.onTypeSelected(module.getCode(),module.getName());
                    }

                }
            });

        }

        @Override
        public void initView() {
            nameView = $(R.id.tv_type_name);
            checkedIcon = $(R.id.iv_type_selected);
        }
    }

    public void setModules(List<ModuleModel> modules) {
        // this.modules is never null, so only a null argument is rejected, and that leaves the
        // list unchanged.
        if(null == this.modules || null == modules){
            return;
        }
        // Clearing and refilling in place keeps the adapter's reference valid;
        // notifyDataSetChanged then rebinds every row.
        this.modules.clear();
        this.modules.addAll(modules);
        adapter.notifyDataSetChanged();
    }

    public void showAt(View anchor){
        if(null == popupWindow){
            initPopup();
        }else {
            // Places the popup just below the anchor's bottom-left corner.
            popupWindow.showAsDropDown(anchor);
        }

    }

}
