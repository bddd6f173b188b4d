/*
 * Base for scrollable vertical lists of ModuleModel rows on the shop map. Each constructor places
 * a vertical content layout inside a ScrollView. setList stores the models and the listener,
 * clears old rows and calls the subclass's createViews only for a non-empty list. updateView then
 * marks one row as selected.
 */
package com.melretec.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.melretec.basecommonlib.model.ModuleModel;

import java.util.List;

public abstract class BaseMapTypeListView extends LinearLayout {

	protected List<ModuleModel> mList;
	protected MapTypeItemClickListener mMapTypeItemClickListener;
	protected LinearLayout mContentLayout;
    public BaseMapTypeListView(Context context) {
        super(context);
		initLayout();
    }

    public BaseMapTypeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
		initLayout();
    }

    public BaseMapTypeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
		initLayout();
    }

	private void initLayout(){
		ScrollView scrollView = new ScrollView(getContext());
		scrollView.setVerticalScrollBarEnabled(false);
		mContentLayout = new LinearLayout(getContext());
		mContentLayout.setOrientation(LinearLayout.VERTICAL);
		addView(scrollView);
		scrollView.addView(mContentLayout);
	}

	public void setList(List<ModuleModel> list ,MapTypeItemClickListener mapTypeItemClickListener){
		mList = list;
		mMapTypeItemClickListener = mapTypeItemClickListener;
		// Old rows are removed even when the new list is null or empty, which leaves the list
		// blank and skips createViews.
		mContentLayout.removeAllViews();
		if (list != null && list.size() > 0 ){
			createViews();
		}
	}

	protected void updateView(int index){
		// Child i is the i-th row added by createViews; an index outside the range clears the
		// selection from every row.
		for (int i = 0; i < mContentLayout.getChildCount(); i++){
			View view = mContentLayout.getChildAt(i);
			if (index == i){
				view.setSelected(true);
			}else {
				view.setSelected(false);
			}
		}
	}

	public abstract void createViews();

	public interface MapTypeItemClickListener{
		void onFloorClick(ModuleModel moduleModel);
		void onPublicClick(ModuleModel moduleModel);
	}
}
