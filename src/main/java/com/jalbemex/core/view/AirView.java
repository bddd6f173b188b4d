/*
 * Base for custom bubble views tied to one POI: a subclass supplies content through a
 * setContentView overload, then finds child views with getViewById.
 */
package com.jalbemex.core.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import com.jalbemex.common.model.POI;

/**
 * 气泡view，可自定义气泡展示内容
 * 
 *
 */
public abstract class AirView extends FrameLayout{
	protected POI poi;
	protected Context context;
	private View root;


	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param poi
	 */
	public AirView(Context context, POI poi) {
		super(context);
		this.context = context;
		this.poi = poi;
	}

	/**
	 * 获取气泡的poi
	 * 
	 * @return poi
	 */
	public POI getPoi() {
		return poi; 
	}
	
	/**
	 * Searches the view stored by setContentView; before either overload runs, root is null and
	 * this throws NullPointerException.
	 */
	public View getViewById(int id){
		return root.findViewById(id);
	}
	
	public void setContentView(@LayoutRes int layoutResID){
		// With attachToRoot true, inflate returns this AirView itself, so root is the bubble and
		// the wrap-content params size the bubble.
		root = LayoutInflater.from(context).inflate(layoutResID, this, true);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		root.setLayoutParams(params);
	}
	
	public void setContentView(View view){
		root = view;
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		root.setLayoutParams(params);
	}
}
