/*
 * Reads the mall, POI, type and parking extras into fields, falling back to defaults where they
 * are missing. It then checks location and storage permissions, plus Bluetooth ones from Android
 * 12, and asks for any that are missing. After that it hands off to the store list, navigation or
 * car-finding screen of BusinessUtil and finishes. parseIntent has to run before navigateByType,
 * because navigation and both permission callbacks read the parsed fields. Navigation goes ahead
 * whether or not the user grants the permissions.
 */
package com.melretec.shop.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.jaldevex.android.amazinglocator.util.BusinessUtil;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.McPermissionChecker;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.shop.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Routed at "/sw/jaldevex". Reads the intent, asks for any missing permissions, then opens the store
 * list, navigation or parking search according to the type.
 */
@Router(path = "/sw/jaldevex")
public class SWJaldevexActivity extends BaseActivity {
    /**
     * The business id passed as the second argument of every BusinessUtil call.
     */
    public static final String BUSINESS_ID = "YOUR_JALDEVEX_APP_ID";
    // 权限
    public static final List<String> BASE_PERMISSIONS = new LinkedList<>();
    public static final List<String> BLUETOOTH_PERMISSIONS = new LinkedList<>();

    /**
     * Each field starts as an empty string, so an absent extra reaches BusinessUtil as "" rather
     * than null.
     */
    public String mallNo = "";
    public String poiId = "";
    public String destFloor = "";
    public String endPosition = "";
    public String numberPlate = "";
    public String type = "";

    static {
        BASE_PERMISSIONS.clear();
        BASE_PERMISSIONS.add(Manifest.permission.ACCESS_FINE_LOCATION);
        BASE_PERMISSIONS.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        BASE_PERMISSIONS.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BASE_PERMISSIONS.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        // BLUETOOTH_CONNECT, BLUETOOTH_SCAN and BLUETOOTH_ADVERTISE exist only from API 31 (S).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BLUETOOTH_PERMISSIONS.clear();
            BLUETOOTH_PERMISSIONS.add(Manifest.permission.BLUETOOTH_CONNECT);
            BLUETOOTH_PERMISSIONS.add(Manifest.permission.BLUETOOTH_SCAN);
            BLUETOOTH_PERMISSIONS.add(Manifest.permission.BLUETOOTH_ADVERTISE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rt_map_delegate;
    }

    @Override
    public void initView() {
        // Parsing comes first because navigateByType and the permission callbacks read mallNo,
        // poiId, type and the parking fields.
        parseIntent();

        // 检查权限
        List<String> deniedPermissions = getDeniedPermissions();
        // If even one permission is missing the request is made and navigation waits for its
        // callback; otherwise navigation starts at once.
        if (!deniedPermissions.isEmpty()) {
            requestLocationPermissions(deniedPermissions);
        } else {
            navigateByType(type);
        }
    }

    public final List<String> getDeniedPermissions() {
        List<String> deniedPermissions = new LinkedList<>();

        // Below API 23 permissions are granted at install time, so nothing from the base list
        // counts as denied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : BASE_PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            for (String permission : BLUETOOTH_PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }
        }

        return deniedPermissions;
    }

    public final void navigateByType(String type) {
        IUserInfoService userInfoService =
                (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
        // When no user is logged in, the current time in milliseconds, as a string, stands in for
        // the token.
        String token = String.valueOf(System.currentTimeMillis());
        if (userInfoService.isLogin()) {
            token = userInfoService.getToken();
        }

        // Type "1" opens the store list, "3" opens navigation, and any other value, such as "2",
        // opens car finding.
        if (type.equals("1")) {
            // 门店发现
            BusinessUtil.gotoStoreList(this, BUSINESS_ID, mallNo, token);
            finish();
        } else if (type.equals("3")) {
            // 导航
            Map<String, String> args = new HashMap<>();
            // Navigation gets "from" set to "0" and the POI id from the intent as "third_id".
            args.put("from", "0");
            args.put("third_id", poiId);
            BusinessUtil.gotoNavigation(this, BUSINESS_ID, mallNo, token, args);
            finish();
        } else {
            //寻车
            Map<String, Object> args = new HashMap<>();
            args.put("access_token", token);
            args.put("dest_floor", destFloor);
            args.put("end_position", endPosition);
            args.put("number_plate", numberPlate);
            // Car finding gets the destination floor, end position and plate number as separate
            // arguments.
            BusinessUtil.gotoParking(this, BUSINESS_ID, mallNo, token, destFloor, endPosition, numberPlate);
            finish();
        }
    }

    public final void parseIntent() {
        Intent intent = getIntent();

        // The extra is read only when present, so an absent key keeps the empty default.
        if (intent.hasExtra("mallNo")) {
            mallNo = intent.getStringExtra("mallNo");
        }
        if (TextUtils.isEmpty(mallNo)) {
            // An empty mall number falls back to the stored "mallNo" preference, and then to the
            // fixed code given here.
            mallNo = BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", "0202A003");
        }
        if (intent.hasExtra("poiId")) {
            poiId = intent.getStringExtra("poiId");
        }
        type = intent.getStringExtra("type");
        // A missing or empty type becomes "1", so the store list is the default target.
        if (TextUtils.isEmpty(type)) {
            type = "1";
        }

        if (intent.hasExtra("destFloor")) {
            destFloor = intent.getStringExtra("destFloor");
        }
        if (intent.hasExtra("endPosition")) {
            endPosition = intent.getStringExtra("endPosition");
        }
        if (intent.hasExtra("numberPlate")) {
            numberPlate = intent.getStringExtra("numberPlate");
        }
    }

    public final void requestLocationPermissions(List<String> permissions) {
        // Without a permission checker no request is made and navigation starts straight away.
        if (permissionChecker != null) {
            McPermissionChecker.CustomRequest customRequest = new McPermissionChecker.CustomRequest();
            customRequest.setInterceptTip(ResourceUtils.getString(com.selsaria.pictureselector.R.string.permission_map_loc_sd_bt));
            permissionChecker.requestCustomPerm(
                    permissions.toArray(new String[permissions.size()]),
                    customRequest,
                    null,
                    new McPermissionChecker.RequestCallback() {
                        @Override
                        public void onDeny(int requestCode, McPermissionChecker.CallParam param, List<String> denyPermission, List<String> neverAskAgainPermission) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                ToastUtils.toast(BaseCommonLibApplication.getApp(),
                                        "请在手机的“设置>一点万象”选项中，开启一点万象位置信息、外置储存权限和附近设备权限");
                            } else {
                                ToastUtils.toast(BaseCommonLibApplication.getApp(),
                                        "请在手机的“设置>一点万象”选项中，开启一点万象位置信息权限和外置储存权限");
                            }
                            // The callback reads the activity's type field through the outer
                            // instance.
                            navigateByType(SWJaldevexActivity.this.type);
                        }

                        @Override
                        public void onGrant(int requestCode, McPermissionChecker.CallParam param) {
                            navigateByType(SWJaldevexActivity.this.type);
                        }
                    });
        } else {
            navigateByType(type);
        }
    }
}
