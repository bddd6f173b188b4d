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
        // Opens the new-gift H5 page (page id "101401") with the stored mallNo inserted into
        // NEW_GIFT_URL_FORMAT, then closes. An empty string is used when no mallNo has been saved.
        ToastHelper.openWebByPageId(String.format(UrlConstants.NEW_GIFT_URL_FORMAT, BasePrefs.getString(BaseCommonLibApplication.getInstance(), "mallNo", "")), "101401", true);
        onBack();
    }

    @Override
    public boolean reduceLayout() {
        return true;
    }
}
