package com.melretec.main.activity.newgift;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.ToastHelper;
import com.cysalix.mixc.UrlConstants;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.main.R;
import com.melretec.router.annotation.annotation.Router;

@Router(path = "/newGift")
public class NewUserGiftActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_user_gift;
    }

    @Override
    public void initView() {
        titleRes = R.string.main_datastatistics_newgift;
        // Records event "101401" with the stored mallNo inserted into NEW_GIFT_URL_FORMAT. An
        // empty string is used when no mallNo has been saved.
        ToastHelper.recordEvent(String.format(UrlConstants.NEW_GIFT_URL_FORMAT, BasePrefs.getString(BaseCommonLibApplication.getInstance(), "mallNo", "")), "101401");
        onBack();
    }

    @Override
    public boolean reduceLayout() {
        return true;
    }
}
