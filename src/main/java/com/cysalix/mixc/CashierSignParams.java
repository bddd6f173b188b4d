/*
 * Supplies cashier signing parameters: JSON built by createJson from "cashier" and "gentid",
 * version "5.0.0", with caching turned on.
 */
package com.cysalix.mixc;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierSignParams extends JsonSignParamsBase {
    @Override
    public boolean isCacheEnabled() {
        return true;
    }

    @Override
    public JSONObject buildParams() throws JSONException {
        return createJson("cashier", "gentid");
    }

    @Override
    public String getVersion() {
        return "5.0.0";
    }
}
