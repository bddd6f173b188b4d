/*
 * Hosts a Fragment named by class in the launching Intent, so a screen can be shown without an
 * activity of its own. The static starters put the fragment class name, the title and an optional
 * argument Bundle into the Intent under PARAM_FRAGMENT, PARAM_TITLE and EXTRA_DATA, and differ
 * only in how they launch: plain, as a new task or for a result. On a fresh create, onCreate
 * builds the named class by reflection, passes the Bundle as its arguments and places it in the
 * common_fragment container. The title bar is set only when a title extra is present. An int extra
 * under LAYOUT can swap the layout, which must still hold that container.
 */
package com.cysalix.mixc.baserv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;

public class CommonFragmentActvity extends BaseActivity {

    public static final String PARAM_FRAGMENT = "param_fragment";
    public static final String PARAM_TITLE = "param_title";
    public static final String LAYOUT = "layout";
    public static final String EXTRA_DATA = "fragment_data";

    /**
     * Request code for the for-result starters that take no explicit code.
     */
    public static final int REQUESTCODE = 0x4D0;

    public static void startFragmentActivity(Context context, String fragName, String title) {

        Intent intentExam = new Intent(context,CommonFragmentActvity.class);
        intentExam.putExtra(PARAM_FRAGMENT, fragName);
        intentExam.putExtra(PARAM_TITLE, title);
        context.startActivity(intentExam);
    }


    public static void startFragmentActivity(Context context, String fragName, String title,
                                             Bundle data) {

        Intent intentExam = new Intent(context,CommonFragmentActvity.class);
        intentExam.putExtra(PARAM_FRAGMENT, fragName);
        intentExam.putExtra(PARAM_TITLE, title);
        intentExam.putExtra(EXTRA_DATA, data);
        context.startActivity(intentExam);
    }


    public static void startFragmentActivityNewTask(Context context, String fragName, String title,
                                             Bundle data) {

        Intent intentExam = new Intent(context,CommonFragmentActvity.class);
        intentExam.putExtra(PARAM_FRAGMENT, fragName);
        intentExam.putExtra(PARAM_TITLE, title);
        intentExam.putExtra(EXTRA_DATA, data);
        // Starting from a context that is not an Activity, such as the application context, needs
        // a new task.
        intentExam.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentExam);
    }

    public static void startFragmentActivityForResult(Activity context, String fragName, String title,
                                           Bundle data) {

        Intent intentExam = new Intent(context,CommonFragmentActvity.class);
        intentExam.putExtra(PARAM_FRAGMENT, fragName);
        intentExam.putExtra(PARAM_TITLE, title);
        intentExam.putExtra(EXTRA_DATA, data);
        // The result returns to the calling activity's onActivityResult with REQUESTCODE.
        context.startActivityForResult(intentExam, REQUESTCODE);
    }


    public static void startFragmentActivityForResult(Activity context, String fragName, String title,
                                                      Bundle data, int requestcode) {

        Intent intentExam = new Intent(context,CommonFragmentActvity.class);
        intentExam.putExtra(PARAM_FRAGMENT, fragName);
        intentExam.putExtra(PARAM_TITLE, title);
        intentExam.putExtra(EXTRA_DATA, data);
        context.startActivityForResult(intentExam, requestcode);
    }


    public static void startFragmentActivityForResult(Fragment fragment, String fragName, String title,
                                                      Bundle data) {

        Intent intentExam = new Intent(fragment.getActivity(),CommonFragmentActvity.class);
        intentExam.putExtra(PARAM_FRAGMENT, fragName);
        intentExam.putExtra(PARAM_TITLE, title);
        intentExam.putExtra(EXTRA_DATA, data);
        // Starting through the fragment sends the result to that fragment's onActivityResult.
        fragment.startActivityForResult(intentExam, REQUESTCODE);
    }

    @Override
    protected int getLayoutId() {
        // 0 means no LAYOUT extra was given, so the default layout is used; none of the starters
        // here set LAYOUT.
        int layoutId = getIntent().getIntExtra(LAYOUT,0);
        if (layoutId == 0) {
            return R.layout.activity_common_fragment;
        } else {
            return layoutId;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on a fresh start: after recreation the fragment manager restores the earlier
        // fragment, and loading again would replace it with a new one.
        if (savedInstanceState == null) {
            loadFragment(getIntent().getStringExtra(PARAM_FRAGMENT));
        }

        // The title bar is set up only when a title was passed.
        if (null != getIntent().getStringExtra(PARAM_TITLE)) {
            initTitleView(getIntent().getStringExtra(PARAM_TITLE), true, false);
        }
    }

    Fragment fragment;
    private void loadFragment(String className) {

        try {
            // The class must be a Fragment with a public no-argument constructor; a failed lookup
            // or instantiation is printed and nothing is shown, while a null name or a class that
            // is not a Fragment throws.
            fragment = (Fragment) Class
                    .forName(className).newInstance();

            Bundle extras = getIntent().getBundleExtra(EXTRA_DATA);
            if (null != extras) {
                // Without EXTRA_DATA the fragment gets no arguments, so its getArguments returns
                // null.
                fragment.setArguments(extras);
            }

            replaceFragment(fragment);

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    protected void replaceFragment(Fragment fragment) {
        // Replaces whatever the container holds; subclasses can override this to place the
        // fragment differently.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.common_fragment, fragment)
                .commit();
    }

    @Override
    protected void initView() {

    }
}
