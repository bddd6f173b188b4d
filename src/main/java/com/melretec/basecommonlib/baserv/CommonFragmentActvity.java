/*
 * Hosts one fragment named by its class in an Intent extra. The static start helpers put the class
 * name, title and an optional Bundle into an Intent and differ only in how they start the activity
 * and where the result goes. On first creation onCreate builds the fragment by reflection, gives
 * it the Bundle as arguments and puts it into the common_fragment container. The title view is set
 * up only when a title extra is present. getLayoutId can take another layout from EXTRA_LAYOUT,
 * which none of the helpers here set.
 */
package com.melretec.basecommonlib.baserv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.page.BaseActivity;

public class CommonFragmentActvity extends BaseActivity {
    /**
     * Extra keys read by onCreate, loadFragment and getLayoutId; callers building their own Intent
     * must use the same keys.
     */
    public static final String EXTRA_FRAGMENT = "param_fragment";
    public static final String EXTRA_FRAGMENT_DATA = "fragment_data";
    public static final String EXTRA_LAYOUT = "layout";
    public static final String EXTRA_TITLE = "param_title";
    /**
     * Request code used by startForResult and startFromFragment; the caller's onActivityResult
     * sees this value.
     */
    public static final int REQUEST_CODE = 1232;
    /**
     * Set only by loadFragment; stays null after a failed load or when the activity is recreated
     * from saved state.
     */
    public Fragment currentFragment;

    public static void start(Context context, String fragName, String title) {
        Intent intent = new Intent(context, CommonFragmentActvity.class);
        intent.putExtra(EXTRA_FRAGMENT, fragName);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    public static void startWithData(Context context, String fragName, String title, Bundle data) {
        Intent intent = new Intent(context, CommonFragmentActvity.class);
        intent.putExtra(EXTRA_FRAGMENT, fragName);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_FRAGMENT_DATA, data);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, String fragName, String title, Bundle data) {
        Intent intent = new Intent(activity, CommonFragmentActvity.class);
        intent.putExtra(EXTRA_FRAGMENT, fragName);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_FRAGMENT_DATA, data);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startForResultWithCode(Activity activity, String fragName, String title, Bundle data, int requestCode) {
        Intent intent = new Intent(activity, CommonFragmentActvity.class);
        intent.putExtra(EXTRA_FRAGMENT, fragName);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_FRAGMENT_DATA, data);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The result goes to the fragment's own onActivityResult; getActivity() is the Intent's
     * context, so the fragment must be attached.
     */
    public static void startFromFragment(Fragment fragment, String fragName, String title, Bundle data) {
        Intent intent = new Intent(fragment.getActivity(), CommonFragmentActvity.class);
        intent.putExtra(EXTRA_FRAGMENT, fragName);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_FRAGMENT_DATA, data);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * NEW_TASK lets the activity start from a Context that is not an Activity, such as the
     * application context.
     */
    public static void startInNewTask(Context context, String fragName, String title, Bundle data) {
        Intent intent = new Intent(context, CommonFragmentActvity.class);
        intent.putExtra(EXTRA_FRAGMENT, fragName);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_FRAGMENT_DATA, data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // getIntExtra returns the default 0 when the extra is absent, so 0 means use the default
        // layout.
        int intExtra = getIntent().getIntExtra(EXTRA_LAYOUT, 0);
        return intExtra != 0 ? intExtra : R.layout.activity_common_fragment;
    }

    @Override
    public void initView() {
    }

    public void showFragment(Fragment fragment) {
        // replace removes whatever the container already holds; commit runs the transaction later,
        // not at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.common_fragment, fragment).commit();
    }

    public final void loadFragment(String className) {
        try {
            // The class must be a Fragment with a public no-argument constructor; a missing, null
            // or wrong class name throws, is caught and printed, and leaves the container empty.
            this.currentFragment = (Fragment) Class.forName(className).newInstance();
            Bundle bundleExtra = getIntent().getBundleExtra(EXTRA_FRAGMENT_DATA);
            if (bundleExtra != null) {
                // Arguments are set before the transaction so the fragment has them when it is
                // created.
                this.currentFragment.setArguments(bundleExtra);
            }
            showFragment(this.currentFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When restoring, the fragment manager brings back the fragment already shown, so it is
        // not built again here.
        if (savedInstanceState == null) {
            loadFragment(getIntent().getStringExtra(EXTRA_FRAGMENT));
        }
        if (getIntent().getStringExtra(EXTRA_TITLE) != null) {
            initTitleView(getIntent().getStringExtra(EXTRA_TITLE), true, false);
        }
    }
}
