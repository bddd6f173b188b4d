/*
 * Holds mutable static settings shared by the library. DownloadUtils reads the building id and CSV
 * base for its log lines, and SendThreadUtils reads the UDP host and port.
 */
package com.jalrovan.wxh.tdscanlibrary.other;

public class Constant {
    /**
     * 是否打开log开关
     */
    public static boolean LogSwitch = true;

    /**
     * 当前楼编号
     */
    public static String BuildingId = "";

    /**
     * 上报UDP数据地址
     */
    public static String sendUdpUrl = "203.0.113.10";
    /**
     * 上报UDP数据端口号
     */
    public static int sendUdpPort = 6006;

    /**
     * CSV文件下载地址
     */
    public static String CSVDownloadUrl = "";

    /**
     * 扫描间隔时间
     */
    public static int scanInterval = 1;
}
