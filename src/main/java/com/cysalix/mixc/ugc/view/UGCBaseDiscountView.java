/*
 * Base class for a vertical list of item views kept alongside a model list. The constructor adds
 * the subclass's layout and finds its inner container. setData, appendData and addItem create each
 * view through createItemView, bind it with bindItemView and add it to that container.
 * cacheModelList and cacheViewList grow with the container's children, and each new view is given
 * its index at creation as its position. removeItem drops a model and view without renumbering
 * later positions.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.cysalix.mixc.ugc.R;

import java.util.ArrayList;
import java.util.List;

public abstract class UGCBaseDiscountView<T,V extends View> extends LinearLayoutCompat {
    //layout_item_ugc_detail_discount


    public static final int LAYOUT_ID=R.layout.layout_item_ugc_detail_discount;

    public LinearLayoutCompat container;
    public List<T> cacheModelList=new ArrayList<>();
    public List<V> cacheViewList=new ArrayList<>();
    public UGCBaseDiscountView( Context context) {
        this(context,null);
    }

    public UGCBaseDiscountView( Context context,  AttributeSet attrs) {
        this(context, attrs,-1);
    }



    /**
     * getLayoutView and findContainer are called here, before subclass field initializers run, so
     * their implementations cannot rely on subclass fields.
     */
    public UGCBaseDiscountView( Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
     View layoutView=getLayoutView();
     // The FrameLayout params fail LinearLayoutCompat's own check and are converted by addView,
     // keeping match-parent width and wrap-content height.
     addView(layoutView,new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
     container=findContainer(layoutView);
    }

    public abstract View getLayoutView();

    public abstract V createItemView(T model,int position);

    public abstract LinearLayoutCompat findContainer(View layoutView);

    public void createViews(List<T> list){
        // Only creates views and fills cacheViewList; setData fills the model list before calling
        // this, and views get positions 0 to n-1 in list order.
        for (int i = 0; i <list.size(); i++) {
            T model=list.get(i);
            V view=createAndAddItemView(model,i);
            cacheViewList.add(view);

        }
    }

    public void setData(List<T> dataList){
        // A null list leaves the current items in place, while an empty list clears everything.
        if(dataList==null) return;
        cacheModelList.clear();
        cacheViewList.clear();
        // The container is emptied together with both caches, so positions start again at zero.
        container.removeAllViews();
        cacheModelList.addAll(dataList);
        createViews(dataList);
    }

    /**
     * 添加数据
     * @param list
     */
    public void appendData(List<T> list){
        // Positions passed to the new item views continue from the current count, as in addItem.
        if(list==null) return;
        // For example, with 3 items, appending 2 gives the new views positions 3 and 4.
        int startIndex=cacheModelList.size();
        cacheModelList.addAll(list);
        for (int i = 0; i <list.size(); i++) {
            V view=createAndAddItemView(list.get(i),startIndex+i);
            cacheViewList.add(view);
        }
    }

    public abstract void bindItemView(T itemModel,V itemView,int position);

    public boolean addItem(T model){
          // A null model is rejected and returns false; any other model is appended at the end
          // with the current count as its position.
          if(model==null) return false;
        int currentIndex=cacheModelList.size();
        cacheModelList.add(currentIndex,model);
        V itemView=createAndAddItemView(model,currentIndex);
        cacheViewList.add(itemView);
        return true;
    }

    /**
     * Binds the view before adding it to the container; each child gets match-parent width and
     * wrap-content height.
     */
    public final V createAndAddItemView(T itemModel,int position){
        final V itemView = createItemView(itemModel,position);
        bindItemView(itemModel,itemView,position);
        container.addView(itemView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        return itemView;
    }

    public List<T> getCacheModelList() {
        return cacheModelList;
    }

    public List<V> getCacheViewList() {
        return cacheViewList;
    }

    /**
     * Each of the three removals is skipped when its target is absent, so repeated calls do
     * nothing more. position is not used, and later items keep the positions they were bound with.
     */
    public void removeItem(T model,V itemView,int position){

        if(cacheModelList.contains(model)){
            cacheModelList.remove(model);
        }
        if(cacheViewList.contains(itemView)){
            cacheViewList.remove(itemView);
        }
        if(container.indexOfChild(itemView)>=0){
            container.removeView(itemView);
        }


    }

    /**
     * Replaces the list object itself; later appendData and addItem calls use its size as the next
     * position.
     */
    public void setCacheModelList(List<T> cacheModelList) {
        this.cacheModelList = cacheModelList;
    }

    public void setCacheViewList(List<V> cacheViewList) {
        this.cacheViewList = cacheViewList;
    }
}
