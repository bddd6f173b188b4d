package com.jalrovan.wxh.tdscanlibrary.utils;

import android.util.Log;

import com.jalrovan.wxh.tdscanlibrary.other.iBeaconInfoBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class CSVParseUtils {
    /**
     * 解析CSV文件
     *
     * @param path 需要读取的CSV文件路径
     * @return 返回List集合
     */
    public static List<iBeaconInfoBean> readCSV(String path) {
        // This list is returned in every handled case, so a caught exception yields the rows read
        // before it, possibly none.
        List<iBeaconInfoBean> csvList = new ArrayList<>();
        File setFile = new File(path);
        if (!setFile.exists()) {
            setFile.mkdirs();
        }
        Scanner scanner;
        try {
            InputStream inputStream = new FileInputStream(setFile);
            scanner = new Scanner(inputStream, "UTF-8");
            // 跳过表头
            String firstLine = scanner.nextLine();
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();
                String[] splitedString = line.split(",");
                // Each row needs at least four comma-separated fields, or the index access throws;
                // extra columns are ignored and quoted commas still split.
                csvList.add(new iBeaconInfoBean(splitedString[0], splitedString[1], splitedString[2], splitedString[3]));
            }
        } catch (NumberFormatException e) {
            Log.e("TDScan", "NumberFormatException");
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            Log.e("TDScan", "csv文件不存在");
            e.printStackTrace();
        }
        return csvList;
    }
}
