package com.solrotro.libnar;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the AR guide library's camera page (an AR engine that no registry serves). It shows
 * the building and floor it was opened for and nothing else.
 */
public class ArHomeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("AR " + getIntent().getStringExtra("buildId") + " " + getIntent().getStringExtra("floor"));
        setContentView(text);
    }
}
