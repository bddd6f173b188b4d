/*
 * Lets the user switch the app's backend. showEnvironmentDialog offers preset host pairs from
 * string resources or a typed domain, and showSwimlaneDialog edits a stored swimlane text.
 * applyEnvironment saves the API and H5 base URLs in BasePrefs, resets the network layer with the
 * new API URL and posts an EnvChangeEvent on the default EventBus. Any option picked in the
 * environment dialog asks for confirmation, then navigates to the home route with an exit flag and
 * ends the process, so the saved URLs are in effect on the next launch. The swimlane path stores
 * and applies its text without restarting.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.melretec.api.launcher.ARouter;
import com.melretec.user.R;

public class EnvironmentHelper {

    /**
     * Same as applyEnvironment; the preset buttons and the custom-domain path all go through here.
     */
    public static void setEnvironment(Context context, String baseUrl, String h5Url) {
        applyEnvironment(context, baseUrl, h5Url);
    }

    /**
     * baseUrl becomes the swimlane text, and saveSwimlaneText does not use the h5Url it receives.
     */
    public static void setSwimlaneEnvironment(Context context, String baseUrl, String h5Url) {
        saveSwimlaneText(context, baseUrl, h5Url);
    }

    public static void applyEnvironment(Context context, String baseUrl, String h5Url) {
        // The API URL is saved under the literal key CUR_BASE_URL, while the H5 URL uses the
        // factory's constant key.
        BasePrefs.saveString(context, "CUR_BASE_URL", baseUrl);
        BasePrefs.saveString(context, RestApiInterfaceFactory.CUR_BASE_H5_URL, h5Url);
        // Only the API base URL is handed to the network layer here; the H5 URL is just persisted.
        RestApiInterfaceFactory.resetNet(baseUrl);

        // Listeners on the default EventBus get the new API base URL after the preferences and the
        // network layer are updated.
        org.greenrobot.eventbus.EventBus.getDefault().post(new EnvChangeEvent(baseUrl));
    }

    public static void showSwimlaneDialog(final Context context) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.layout_environment_swimlane);
        // The swimlane layout reuses the dt_constom id for its input field.
        final EditText editText = dialog.findViewById(R.id.dt_constom);
        // Prefills the field with the saved swimlane text and puts the cursor at its end; with
        // nothing saved, the field stays as the layout defines it.
        String swimlaneText = BasePrefs.getString(BaseLibApplication.getInstance(),
                RestApiInterfaceFactory.SWIMLANE_TEXT, "");
        if (!TextUtils.isEmpty(swimlaneText)) {
            editText.setText(swimlaneText);
            editText.setSelection(swimlaneText.length());
        }
        // Raises the soft keyboard for the field before the dialog is shown.
        UITools.showSoftInput(context, editText);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input is saved too and replaces any previous swimlane text.
                final String inputSwimlane = editText.getText().toString();
                setSwimlaneEnvironment(context, inputSwimlane, "");
                dialog.dismiss();
            }
        };
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(clickListener);
        dialog.show();
    }

    public static void saveSwimlaneText(Context context, String swimlane, String h5Url) {
        // Persists the value first so it survives restarts, then pushes it into a
        // RestApiInterfaceFactory instance and confirms with a toast.
        BasePrefs.saveString(context, RestApiInterfaceFactory.SWIMLANE_TEXT, swimlane);

        RestApiInterfaceFactory.newInstance().setSwimlaneText(swimlane);

        ToastUtils.toast("泳道设置成功");
    }

    public static void showEnvironmentDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.layout_environment_dialog);
        // Free-form domain typed by the user; only the confirm button reads it.
        final EditText editText = dialog.findViewById(R.id.dt_constom);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is captured here because the inner listener's view parameter is the
                // prompt's button, not the option that was tapped.
                final int viewId = view.getId();
                PromptDialog promptDialog = new PromptDialog(context);
                // Every option goes through this confirmation prompt, and nothing is saved until
                // its sure button is pressed.
                promptDialog.setContent("重启app后会立即生效")
                        .showSureBtn("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Each preset id maps to one pair of API and H5 host strings from
                                // resources.
                                if (viewId == R.id.tv_formal) {
                                    EnvironmentHelper.setEnvironment(context,
                                            ResourceUtils.getString(context, R.string.host_online),
                                            ResourceUtils.getString(context, R.string.host_h5_online));
                                    dialog.dismiss();
                                } else if (viewId == R.id.tv_test) {
                                    EnvironmentHelper.setEnvironment(context,
                                            ResourceUtils.getString(context, R.string.host_test),
                                            ResourceUtils.getString(context, R.string.host_h5_test));
                                    dialog.dismiss();
                                } else if (viewId == R.id.tv_test1) {
                                    EnvironmentHelper.setEnvironment(context,
                                            ResourceUtils.getString(context, R.string.host_test1),
                                            ResourceUtils.getString(context, R.string.host_h5_test1));
                                    dialog.dismiss();
                                } else if (viewId == R.id.tv_test2) {
                                    EnvironmentHelper.setEnvironment(context,
                                            ResourceUtils.getString(context, R.string.host_test2),
                                            ResourceUtils.getString(context, R.string.host_h5_test2));
                                    dialog.dismiss();
                                } else if (viewId == R.id.tv_test3) {
                                    EnvironmentHelper.setEnvironment(context,
                                            ResourceUtils.getString(context, R.string.host_test3),
                                            ResourceUtils.getString(context, R.string.host_h5_test3));
                                    dialog.dismiss();
                                } else if (viewId == R.id.tv_test4) {
                                    EnvironmentHelper.setEnvironment(context,
                                            ResourceUtils.getString(context, R.string.host_test4),
                                            ResourceUtils.getString(context, R.string.host_h5_test4));
                                    dialog.dismiss();
                                } else if (viewId == R.id.tv_test5) {
                                    EnvironmentHelper.setEnvironment(context,
                                            ResourceUtils.getString(context, R.string.host_test5),
                                            ResourceUtils.getString(context, R.string.host_h5_test5));
                                    dialog.dismiss();
                                } else if (viewId == R.id.tv_develop) {
                                    EnvironmentHelper.setEnvironment(context,
                                            ResourceUtils.getString(context, R.string.host_developer),
                                            ResourceUtils.getString(context, R.string.host_h5_developer));
                                    dialog.dismiss();
                                } else if (viewId == R.id.tv_fix) {
                                    EnvironmentHelper.setEnvironment(context,
                                            ResourceUtils.getString(context, R.string.host_fix),
                                            ResourceUtils.getString(context, R.string.host_h5_fix));
                                    dialog.dismiss();
                                } else if (viewId == R.id.tv_swimlane) {
                                    EnvironmentHelper.setEnvironment(context,
                                            ResourceUtils.getString(context, R.string.host_swimlane),
                                            ResourceUtils.getString(context, R.string.host_h5_swimlane));
                                    dialog.dismiss();
                                } else if (viewId == R.id.tv_confirm) {
                                    // Empty text saves nothing, yet the restart steps below still
                                    // run.
                                    String inputDomain = editText.getText().toString();
                                    if (!inputDomain.equals("")) {
                                        if (!inputDomain.startsWith("http") && !inputDomain.startsWith("Http")) {
                                            EnvironmentHelper.setEnvironment(context,
                                                    "http://" + editText.getText().toString() + "/mixc/api/",
                                                    "http://" + editText.getText().toString()
                                            );
                                        } else {
                                            // Input that already starts with a scheme is kept as
                                            // typed, with /mixc/api/ appended for the API base.
                                            EnvironmentHelper.setEnvironment(context,
                                                    editText.getText().toString() + "/mixc/api/",
                                                    editText.getText().toString()
                                            );
                                        }
                                        dialog.dismiss();
                                    }
                                }
                                // These restart steps run after the choice is saved, for every
                                // option including the presets.
                                promptDialog.dismiss();
                                // Navigates to the home route with CLEAR_TOP and an exitApp extra
                                // before exiting, so activities above home are cleared.
                                ARouter.newInstance().build("/home")
                                        .withString("exitApp", "exitApp")
                                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        .navigation(context);
                                // Ends the process right after, so the new preferences are read on
                                // the next start, matching the prompt's message about restarting
                                // the app.
                                System.exit(0);
                            }
                        }).show();
            }
        };
        // One listener serves all eleven buttons and branches on the clicked id.
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(clickListener);
        dialog.findViewById(R.id.tv_formal).setOnClickListener(clickListener);
        dialog.findViewById(R.id.tv_test).setOnClickListener(clickListener);
        dialog.findViewById(R.id.tv_test1).setOnClickListener(clickListener);
        dialog.findViewById(R.id.tv_test2).setOnClickListener(clickListener);
        dialog.findViewById(R.id.tv_test3).setOnClickListener(clickListener);
        dialog.findViewById(R.id.tv_test4).setOnClickListener(clickListener);
        dialog.findViewById(R.id.tv_test5).setOnClickListener(clickListener);
        dialog.findViewById(R.id.tv_develop).setOnClickListener(clickListener);
        dialog.findViewById(R.id.tv_swimlane).setOnClickListener(clickListener);
        dialog.findViewById(R.id.tv_fix).setOnClickListener(clickListener);
        dialog.show();
    }
}
