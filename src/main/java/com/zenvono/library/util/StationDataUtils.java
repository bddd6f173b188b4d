/*
 * Keeps a local station list file named "line" in the app's files directory in step with the
 * server copy. syncStationData works on a background thread: it seeds the file from
 * StationData.stationListJson when the file is missing, then requests the station list through
 * GatewayHttpClient. The handler receives the server JSON and overwrites the file when the
 * server's version number is higher. readLocalStationData returns the file text only if it parses
 * with a version and a non-empty stationList.
 */
package com.zenvono.library.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zenvono.library.log.LogUtil;
import com.zenvono.library.net.GatewayHttpClient;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class StationDataUtils {

    public static void syncStationData(Context context) {
        if (context == null) {
            return;
        }
        // This path and openFileOutput("line") refer to the same file, so the name must change in
        // both places together.
        final String path = context.getFilesDir().getPath() + File.separator + "line";

        // The handler is created on the calling thread, so replies are handled on that thread's
        // looper; the caller needs a looper, as the main thread has.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                JSONObject data = (JSONObject) msg.obj;
                //比较本地站点数据版本和服务端站点数据版本，如果本地的站点数据低于服务端的最新版本，就更新站点数据
                if (data != null) {
                    try {
                        // Versions are compared as integers, and a non-numeric version ends in the
                        // generic catch.
                        int serverVersion = Integer.parseInt(data.getString("version"));
                        byte[] bytes = FileUtils.readFileBytes(path);
                        // Without a readable local file, nothing is written and no fetch time is
                        // stored.
                        if (bytes != null) {
                            String localStationDataString = new String(bytes);
                            JSONObject json = new JSONObject(localStationDataString);
                            int localVersion = Integer.parseInt(json.getString("version"));
                            LogUtil.i("StationDataUtils", "站点更新 服务端版本:" + serverVersion + " 本地版本：" + localVersion);
                            // Server "12" against local "10" rewrites the file, while equal
                            // versions leave it alone. The fetch time is stored after this block
                            // in either case.
                            if (serverVersion > localVersion) {
                                //将新站点数据写入到私有目录下文件
                                LogUtil.i("StationDataUtils", "进行站点更新");
                                OutputStream fos = null;
                                try {
                                    // MODE_PRIVATE truncates the existing file before the server
                                    // JSON is written.
                                    fos = context.openFileOutput("line", Context.MODE_PRIVATE);
                                    fos.write(data.toString().getBytes());
                                    fos.flush();
                                    LogUtil.i("StationDataUtils", "站点更新成功");
                                } catch (Exception e) {
                                    LogUtil.e("StationDataUtils", "服务器站点数据写入私有目录失败" + (e.getMessage() == null ? "" : e.getMessage()));
                                } finally {
                                    if (fos != null) {
                                        try {
                                            fos.close();
                                        } catch (IOException e) {
                                            LogUtil.e("StationDataUtils", "服务器数据写入私有目录 释放资源失败" + (e.getMessage() != null ? e.getMessage() : ""));
                                        }
                                    }
                                }

                            }
                            //将获取到站点信息的时间写入配置文件
                            SpUtils.putLong(context, "getStationDate", new Date().getTime());
                        }
                    } catch (JSONException e) {
                        LogUtil.e("StationDataUtils", "联网获取站点信息后的json解析异常:" + e.getMessage());
                    } catch (Exception e) {
                        LogUtil.e("StationDataUtils", "联网获取站点信息后的其他异常:" + e.getMessage());
                    }

                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                File file = new File(path);
                // Seeding before the request gives the handler a local version to compare against.
                if (!file.exists()) {
                    OutputStream fos = null;
                    try {
                        file.createNewFile();
                        fos = context.openFileOutput("line", Context.MODE_PRIVATE);
                        fos.write(StationData.stationListJson.getBytes());
                        fos.flush();
                    } catch (Exception e) {
                        LogUtil.e("StationDataUtils", "本地站点写入私有目录失败" + (e.getMessage() == null ? "" : e.getMessage()));
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                LogUtil.e("StationDataUtils", "本地站点写入私有目录 释放资源失败" + (e.getMessage() != null ? e.getMessage() : ""));
                            }
                        }
                    }

                }
                // The request is issued from this background thread whether or not seeding
                // succeeded; the reply reaches the handler above.
                GatewayHttpClient.getInstance().requestGet(context, ApiPaths.stationListPath, handler);
            }
        }.start();
    }

    public static String readLocalStationData(Context context) {
        if (context == null) {
            return null;
        }
        String result = null;
        //读取私有站点数据文件，判断文件内容格式是否正确
        String path = context.getFilesDir().getPath() + File.separator + "line";
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        try {
            byte[] bytes = FileUtils.readFileBytes(path);
            if (bytes == null) {
                return null;
            }
            // Decoded with the platform default charset, matching how the file was written.
            String jsonText = new String(bytes);
            //判断是否包含站点列表关键字 且长度是否大于0
            JSONObject json = new JSONObject(jsonText);
            // getString and getJSONArray throw when a key is missing or has the wrong type, so
            // such files reach the catch and return null; only a non-empty station array passes.
            if (json.getString("version") == null || json.getJSONArray("stationList").length() <= 0) {
                return null;
            }
            result = jsonText;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("StationDataUtils", "读取私有目录文件数据失败或文件格式不对" + e.getMessage());
            return null;
        }
        return result;
    }
}
