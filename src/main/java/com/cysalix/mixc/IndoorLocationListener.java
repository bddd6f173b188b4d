/*
 * Callback contract for indoor positioning: building changes, floor changes and new location data.
 */
package com.cysalix.mixc;

import com.jalbemex.core.model.Location;

public abstract interface IndoorLocationListener { 
	public abstract void onBuildChanged();//建筑物变化回调
	public abstract void onFloorChanged();//楼层变化回调
	public abstract void onLocationChanged(Location data);//定位数据回调
}
