/*
 * Builds its page in code: a centred vertical column of three TextViews filled from the intent's
 * inOrOut, stationName and time extras.
 */
package com.zenvono.myapplication;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** What a gate did with the ride code: entry (inOrOut 1) or exit, the station and the time. */
public class QrCodeResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Any value but 1 reads as an exit, including the default 0 when the extra is absent.
        String result = getIntent().getIntExtra("inOrOut", 0) == 1 ? "进站成功" : "出站成功";
        // A missing extra leaves its row blank.
        for (String text : new String[]{result, getIntent().getStringExtra("stationName"), getIntent().getStringExtra("time")}) {
            TextView view = new TextView(this);
            view.setText(text);
            layout.addView(view);
        }
        setContentView(layout);
    }
}
