/*
 * Decides, per prompt type, whether to show a dialog pointing the user to notification settings,
 * and shows it with a message for that type. Which types have been shown is kept in a static
 * PermissionDialogRecord. loadRecord reads it from preferences, and setShowed writes it back as
 * JSON under permissionDialogShowedData. showDialog goes through checkAndShow, which marks a type
 * as shown before calling onShouldShow, and onShouldShow builds and shows the dialog. The dialog's
 * two buttons both dismiss it, and one first opens the notification settings through
 * McPermissionChecker.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.McPermissionChecker;
import com.cysalix.lib.utils.NetTools;
import com.melretec.basecommonlib.utils.PublicMethod;

public class PermissionAgreeDialog extends BaseDialog2 {
    /**
     * Set only when the first-install path shows the dialog. It is not persisted, so it blocks the
     * type 1 version-comparison path for the rest of the process and no longer.
     */
    public static boolean firstInstallShown;
    public static final int TYPE_FIRST_IN_APP = 1;
    public static final int TYPE_MAKE_POINTS = 2;
    public static final int TYPE_GET_COUPON = 3;
    /**
     * Null until loadRecord runs. While it is null, isShowed reports true and setShowed does
     * nothing.
     */
    public static PermissionDialogRecord record;
    public String content;
    public String subContent;
    public TextView titleView;
    public TextView subTitleView;

    /**
     * Flag a belongs to type 1, b to type 2 and c to type 3.
     */
    public static class PermissionDialogRecord {
        // The field names are the keys of the JSON stored in the preferences.
        public boolean a = false;
        public boolean b = false;
        public boolean c = false;

        public boolean firstAppShowed() {
            return this.a;
        }

        public boolean couponShowed() {
            return this.c;
        }

        public boolean makePointsShowed() {
            return this.b;
        }

        public void setFirstAppShowed(boolean firstAppShowed) {
            this.a = firstAppShowed;
        }

        public void setCouponShowed(boolean firstInMFetchCoupon) {
            this.c = firstInMFetchCoupon;
        }

        public void setMakePointsShowed(boolean firstInMakePointsPhoto) {
            this.b = firstInMakePointsPhoto;
        }
    }

    public interface OnPermissionDialogListener {
        void onShouldShow();
    }

    public PermissionAgreeDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Replaces the static record on every call. When parsing yields null, a fresh record with all
     * three flags false is used.
     */
    public static void loadRecord() {
        String json = BasePrefs.getString(BaseLibApplication.getInstance(), "permissionDialogShowedData", "");
        PermissionDialogRecord permissionDialogRecord = JSON.parseObject(json, PermissionDialogRecord.class);
        record = permissionDialogRecord;
        if (permissionDialogRecord == null) {
            record = new PermissionDialogRecord();
        }
    }

    /**
     * Types 1, 2 and 3 read flags a, b and c. Any other type, or a missing record, reports true,
     * so such types never lead to the dialog being shown.
     */
    public static boolean isShowed(int type) {
        PermissionDialogRecord permissionDialogRecord = record;
        if (permissionDialogRecord == null) {
            return true;
        }
        if (type != TYPE_FIRST_IN_APP) {
            if (type != TYPE_MAKE_POINTS) {
                if (type == TYPE_GET_COUPON) {
                    return permissionDialogRecord.couponShowed();
                }
                return true;
            }
            return permissionDialogRecord.makePointsShowed();
        }
        return permissionDialogRecord.firstAppShowed();
    }

    /**
     * Changes at most one flag, then rewrites the whole record to preferences. For an unknown type
     * the stored JSON is rewritten unchanged.
     */
    public static void setShowed(int type, boolean showed) {
        PermissionDialogRecord permissionDialogRecord = record;
        if (permissionDialogRecord == null) {
            return;
        }
        if (type != TYPE_FIRST_IN_APP) {
            if (type != TYPE_MAKE_POINTS) {
                if (type == TYPE_GET_COUPON) {
                    permissionDialogRecord.setCouponShowed(showed);
                }
            } else {
                permissionDialogRecord.setMakePointsShowed(showed);
            }
        } else {
            permissionDialogRecord.setFirstAppShowed(showed);
        }
        BasePrefs.saveString(BaseLibApplication.getInstance(), "permissionDialogShowedData", JSON.toJSONString(record));
    }

    public static void checkAndShow(OnPermissionDialogListener onPermissionDialogListener, int type) {
        String versionName = NetTools.getVersionName(BaseLibApplication.getInstance());
        // Nothing happens, and the record is not loaded, when the version name is empty or
        // checkNotifySetting returns true.
        if (TextUtils.isEmpty(versionName) || McPermissionChecker.checkNotifySetting()) {
            return;
        }
        // Reloaded on every call, so the flags come from preferences rather than an earlier
        // in-memory copy.
        loadRecord();
        boolean showed = isShowed(type);
        if (type == TYPE_FIRST_IN_APP) {
            String previousVersion = BasePrefs.getString(BaseLibApplication.getInstance(), "previousAppVersion", "");
            // No stored version means a first launch. The current version is saved first, then the
            // dialog is shown only if type 1 is not yet marked. Example: on a fresh install with
            // flag a false, the version is stored, flag a becomes true, firstInstallShown becomes
            // true, and onShouldShow fires.
            if (TextUtils.isEmpty(previousVersion)) {
                BasePrefs.saveString(BaseLibApplication.getInstance(), "previousAppVersion", versionName);
                if (!isShowed(type) && onPermissionDialogListener != null) {
                    setShowed(type, true);
                    firstInstallShown = true;
                    onPermissionDialogListener.onShouldShow();
                    return;
                }
                return;
            } else if (firstInstallShown) {
                return;
            } else {
                // A result of 0 shows the dialog only if type 1 is not yet marked. A positive
                // result stores the current version and shows the dialog even if type 1 was
                // already marked. A negative result shows nothing and keeps the stored version.
                int compareVersion = PublicMethod.compareVersion(versionName, previousVersion);
                if (compareVersion == 0) {
                    if (!showed && onPermissionDialogListener != null) {
                        setShowed(type, true);
                        onPermissionDialogListener.onShouldShow();
                        return;
                    }
                    return;
                } else if (compareVersion > 0) {
                    BasePrefs.saveString(BaseLibApplication.getInstance(), "previousAppVersion", versionName);
                    if (onPermissionDialogListener != null) {
                        setShowed(type, true);
                        onPermissionDialogListener.onShouldShow();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            }
        }
        // Types 2 and 3 are shown at most once, until their flag is cleared through setShowed.
        if (!showed && onPermissionDialogListener != null) {
            setShowed(type, true);
            onPermissionDialogListener.onShouldShow();
        }
    }

    /**
     * The message is chosen only when onShouldShow fires, using the type captured by the anonymous
     * listener. It is passed as subContent to the two-argument constructor.
     */
    public static void showDialog(final Context context, final int type) {
        checkAndShow(new OnPermissionDialogListener() {
            @Override // com.cysalix.mixc.PermissionAgreeDialog.OnPermissionDialogListener
            public void onShouldShow() {
                String content;
                if (type == TYPE_FIRST_IN_APP) {
                    content = BaseLibApplication.getInstance().getString(com.melretec.basecommonlib.R.string.notify_permission_first_in_app);
                } else if (type == TYPE_MAKE_POINTS) {
                    content = BaseLibApplication.getInstance().getString(com.melretec.basecommonlib.R.string.notify_permission_make_points);
                } else if (type == TYPE_GET_COUPON) {
                    content = BaseLibApplication.getInstance().getString(com.melretec.basecommonlib.R.string.notify_permission_get_coupon);
                } else {
                    content = "";
                }
                new PermissionAgreeDialog(context, content).show();
            }
        }, type);
    }

    /**
     * subTitleView is assigned only here. updateSubContent dereferences it, so this must have run
     * before the two-argument constructor calls updateSubContent.
     */
    @Override // com.cysalix.mixc.BaseDialog2
    public void init() {
        setContentView(View.inflate(getContext(), com.melretec.basecommonlib.R.layout.item_mixc_persmisson_agree, null));
        TextView cancelView = (TextView) findViewById(com.melretec.basecommonlib.R.id.icon_permission_agree_cancel);
        this.titleView = (TextView) findViewById(com.melretec.basecommonlib.R.id.permission_agree_title);
        this.subTitleView = (TextView) findViewById(com.melretec.basecommonlib.R.id.permission_agree_sub_title);
        TextView toSettingView = (TextView) findViewById(com.melretec.basecommonlib.R.id.permission_agree_to_setting);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                PermissionAgreeDialog.this.dismiss();
            }
        });
        toSettingView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                McPermissionChecker.goToCheckSetNotifyPermission(PermissionAgreeDialog.this.getContext());
                PermissionAgreeDialog.this.dismiss();
            }
        });
    }

    public final void updateSubContent() {
        this.subTitleView.setText(this.subContent);
    }

    /**
     * subContent is stored after super(context) returns and is then pushed into the subtitle view.
     */
    public PermissionAgreeDialog(@NonNull Context context, String subContent) {
        super(context);
        this.subContent = subContent;
        updateSubContent();
    }
}
