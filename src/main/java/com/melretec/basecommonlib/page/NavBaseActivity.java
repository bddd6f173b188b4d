package com.melretec.basecommonlib.page;

/**
 * Host page of a navigation graph: the V2 login, password reset and phone binding flows put their
 * steps in its nav_host_fragment.
 */
public abstract class NavBaseActivity extends BaseActivity {
}
