/*
 * Shows the user's profile fields and lets each be edited in a child screen started for a result.
 * Each result is written into the user info object held by UserInfoEditHelper, and the row is then
 * redrawn. initView builds the helper first and then binds the views and fills them from that
 * shared user info. Every successful result, whatever its request code, ends in saveAddress, which
 * copies the address box into the user info and calls editUserInfo. The helper reports back
 * through editUserInfoSuccess or editUserInfoFail, and leaving the screen also saves, but only
 * when the address text has changed.
 */
package com.cysalix.mixc.activity.usercenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.EditUserInfoView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.UserInfoEditHelper;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.model.AreaModel;
import com.cysalix.mixc.model.GenderType;
import com.cysalix.mixc.utils.StatisticsUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selsaria.pictureselector.activity.SelectImageHomeActivity;

import java.util.ArrayList;

/**
 * 修改用户信息Activity
 */
public class UserInfoActivity extends BaseActivity implements EditUserInfoView {
    /**
     * Request codes for startActivityForResult; onActivityResult tells the returning screens apart
     * by these values, so each must stay distinct. The avatar branch there matches the literal 7,
     * so none of these may take that value.
     */
    private static final int NICKNAME_REQUEST_CODE= 3;
    private static final int BIRTHDAY_REQUEST_CODE = 4;
    private static final int GENDER_REQUEST_CODE = 5;
    private static final int LOCATION_REQUEST_CODE = 6;

    private TextView birthdayView;
    private TextView genderView;
    private SimpleDraweeView iconView;
    private TextView locationView;
    private EditText addressEdit;
    private TextView usernameView;

    private UserInfoEditHelper presenter;

    /**
     * Path of the avatar picked on this screen, null until a picture comes back; saveAddress
     * passes whether it is non-empty to editUserInfo as the avatar flag.
     */
    private String avatarUrl;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        // Order matters: the helper must exist before loadData reads user info, and the views must
        // be bound before the refresh methods set text on them.
        initPresenter();
        initTitle();
        initViews();
        loadData();
    }

    private void initPresenter() {
        presenter = new UserInfoEditHelper(this);
    }

    private void initTitle() {
        String title = ResourceUtils.getString(this, R.string.user_info_title);
        initTitleView(title, true, false);
    }

    private void initViews() {
        birthdayView = (TextView) $(R.id.tv_user_birthday);
        genderView = (TextView) $(R.id.tv_gender_value);
        iconView = (SimpleDraweeView) $(R.id.iv_user_icon);
        locationView = (TextView) $(R.id.tv_user_location);
        addressEdit = (EditText) $(R.id.et_user_address);
        usernameView = (TextView) $(R.id.tv_user_username);
    }

    private void loadData() {
        refreshNickname();
        refreshBirthday();
        refreshGender();
        refreshLocation();

        loadImage(iconView, presenter.getUserInfo().getAvatar());
        addressEdit.setText(presenter.getUserInfo().getAddress());
        // Moves the cursor after the existing address so typing continues at its end.
        addressEdit.setSelection(addressEdit.getText().length());
    }

    public void enterEditBirthdayActivity(View view) {
        Intent intent = new Intent(this, EditBirthDayActivity.class);
        intent.putExtra("birthday", presenter.getUserInfo().getBirthday());
        startActivityForResult(intent, BIRTHDAY_REQUEST_CODE);
    }

    public void enterEditSexActivity(View view) {
        Intent intent = new Intent(this, EditGenderActivity.class);
        // The stored gender type is mapped through GenderType to its value form, the same form the
        // gender screen returns under "sex" and that onActivityResult maps back to a type.
        intent.putExtra("sex", GenderType.getGenderTypeByType(presenter.getUserInfo().getGender()).getValue());
        startActivityForResult(intent, GENDER_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result changes nothing and also skips the save at the end.
        if (resultCode == RESULT_OK) {
            if (requestCode == BIRTHDAY_REQUEST_CODE) {
                presenter.getUserInfo().setBirthday(data.getStringExtra("birthday"));
                refreshBirthday();
            } else if (requestCode == GENDER_REQUEST_CODE) {
                presenter.getUserInfo().setGender(GenderType.getGenderTypeByValue(data.getStringExtra("sex")).getType());

                refreshGender();
            } else if (requestCode == LOCATION_REQUEST_CODE) {
                // The location screen returns three serialized AreaModel extras; the helper keeps
                // them and later builds text from them in getLocation.
                presenter.setLocation((AreaModel)data.getSerializableExtra("province"),
                        (AreaModel)data.getSerializableExtra("city"),
                        (AreaModel)data.getSerializableExtra("area"));
                refreshLocation();
            } else if (requestCode == NICKNAME_REQUEST_CODE) {
                presenter.getUserInfo().setNickname(data.getStringExtra("nickName"));
                refreshNickname();
            } else if (requestCode == 7) {
                // Only the first returned path is used. A missing extra or empty list leaves
                // avatarUrl as it was, but an empty first path still overwrites avatarUrl, which
                // turns the avatar flag in saveAddress off.
                if (data != null && data.hasExtra("photoUrls")) {
                    ArrayList<String> paths = data.getStringArrayListExtra("photoUrls");
                    if (paths != null && paths.size() > 0) {
                        avatarUrl = paths.get(0);
                        if (!TextUtils.isEmpty(avatarUrl)) {
                            presenter.getUserInfo().setAvatar(avatarUrl);
                            // For display the raw path is wrapped by the sd_image_url format
                            // string with the default icon as fallback, while the raw path itself
                            // is what goes into user info.
                            loadImage(iconView, getResources().getString(R.string.sd_image_url, avatarUrl), R.mipmap
                                    .user_center_default_icon);
                        }
                    }
                }
            }
            //设置地址
            saveAddress();
        }
    }

    private void saveAddress() {
        // A non-blank address shorter than 5 characters after trimming is refused with a toast and
        // nothing is sent, so fields already changed by a result stay unsent. Blank is allowed:
        // "ab" is refused, while "" or "Main Street" is saved. The untrimmed text is what gets
        // stored.
        if (!TextUtils.isEmpty(addressEdit.getText().toString().trim()) &&
                addressEdit.getText().toString().trim().length() < 5) {
            ToastUtils.toast(this, R.string.user_address_not_enough);
        } else {
            presenter.getUserInfo().setAddress(addressEdit.getText().toString());
            presenter.editUserInfo(!TextUtils.isEmpty(avatarUrl));
        }
    }

    private void refreshNickname() {
        String nickname = presenter.getUserInfo().getNickname();
        if (TextUtils.isEmpty(nickname)) {
            // An empty nickname also clears the user info's name field, and the row shows a
            // placeholder string instead of a blank.
            presenter.getUserInfo().setName("");
            nickname = ResourceUtils.getString(this, R.string.edit_user_info_default_null);
        }
        usernameView.setText(nickname);
    }

    private void refreshBirthday() {
        birthdayView.setText(presenter.getUserInfo().getBirthday());
    }
    private void refreshGender() {
        genderView.setText(presenter.getGenderText());
    }

    private void refreshLocation() {
        // The helper builds the text from the argument given here: " " for display, "_" when it is
        // handed to the location screen.
        String location = presenter.getLocation(" ");
        if (TextUtils.isEmpty(location)) {
            location = ResourceUtils.getString(this, R.string.edit_user_info_default_null);
        }
        locationView.setText(location);
    }

    public void enterPictureSelectActivity(View view) {
        StatisticsUtils.onEvent(this, "5000001");
        SelectImageHomeActivity.gotoSelectImageActivity(this, 1, null, 1);
    }

    public void enterEditUserNameActivity(View view) {
        StatisticsUtils.onEvent(this, "5000002");
        Intent intent = new Intent(this, UserEditNickNameActivity.class);
        intent.putExtra("nickName", presenter.getUserInfo().getNickname());
        startActivityForResult(intent, NICKNAME_REQUEST_CODE);
    }

    public void enterEditLocationActivity(View view) {
        String location = presenter.getLocation("_");
        Intent intent = new Intent(this, EditUserLocationActivity.class);
        intent.putExtra("location", location);
        startActivityForResult(intent, LOCATION_REQUEST_CODE);
    }

    @Override
    public void editUserInfoSuccess(String avatar) {
        // The returned avatar is not used; the icon already shows the locally picked picture.
        hideProgressDialog();
        ToastUtils.toast(this, R.string.edit_user_info_success);
    }

    @Override
    public void editUserInfoFail(String msg) {
        hideProgressDialog();
        ToastUtils.toast(this, msg);
    }

    @Override
    protected void onBack() {
        // Only a changed address triggers a save on back, compared against the stored text. A
        // too-short address shows the toast but does not stop the screen from closing.
        if (!presenter.getUserInfo().getAddress().equals(addressEdit.getText().toString())) {
            saveAddress();
        }
        super.onBack();
    }

    @Override
    protected String getPageId() {
        return "101700";
    }
}
