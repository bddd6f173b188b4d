/*
 * Holds geofence regions for a map, draws those on the current building and floor while showRegion
 * is set, and turns location updates into enter and exit events. onLocationUpdate keeps its region
 * state only in inRegion and currentRegion. On each transition it calls the
 * OnRegionHandledCallBack first and then the RegionListener, and either may be unset. clearLayer
 * also resets that state with an exit event.
 */
package com.jalbemex.frm.nmap;

import android.text.TextUtils;

import com.cysalix.mixc.RegionListener;
import com.jalbemex.common.model.RMLocation;
import com.jalbemex.core.model.Location;
import com.jalbemex.frm.nmap.entry.Region;
import com.jalbemex.frm.nmap.ifs.OnRegionHandledCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 区域层
 *
 *
 */
public class RegionLayer extends BaseLayer {

    private static final Object lock = new Object();

    private CopyOnWriteArrayList<Region> regions = new CopyOnWriteArrayList<>();

    private RegionListener regionListener;

    /**
     * Governs drawing only; enter and exit events are raised whether or not regions are shown.
     */
    private boolean showRegion = true;
    private boolean inRegion = false;
    private Region currentRegion = null;
    private OnRegionHandledCallBack callBack;

    public RegionLayer(MapView mapView) {
        super(mapView);
    }

    /**
     * 根据新的定位更新进入/离开区域的状态，并通知回调
     * @param rmLocation RMLocation 实体对象
     */
    public void onLocationUpdate(RMLocation rmLocation) {
		
    	if (inRegion && currentRegion != null){
    		// Leaving the current region's building or floor counts as an exit before any new
    		// region is looked up.
    		if (!currentRegion.getBuildid().equals(rmLocation.getBuildID()) || 
    		    !currentRegion.getFloor().equals(rmLocation.getFloor())){
    			inRegion = false;
                currentRegion = null;
                if (null != callBack){
            		callBack.onExitRegion();
            	}
                if (null != regionListener) {
                    regionListener.onExitRegion();
                }
			}
		}else if(inRegion && currentRegion == null){
    		inRegion = false;
    		if (null != callBack){
        		callBack.onExitRegion();
        	}
            if (null != regionListener) {
                regionListener.onExitRegion();
            }
    	}
    	
    	// When regions overlap, the first match in insertion order wins.
    	Region nowregion = isInRegions(rmLocation);
        if (nowregion != null) {
            if (!inRegion) {
            	inRegion = true;
            	currentRegion = nowregion;
            	if (null != callBack){
            		callBack.onEnterRegion(nowregion.getFence());
            	}
            	if (null != regionListener) {
                    regionListener.onEnterRegion(currentRegion.getFence());
                }
            } else if (!currentRegion.equals(nowregion)) {
                inRegion = false;
                currentRegion = null;
                if (null != callBack){
            		callBack.onExitRegion();
            	}
                if (null != regionListener) {
                    regionListener.onExitRegion();
                }
            }
        } else {
            // Outside every region an exit fires once, on the first update after leaving.
            if (inRegion) {
                inRegion = false;
                currentRegion = null;
                if (null != callBack){
            		callBack.onExitRegion();
            	}
                if (null != regionListener) {
                    regionListener.onExitRegion();
                }
            }
        }
    }

    @Override
    public void onFloorChanged() {
        // All regions are taken off the view first, so regions from the old floor never stay
        // drawn.
        hideRegionsOnFloor();
        if (showRegion) {
            showRegionsOnFloor();
        }
    }

    /**
     * Regions are kept across a building change; showRegionsOnFloor filters by building, so they
     * reappear on a later floor change back to their building.
     */
    @Override
    public void onBuildChanged() {
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * 显示区域层
     */
    private void showRegionsOnFloor() {
        if (null != regions){
            synchronized (lock){
                for (Region region : regions){
                    if (region.getBuildid().equals(mapView.getCurrentBuildId()) &&
                            region.getFloor().equals(mapView.floorId) && mapView.isLoadOver()){
                        mapView.drawRegion(region);
                    }
                }
            }
        }
    }

    /**
     * 隐藏区域层
     */
    private void hideRegionsOnFloor(){
        if (null != regions){
            synchronized (lock){
                for (Region r :regions){
                    mapView.removeRegion(r);
                }
            }
        }
    }

    /**
     * 添加一个区域及与区域绑定的事件
     * @param region Region 实体对象
     */
    public void addRegion(Region region){
        // A region with an empty building or floor, or whose fence type is 3, is dropped without
        // notice; getFence must not return null here.
        if (null != region
        		&&!TextUtils.isEmpty(region.getBuildid())
        		&& !TextUtils.isEmpty(region.getFloor())
        		&&region.getFence().getType() != 3
        		){
        	
            regions.add(region);
            if (!TextUtils.isEmpty(region.getBuildid()) && region.getBuildid().equals(mapView.getCurrentBuildId()) &&
                    !TextUtils.isEmpty(region.getFloor())&&region.getFloor().equals(mapView.floorId) && mapView.isLoadOver() && showRegion){
                mapView.drawRegion(region);
            }
        }

    }

    /**
     * 添加多个区域及与区域绑定的事件
     * @param rs Region 实体组
     */
    public void addRegions(List<Region> rs){
        if (null == rs) return;
        for (Region region : rs){
            // Uses the same filter as addRegion, except that the element itself is not checked for
            // null.
            if (!TextUtils.isEmpty(region.getBuildid()) && !TextUtils.isEmpty(region.getFloor()) &&
            		region.getFence().getType() != 3){
            	regions.add(region);
            	if (region.getBuildid().equals(mapView.getCurrentBuildId()) &&
                        region.getFloor().equals(mapView.floorId) && mapView.isLoadOver() && showRegion){
                    mapView.drawRegion(region);
                }
            }
        }
    }


    @Override
    public void clearLayer() {
        if (null != regions){
            synchronized (lock){
                for (Region region : regions){
                    mapView.removeRegion(region);
                    regions.remove(region);
                }
                regions.clear();
            }
        }
        // Clearing while inside a region emits an exit, so listeners are not left inside a region
        // that no longer exists.
        if (inRegion) {
            inRegion = false;
            currentRegion = null;
            if (null != callBack) {
                callBack.onExitRegion();
            }
            if (regionListener != null) {
                regionListener.onExitRegion();
            }
        }
    }

    public boolean isEmpty(){
        return (null == regions || regions.size() == 0);
    }
    /**
     * 删除某个区域及与区域绑定事件
     * @param region Region 实体对象
     */
    public synchronized void removeRegion(Region region) {
        // Every stored entry equal to the argument is taken off the view and removed from the
        // list.
        for (Region r : regions){
            if (r.equals(region)){
                mapView.removeRegion(r);
                regions.remove(r);
            }
        }
    }

	public void setOnRegionHandledCallBack(
			OnRegionHandledCallBack callBack) {
		this.callBack = callBack;
	}
    
    /**
     * 获取定位点所在的区域
     * @param rmLocation RMLocation 实体对象
     * @return Region 实体对象，不在任何区域中时为null
     */
    public Region isInRegions(RMLocation rmLocation) {
    	for (Region region : regions){
    		// Building and floor must match the location before the geometric test in
    		// mapView.isLocationInRegion runs.
    		if(region.getBuildid().equals(rmLocation.getBuildID()) &&
    				region.getFloor().equals(rmLocation.getFloor())&&mapView.isLocationInRegion(new Location(
                            rmLocation.getX(), rmLocation.getY()), region) ){
    			return region;
    		}
    	}
		return null;
    }

    /**
     * 是否显示区域
     * @return true or false
     */
    public boolean isShowRegion() {
        return showRegion;
    }

    /**
     * 设置是否显示区域
     * @param isShow 是否显示
     */
    public void setShowRegion(boolean isShow) {
        // Acts only on a change, so repeating the same value does nothing; only regions on the
        // current floor are drawn again.
        if (showRegion != isShow) {
            showRegion = isShow;
            if (!isShow) {
                hideRegionsOnFloor();
            } else {
                showRegionsOnFloor();
            }
        }
    }

    /**
     * 设置在区域中RegionListener
     * @param regionListener RegionListener 监听
     */
	public void setRegionListener(RegionListener regionListener) {
		this.regionListener = regionListener;
	}
}
