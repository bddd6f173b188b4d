/*
 * Reads ticket fields from a card buffer after CloudBomCard.loadCardData has put it in shared
 * static state. It writes an encrypted QR text file and an "in"/"out" status file, and it resolves
 * the station code to a station name. Each file name is the user key, then the pay-channel word,
 * then a suffix, the same pattern FamilyTicketUtils uses to build its paths. The map it returns
 * exists only if every step up to the station lookup succeeds.
 */
package com.zenvono.library.ble;

import android.content.Context;

import com.zenvono.library.util.CryptoUtils;
import com.zenvono.library.util.FileUtils;
import com.zenvono.library.util.HexUtils;
import com.zenvono.library.util.KeyUtils;
import com.zenvono.library.util.StationData;
import com.zenvono.library.util.StationDataUtils;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudBomUtils {

    /**
     * Returns CloudBomCard.cardData itself, the buffer that buildTicketInfo replaces on each call,
     * so all callers share it.
     */
    public static byte[] getCardData() {
        return CloudBomCard.cardData;
    }
    public static String getCardType() {
        // Guards against calling getCardType before any buffer has been loaded.
        if (CloudBomCard.cardData == null) return null;
        return CloudBomCard.getCardType();
    }


    public static HashMap buildTicketInfo(Context context, byte[] dataContent, int status, String userId, int payChannelType, String token) {
        // This check reads the supplied dataContent before it is loaded below. The
        // method also returns null if any step after it throws, because resultMap is only built at
        // the end.
        if (dataContent == null || dataContent.length == 0) return null;
        HashMap resultMap = null;
        String payChannel = "";
        // An unknown payChannelType only logs and leaves payChannel empty, so the file names lose
        // their channel part and the method goes on.
        switch (payChannelType) {
            case 1:
                payChannel = "metropay";
                break;
            case 2:
                payChannel = "wechatmetropay";
                break;
            case 3:
                payChannel = "unionmetropay";
                break;
            default:
                com.zenvono.library.log.LogUtil.e("CloudBomUtils128", "错误 未定义的支付渠道");
        }

        String userKey = KeyUtils.fileKey(userId);
        try {
            // Replaces the shared buffer; every later read of CloudBomCard.cardData in this method
            // sees this call's data.
            CloudBomCard.loadCardData(dataContent);
            String cardNumber = CloudBomCard.getCardType();
            String stationCode = "";
            String gateCode = "";

            // Status 1 reads the station code from bytes 29-30 and the gate from bytes 31-32;
            // status 2 reads bytes 37-40. Each pair becomes a hex string. Any other status leaves
            // both codes empty, and the status file is then written as "out".
            if (status == 1) {
                stationCode = HexUtils.bytesToHex(Arrays.copyOfRange(CloudBomCard.cardData, 29, 31));
                gateCode = HexUtils.bytesToHex(Arrays.copyOfRange(CloudBomCard.cardData, 31, 33));
            }
            if (status == 2) {
                stationCode = HexUtils.bytesToHex(Arrays.copyOfRange(CloudBomCard.cardData, 37, 39));
                gateCode = HexUtils.bytesToHex(Arrays.copyOfRange(CloudBomCard.cardData, 39, 41));
            }
             // An encryption error is thrown into the outer catch, so the method returns null
             // without writing either file.
             String QR_Text = CryptoUtils.encrypt(userId, CloudBomCard.getQrContent());
            boolean qrFlag = FileUtils.writeStringToFile(QR_Text, token, userKey + payChannel + "metro_qr.metro");
            // A failed write is only logged; the status file and the map are still produced.
            if (!qrFlag) {
                com.zenvono.library.log.LogUtil.e("CloudBomUtils128",  "保存文件 FILE_NAME_METRO_QRCODE  失败");
            }
            String metroStatus = "";
            if (status == 1) {
                metroStatus = "in";

            } else {
                metroStatus = "out";

            }
            boolean stateFlag = FileUtils.writeStringToFile(metroStatus, token, userKey + payChannel + "status.metro");
            if (!stateFlag) {
                com.zenvono.library.log.LogUtil.e("CloudBomUtils128", "保存文件 FILE_NAME_METRO_STATUS  失败");
            }

            String cardNo = "未知站点";

            try {
                // Local station data wins; the built-in StationData list is used only when the
                // read returns null.
                String locationJson = StationDataUtils.readLocalStationData(context);
                JSONObject stationJson = null;
                if (locationJson == null) {
                    stationJson = new JSONObject(StationData.stationListJson);
                } else {
                    stationJson = new JSONObject(locationJson);
                }

                JSONArray stationArray = stationJson.getJSONArray("stationList");

                for (int i = 0; i < stationArray.length(); i++) {

                    // Matches on the trimmed stationNo equal to the hex string exactly, and the
                    // first match ends the loop; with no match the name stays 未知站点.
                    if (stationArray.getJSONObject(i).getString("stationNo").trim().equals(stationCode)) {
                        cardNo = stationArray.getJSONObject(i).getString("stationName").trim();

                        break;
                    }

                }

            } catch (JSONException e) {
                // A JSON error in the station lookup does not abort; the map is still built with
                // the default name.
                e.printStackTrace();
                com.zenvono.library.log.LogUtil.e("CloudBomUtils128", "站点匹配解析失败  ");
                cardNo = "未知站点";
            }
            resultMap = new HashMap();
            // The stationName value always carries the (手机自助补票) suffix, even when the name is
            // unknown.
            resultMap.put("stationName", cardNo + "(手机自助补票)");
            resultMap.put("stationNo", stationCode);
            resultMap.put("gateNo", gateCode);
            resultMap.put("cardType", cardNumber);

        } catch (Exception e) {
            com.zenvono.library.log.LogUtil.e("CloudBomUtils128", "保存二维码 加密数据 失败:" + e.getMessage());

        }

         return resultMap;

    }




}
