/*
 * Routable subclass of the third-party map activity. It is started with a URL extra and reacts to
 * two callbacks from the superclass. onShare parses a JSON string and opens the system share
 * chooser with its title, description and link. onDetail shows the received string as a short
 * toast.
 */
package com.melretec.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zalvania.wx.map.ZalvaNiaWxMapActivity;
import com.melretec.router.annotation.annotation.Router;

import org.json.JSONObject;

@Router(path = "/shop/thirdPartsMap")
public class MyDefaultWxMapActivity extends ZalvaNiaWxMapActivity {
    public static void launch(Context context, String str) {
        Intent intent = new Intent(context, MyDefaultWxMapActivity.class);
        // The URL travels under the extra key "param_url".
        intent.putExtra("param_url", str);
        context.startActivity(intent);
    }

    @Override
    public void onShare(String str) {
        super.onShare(str);
        try {
            // The JSON must hold title, imgUrl, desc and link. If any key is missing, getString
            // throws; the exception is caught and printed, and no chooser opens.
            JSONObject jSONObject = new JSONObject(str);
            share(jSONObject.getString("title"), jSONObject.getString("imgUrl"), jSONObject.getString("desc"), jSONObject.getString("link"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetail(String str) {
        super.onDetail(str);
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * The subject is the title and the body is the description plus a space plus the link: desc
     * "Sale" with link "L" gives "Sale L". imgUrl is not put into the intent.
     */
    private void share(String title, String imgUrl, String desc, String link) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/html");
        intent.putExtra("android.intent.extra.SUBJECT", title);
        intent.putExtra("android.intent.extra.TEXT", desc + " " + link);
        startActivity(Intent.createChooser(intent, "分享到"));
    }
}
