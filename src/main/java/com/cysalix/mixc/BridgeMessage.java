/*
 * Converts a message of five string fields to and from JSON text, using the key constants below
 * for both reading and writing. fromJson reads one object and fromJsonArray reads an array of
 * objects, setting each field only when its key is present and null otherwise, while toJson writes
 * all five fields back out. Parse errors are printed and swallowed rather than thrown, so callers
 * must treat null fields or a short list as possible results.
 */
package com.cysalix.mixc;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgeMessage {

    /**
     * These keys are shared by the parsers and toJson, so renaming one changes both the input that
     * is accepted and the output that is produced.
     */
    public static final String CALLBACK_ID = "callbackId";
    public static final String RESPONSE_ID = "responseId";
    public static final String RESPONSE_DATA = "responseData";
    public static final String DATA = "data";
    public static final String HANDLER_NAME = "handlerName";

    public String callbackId;
    public String responseId;
    public String responseData;
    public String data;
    public String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public String getData() {
        return data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public String getResponseData() {
        return responseData;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    /**
     * Malformed text yields a message with every field null instead of an exception; a missing key
     * also gives null, so {"handlerName":"x"} parses to handlerName "x" and four null fields.
     */
    public static BridgeMessage fromJson(String jsonStr) {
        BridgeMessage message = new BridgeMessage();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            message.setHandlerName(jsonObject.has(HANDLER_NAME) ? jsonObject.getString(HANDLER_NAME) : null);
            message.setCallbackId(jsonObject.has(CALLBACK_ID) ? jsonObject.getString(CALLBACK_ID) : null);
            message.setResponseData(jsonObject.has(RESPONSE_DATA) ? jsonObject.getString(RESPONSE_DATA) : null);
            message.setResponseId(jsonObject.has(RESPONSE_ID) ? jsonObject.getString(RESPONSE_ID) : null);
            message.setData(jsonObject.has(DATA) ? jsonObject.getString(DATA) : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    public static List<BridgeMessage> fromJsonArray(String jsonStr) {
        List<BridgeMessage> messageList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);

            // A failure on any element ends the loop, and because a message is added only after
            // all five fields are set, the list then holds just the elements before it; "[]" gives
            // an empty list.
            for (int i = 0; i < jsonArray.length(); i++) {
                BridgeMessage message = new BridgeMessage();
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                message.setHandlerName(jsonObject.has(HANDLER_NAME) ? jsonObject.getString(HANDLER_NAME) : null);
                message.setCallbackId(jsonObject.has(CALLBACK_ID) ? jsonObject.getString(CALLBACK_ID) : null);
                message.setResponseData(jsonObject.has(RESPONSE_DATA) ? jsonObject.getString(RESPONSE_DATA) : null);
                message.setResponseId(jsonObject.has(RESPONSE_ID) ? jsonObject.getString(RESPONSE_ID) : null);
                message.setData(jsonObject.has(DATA) ? jsonObject.getString(DATA) : null);

                messageList.add(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messageList;
    }

    /**
     * With org.json, putting a null value drops the key, so null fields are left out of the text
     * and fromJson reads them back as null again.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(CALLBACK_ID, getCallbackId());
            jsonObject.put(DATA, getData());
            jsonObject.put(HANDLER_NAME, getHandlerName());
            jsonObject.put(RESPONSE_DATA, getResponseData());
            jsonObject.put(RESPONSE_ID, getResponseId());

            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
