/*
 * Turns server JSON replies into response objects. parseResponse reads only code and msg.
 * getLeftNum also, on code 200, takes the entry whose location is "total" from the data array as
 * the lot's remaining spaces. Parse errors are swallowed, so callers get a partly filled object
 * instead of an exception.
 */
package com.solrotro.parking.utils;

import com.solrotro.parking.entity.ParkingLotEntity;
import com.solrotro.parking.entity.SimpleResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParseUtil {
    public static SimpleResponse parseResponse(String response) {
        SimpleResponse simpleResponse = new SimpleResponse();
        // If the text is not JSON, or code or msg is missing, the object comes back with only the
        // fields set before the failure. For example, code may be set while msg is left unset.
        try {
            JSONObject jsonObject = new JSONObject(response);
            simpleResponse.setCode(jsonObject.getInt("code"));
            simpleResponse.setMsg(jsonObject.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return simpleResponse;
    }

    public static ParkingLotEntity getLeftNum(String result) {

        ParkingLotEntity parkingLotResponse = new ParkingLotEntity();
            try {

                // 解析服务器返回来的Json
                JSONObject jsonObject = new JSONObject(result);
                // 获取请求结果code
                parkingLotResponse.setCode(jsonObject.getInt("code"));
                // 获取msg
                parkingLotResponse.setMsg(jsonObject.getString("msg"));
                if (parkingLotResponse.getCode() == 200) {
                    // 解析data
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    // Each element whose location is "total" overwrites data, so when several
                    // match the last one wins, and when none match data is never set. An element
                    // with no location string throws, which ends the loop.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemData = jsonArray.getJSONObject(i);
                        if (itemData.getString("location").equals("total")){
                        	ParkingLotEntity item = new ParkingLotEntity();
                        	// ParkingLot is an inner class, so it needs an outer instance. item
                        	// serves only as that outer instance and is never returned.
                        	ParkingLotEntity.ParkingLot lot = item.new ParkingLot();
                        	lot.setLocation(itemData.getString("location"));
                        	lot.setLeftnum(itemData.getString("leftnum"));
	                        parkingLotResponse.setData(lot);
                        }
                        
                    }
                } else if (parkingLotResponse.getCode() == 1002) {
                	parkingLotResponse.setData(null);
                } else if (parkingLotResponse.getCode() == 1001) {
                	parkingLotResponse.setData(null);
                } else {
                	parkingLotResponse.setData(null);
                }
            } catch (Exception e) {

            }
        return parkingLotResponse;
    }

}
