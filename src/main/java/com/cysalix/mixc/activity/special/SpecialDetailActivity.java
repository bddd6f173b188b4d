/*
 * Shows the detail of one special, either alone or as one entry in a list that SpecialContentView
 * can page through and extend. initView copies the list, position, page and end flag from the
 * launching intent into the content view and starts it on the chosen model. The content view calls
 * back when a detail loads or a page change begins, and the heart icon follows those events.
 * Favorite toggles go through CollectionActionPresenter, and pendingDetail remembers which detail
 * a request was sent for. On finish, the possibly extended list and page go back to the caller as
 * the result.
 */
package com.cysalix.mixc.activity.special;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysalix.mixc.CollectionActionListener;
import com.cysalix.mixc.CollectionActionPresenter;
import com.cysalix.mixc.R;
import com.cysalix.mixc.ShareHelper;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.special.specialView.SpecialContentView;
import com.cysalix.mixc.model.SpecialDetailModel;
import com.cysalix.mixc.model.SpecialModel;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.utils.LoginHelper;
import com.umeng.so.model.ShareContentModel;

import java.util.ArrayList;

public class SpecialDetailActivity extends BaseActivity implements SpecialContentView.DataListener, CollectionActionListener {
    public static final String DATA = "data";
    public static final String DATAS = "datas";
    public static final String CUR_POS = "cur_pos";
    public static final String IS_END = "is_end";
    public static final String CUR_PAGE = "cur_page";

    private SpecialContentView contentView;

    protected ImageView mIconLeftBack;
    protected ImageView mCollectionHeart;
    protected ImageView mIconShare;
    private LinearLayout layoutTitleBar;

    private CollectionActionPresenter favoritePresenter;

    private int curPos;
    private SpecialModel specialModel;
    private ArrayList<SpecialModel> specialList;
    private boolean isEnd;
    private int curPage;

    private SpecialDetailModel pendingDetail;

    public static void startSingleSpecialDetail(Activity context, SpecialModel data) {
        // Passes a null list, position and page of -1, and isEnd true; because the list is null,
        // initView starts the content view on data itself.
        startSpecialDetail(context, data, null, -1, -1, true);
    }

    public static void startSpecialDetail(Activity context, SpecialModel data, ArrayList<SpecialModel> datas, int curPos, int curPage, boolean isEnd) {
        Intent intent = new Intent(context, SpecialDetailActivity.class);
        intent.putExtra(CUR_POS, curPos);
        intent.putExtra(IS_END, isEnd);
        intent.putExtra(CUR_PAGE, curPage);
        Bundle bundle = new Bundle();
        bundle.putParcelable(DATA, data);
        bundle.putParcelableArrayList(DATAS, datas);
        intent.putExtras(bundle);
        // The result is delivered through onActivityResult with request code 123, the same code
        // SpecialListFragment uses.
        context.startActivityForResult(intent, 123);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_detail;
    }

    @Override
    protected void initView() {
        mIconLeftBack = (ImageView) $(R.id.icon_left_back);
        mCollectionHeart = (ImageView) $(R.id.icon_heart);
        mIconShare = (ImageView) $(R.id.icon_share);
        mIconLeftBack.setImageResource(R.mipmap.new_left_arrow_black);
        // The heart stays uncollected until onDetailDataGet reports the loaded detail's favorite
        // flag.
        resetCollectionHeart();
        mIconShare.setImageResource(R.mipmap.new_share_black);

        layoutTitleBar = (LinearLayout) $(R.id.layout_title_bar);
        layoutTitleBar.setBackgroundResource(R.color.white);

        contentView = (SpecialContentView) $(R.id.sc_content);
        // The bundle always exists when launched through startSpecialDetail or
        // SpecialListFragment, since both put one; the list inside may be null.
        specialList = getIntent().getExtras().getParcelableArrayList(DATAS);
        contentView.setSpecialModels(specialList);

        isEnd = getIntent().getBooleanExtra(IS_END, true);
        contentView.setIsEnd(isEnd);
        curPage = getIntent().getIntExtra(CUR_PAGE, -1);
        contentView.setCurPage(curPage);

        curPos = getIntent().getIntExtra(CUR_POS, -1);
        specialModel = getIntent().getExtras().getParcelable(DATA);
        contentView.setDataListener(this);
        favoritePresenter = new CollectionActionPresenter(this);
        // With a list, curPos must be a valid index into it, because the start model is taken from
        // the list and not from DATA.
        contentView.start(curPos, specialList == null ? specialModel : specialList.get(curPos));
    }

    @Override
    public void finish() {
        // Only list mode returns data; a single special finishes with no result set.
        if (specialList != null) {
            Intent intent = new Intent();
            intent.putExtra(IS_END, contentView.isEnd());
            intent.putParcelableArrayListExtra(DATAS, specialList);
            // SpecialListFragment replaces its own list only when this value is greater than its
            // current page number.
            intent.putExtra(CUR_PAGE, contentView.getCurPage() + 1);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    public void onBackClick(View v) {
        finish();
    }

    public void onShareClick(View v) {
        SpecialDetailModel curModel = contentView.getCurDetail();
        if (curModel != null) {
            ShareContentModel content = new ShareContentModel();
            // Sharing needs a loaded detail; the share link is the special id formatted into
            // SPECIAL_SHARE_URL.
            content.a(String.format(UrlConstants.SPECIAL_SHARE_URL, curModel.getSpecialId()));
            content.b(getString(R.string.special_detail_share_sub_title));
            content.c(curModel.getSpecialTitle());
            content.d(curModel.getSpecialPic());
            new ShareHelper(this).share(content);
        }
    }

    public void onCollectionClick(View v) {
        SpecialDetailModel curModel = contentView.getCurDetail();
        if (curModel != null) {
            if (!UserInfoModel.isLogin(this)) {
                // A logged-out user is sent to login, and no request is made.
                LoginHelper.startLogin(this, false);
            } else {
                // The target is recorded first so collectionActionSuccess can tell whether the
                // reply still belongs to the shown detail.
                pendingDetail = curModel;
                favoritePresenter.cancelRequest();
                // The action flips the current flag: 1 sends "unFavorite", and any other value
                // sends "favorite".
                favoritePresenter.collectionAction(curModel.getIsFavorite() == 1 ? "unFavorite" : "favorite", 40, curModel.getSpecialId());
            }
        }
    }

    private void updateCollectionHeart(boolean collected) {
        mCollectionHeart.setImageResource(collected ? R.mipmap.new_collection_gold : R.mipmap.new_collection_black);
    }

    private void resetCollectionHeart() {
        mCollectionHeart.setImageResource(R.mipmap.new_collection_black);
    }

    @Override
    public void collectionActionSuccess(String action) {
        SpecialDetailModel curModel = contentView.getCurDetail();
        // The reply is applied only while the shown detail has the same id as the one requested;
        // after paging away, it is dropped.
        if (curModel != null && pendingDetail.getSpecialId().equals(curModel.getSpecialId())) {
            // Updating the model's flag makes the next click send the opposite action.
            curModel.setIsFavorite(action.equals("favorite") ? 1 : 0);
            updateCollectionHeart(action.equals("favorite"));
            showToast(action.equals("favorite") ? R.string.collection_favorite_success : R.string.collection_unfavorite_success);
        }
    }

    @Override
    public void collectionActionFail(String action, String message) {
        // Failures show the server message whatever detail is on screen.
        showToast(message);
    }

    @Override
    public void onDetailDataGet(SpecialDetailModel model) {
        // Runs each time the content view loads a detail, so the heart matches that detail.
        updateCollectionHeart(model.getIsFavorite() == 1);
    }

    @Override
    public void onChangePageStart() {
        // Paging drops any in-flight favorite request and clears the heart until the next detail
        // arrives.
        favoritePresenter.cancelRequest();
        resetCollectionHeart();
    }
}
