/*
 * Builds a simplified route node from a NavigatePoint by copying its position, floor, building and
 * nearest-POI data, dividing its distance by 1000 and remapping its action code into the smaller
 * set listed on the action field. Equality and hashing look only at position, action, floor and
 * building. Two nodes that differ only in distance, description, POI data or indexes therefore
 * compare equal.
 */
package com.jalbemex.frm.nmap.entry;

import com.jalbemex.core.model.NavigatePoint;
import com.jalbemex.frm.nmap.utils.RtmMath;

/**
 * <p>导航节点，简化的NavigatePoint</p>
 *
 * <p>Description: 用于对外展示的导航点消息实体对象</p>
 *
 */
public class RouteNode implements Cloneable {

    /**节点位置的X坐标*/
    private float x;
    /**节点位置的Y坐标*/
    private float y;
    /**距离下一个节点的距离,最后的目标点为0（千米）*/
    private float distance;
    /**
     * 节点的行为，1 - 无; 2 - 左前方向; 3 - 右前方向;
     * 4 - 返回; 5 - 到达起点; 6 - 到达终点; 7 - 垂直到达;8 - 途经点
     * */
    private int action;
    /**距离最近POI的名称*/
    private String nearPoiName;
    /**距离最近POI的X坐标*/
    private float nearPoiX;
    /**距离最近POI的Y坐标*/
    private float nearPoiY;
    /**节点描述*/
    private String description;
    /**楼层名称*/
    private String floor;
    /**所属建筑物*/
    private String buildingId;
    /**节点坐标的Index*/
    private int index;
    /**OPT_KEY的Index*/
    private int keyIndex;

    /**
     * Delegates with isViaPoint false, so the action comes only from the remapped NavigatePoint
     * action.
     */
    public RouteNode(NavigatePoint navigatePoint, int index, int keyIndex) {
        this(navigatePoint, index, keyIndex, false);
    }

    public RouteNode(NavigatePoint navigatePoint, int index,
    		int keyIndex, boolean isViaPoint) {
        // Both floor and buildingId are later dereferenced by equals and hashCode, so a
        // NavigatePoint whose floor or building id is null yields a node that throws
        // NullPointerException there.
        this.buildingId = navigatePoint.getBuildId();
        this.floor = navigatePoint.getFloor();
        this.x = navigatePoint.x;
        this.y = navigatePoint.y;
        this.nearPoiX = navigatePoint.getAroundPoiX();
        this.nearPoiY = navigatePoint.getAroundPoiY();
        this.nearPoiName = navigatePoint.getAroundPoiName();
        // Divided by 1000 to hold kilometres, so a point distance of 1234 is stored as 1.234.
        this.distance = (float) navigatePoint.getDistance() / 1000;
        int dir = navigatePoint.getAction();
        // Several source codes collapse into one node action: 2, 3 and 4 become 2, and 5, 6 and 7
        // become 3. Codes 8 to 11 shift down to 4 to 7, and any other code, including 0, 1 and
        // negatives, becomes 1.
        switch (dir) {
            case 2:
            case 3:
            case 4:
                action = 2;
                break;
            case 5:
            case 6:
            case 7:
                action = 3;
                break;
            case 8:
                action = 4;
                break;
            case 9:
                action = 5;
                break;
            case 10:
                action = 6;
                break;
            case 11:
                action = 7;
                break;
            default:
                action = 1;
                break;
        }
        // The via-point flag overrides whatever the switch chose, so such a node always reports 8.
        if (isViaPoint) {
			action = 8;
		}
        this.description = navigatePoint.getDesc();
        this.index = index;
        this.keyIndex = keyIndex;
    }

    /**
     * The copy is shallow; the String fields are shared, which is harmless because they cannot be
     * modified.
     */
    @Override
    public RouteNode clone() throws CloneNotSupportedException {
        return (RouteNode) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof RouteNode))
            return false;

        RouteNode that = (RouteNode) o;

        // Float.compare is used instead of == so that NaN equals NaN, keeping equals consistent
        // with hashCode's use of floatToIntBits.
        if (Float.compare(that.x, x) != 0)
            return false;
        if (Float.compare(that.y, y) != 0)
            return false;
        if (action != that.action)
            return false;
        if (!floor.equals(that.floor))
            return false;
        return buildingId.equals(that.buildingId);

    }

    /**
     * 获取节点的行为，1 - 无; 2 - 左前方向; 3 - 右前方向; 4 - 返回;
     * 5 - 到达起点; 6 - 到达终点; 7 - 垂直到达
     * @return 节点的行为
     */
    public int getAction() {
        return action;
    }

    /**
     * 获取所属建筑id
     * @return buildId
     */
    public String getBuildingId() {
        return buildingId;
    }

    /**
     * 获取节点描述
     * @return 节点描述
     */
    public String getDescription() {
        return description;
    }

    /**
     * 获取距离下一个节点的距离
     * @return 距离下一个节点的距离 (千米)
     */
    public float getDistance() {
        // Rounds half-up to two decimals on every read, for example 1.236 is returned as 1.24. The
        // stored value itself stays unrounded.
        return RtmMath.toScaleNumber(distance, 2);
    }

    /**
     * 获取楼层名称
     * @return floor
     */
    public String getFloor() {
        return floor;
    }

    /**
     * @desc 获取index
     * @return index
     */
    public int getIndex() {
        return index;
    }

    /**
     * @desc 获取keyindex
     * @return keyIndex
     */
    public int getKeyIndex() {
        return keyIndex;
    }

    /**
     * 获取最近POI的名称
     * @return 最近POI的名称
     */
    public String getNearPoiName() {
        return nearPoiName;
    }

    /**
     * 获取最近POI的X坐标
     * @return 最近POI的X坐标
     */
    public float getNearPoiX() {
        return nearPoiX;
    }

    /**
     * 获取最近POI的Y坐标
     * @return 最近POI的Y坐标
     */
    public float getNearPoiY() {
        return nearPoiY;
    }

    /**
     * 获取节点的X坐标
     * @return 节点的X坐标
     */
    public float getX() {
        return x;
    }

    /**
     * 获取节点的Y坐标
     * @return 节点的Y坐标
     */
    public float getY() {
        return y;
    }

    @Override
    public int hashCode() {
        // A zero coordinate, either +0.0f or -0.0f, contributes 0 here. Equal nodes always share
        // one float bit pattern, so they still hash the same.
        int result = (x != +0.0f ? Float.floatToIntBits(x) : 0);
        result = 31 * result + (y != +0.0f ? Float.floatToIntBits(y) : 0);
        result = 31 * result + action;
        result = 31 * result + floor.hashCode();
        result = 31 * result + buildingId.hashCode();
        return result;
    }

    /**
     * 设置距离下一个节点的距离
     * @param distance 距离下一个节点的距离
     */
    public void setDistance(float distance) {
        // Stored exactly as given, without the division by 1000 applied in the constructor.
        this.distance = distance;
    }

    /**
     * 设置最近POI的名称
     * @param nearPoiName 最近POI的名称
     */
    public void setNearPoiName(String nearPoiName) {
        this.nearPoiName = nearPoiName;
    }

    @Override
    public String toString() {
        return "RouteNode{" +
                "x=" + x +
                ", y=" + y +
                ", distance=" + distance +
                ", action=" + action +
                ", nearPoiName='" + nearPoiName + '\'' +
                ", nearPoiX=" + nearPoiX +
                ", nearPoiY=" + nearPoiY +
                ", description='" + description + '\'' +
                ", floor='" + floor + '\'' +
                ", buildingId='" + buildingId + '\'' +
                ", index=" + index +
                ", keyIndex=" + keyIndex +
                '}';
    }
}
