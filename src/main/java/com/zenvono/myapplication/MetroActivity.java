package com.zenvono.myapplication;

import android.app.Activity;

/**
 * The metro ride screen. Only its name is in the tree so far; the screen itself comes with the
 * metro part.
 */
public class MetroActivity extends Activity {
}
