/*
 * A FrameLayout that shows a list of items by inflating one child view per item from a subclass
 * layout, then letting the subclass bind and position it. setRecommends drives the work: it
 * returns the current children to a pool and hides the frame when the list is empty. Otherwise it
 * reuses pooled views or inflates new ones, tags each view with its index and binds it. Taps
 * arrive in onClick, which maps the tag back to an item and calls the overridable onItemClick.
 */
package com.melretec.special.specialView.contentTypeView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cysalix.lib.utils.ScreenUtils;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDetailItemView<T> extends FrameLayout implements View.OnClickListener {

    /**
     * setRecommends replaces this list and onClick reads it, so a tag indexes the list passed in
     * most recently.
     */
    public List<T> items;
    /**
     * recycleViews moves detached views into this pool; activeViews holds the views currently
     * added, in item order.
     */
    public ArrayList<View> recycledViews;
    public ArrayList<View> activeViews;
    public int screenWidth;

    public BaseDetailItemView(@NonNull Context context, List<T> items) {
        super(context);
        this.recycledViews = new ArrayList<>(10);
        this.activeViews = new ArrayList<>(10);
        this.items = items;
        // This runs before subclass field initializers, so those initializers can already read
        // screenWidth.
        initScreenWidth();
    }



    public abstract int getLayoutId();

    public abstract void bindItemView(View view, int index, T item);

    private View getItemView(){
        if(recycledViews.size() > 0){
            return recycledViews.remove(0);
        }
        // Inflating against this frame without attaching gives the child FrameLayout.LayoutParams,
        // which the subclasses cast to.
        return LayoutInflater.from(getContext()).inflate(getLayoutId(), this, false);
    }

    public void recycleViews(){
        recycledViews.addAll(activeViews);
        activeViews.clear();
        removeAllViews();
    }

    public final void initScreenWidth(){
        screenWidth = ScreenUtils.getScreenW();
    }

    public void onItemClick(T item, int index){}

    /** The view to add to the detail: this one. */
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer index set in setRecommends.
        int index = (int)v.getTag();
        onItemClick(items.get(index), index);
    }

    public void setRecommends(List<T> items){
        this.items = items;
        // Recycling comes first, so the pool is refilled even when the new list is null or empty.
        recycleViews();
        if(items == null || items.size() == 0){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for(int i = 0; i < this.items.size(); i++){
            View view = getItemView();
            activeViews.add(view);
            view.setTag(i);
            view.setOnClickListener(this);
            bindItemView(view, i, items.get(i));
            // addView throws if the view still has a parent, so any remaining parent is cleared
            // first.
            if(view.getParent() != null){
                ((ViewGroup)(view.getParent())).removeAllViews();
            }
            addView(view);
        }

    }


}
