/*
 * Serializable station model that a map view uses, carrying identity, transfer, ring-line and
 * vehicle-position data. The NORMAL_TYPE constants are the style codes used for station display.
 * setEnable respects the isSet access flag, so the enabled state can change only while isSet is 0.
 */
package com.zenvono.library.http.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Station implements Serializable {
    //地图站点样式
    public final static int NORMAL_TYPE0 = 0;//普通站点不换乘
    public final static int NORMAL_TYPE1 = 1;//普通站点 换乘左样式
    public final static int NORMAL_TYPE2 = 2;//换乘中间样式
    public final static int NORMAL_TYPE3 = 3;//换乘 右样式
    public final static int NORMAL_TYPE4 = 4;//普通站点 双环站点
    public final static int NORMAL_TYPE5 = 5;//普通站点 同站不同线
    public final static int NORMAL_TYPE6 = 6;//普通站点 同站不同向环线

    public boolean isDown;
    public boolean isFirst;
    public boolean isEnd;
    /**
     * stNo, stName and clickLine start as empty strings rather than null, so they can be
     * concatenated or compared without a null check.
     */
    public String stNo = "";
    public String stName = "";
    /**
     * Private so that it can be changed only through the isSet check in setEnable.
     */
    private boolean isEnable;
    public String isForked;//路由
    public boolean isArrive;//是否经过
    public String location;
    public boolean isLocation;
    public int showArrivePosition;
    public boolean isArriveStation; //是否换乘站
    public String nextStNo; //换乘站特有属性 具体表示是下一站的站点
    public String lines;//所属线，环线特有属性，用于判断是不是环线
    public int isSet;//0可正常用支付宝乘车码进出站 1进站不允许刷码 2全功能都不可用
    public String distance;//距离-二维车辆定位的距离
    public int upOrDown;//0-上行 1-下行
    public String isTransfer;//是否可换乘 0-不可换乘 1-可换乘
    public ArrayList<Line> lineList;//换乘站特有属性，表示经过站点的线路集合
    public String clickLine = ""; //这一站点点击的线路 为了传递给详情页面
    public String st_name_en;//站点英文
    /**
     * Holds another Station, so serializing a station also serializes this linked one.
     */
    public Station downStation;//二维车辆定位下行的时候使用，换乘计算
    public int itemType; //普通-站点样式应用，定位车辆-样式应用
    public Station() {
    }

    public Station(int itemType) {
        this.itemType = itemType;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        // When isSet is 1 or 2 the call is ignored, and isEnable keeps its earlier value, which is
        // false if it was never set.
        if (isSet == 0) {
            isEnable = enable;
        }
    }

    public String firstLetter;
    public String pinyin;
    public String stNameEn;
    public String st_no;
    @Override
    public String toString() {
        // Prints only the name and the two arrival flags.
        return "Station{" +
                "stName='" + stName + '\'' +
                ", isArrive=" + isArrive +
                ", isArriveStation=" + isArriveStation +
                '}';
    }
}
