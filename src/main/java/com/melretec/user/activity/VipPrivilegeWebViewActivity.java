/*
 * Plain Activity subclass with no members and no behavior of its own.
 */
package com.melretec.user.activity;

import android.app.Activity;

public class VipPrivilegeWebViewActivity extends Activity {

}
