/*
 * Lists the discount packages of one group buy as a paged list, leaving paging and display to
 * BaseRvActivity. loadData reads the gbId extra and, when the value is usable, puts it in
 * queryParams, which getPageParams passes to the base. loadPage asks GoodPackagePresenter for one
 * page of that group buy, and loadDataComplete syncs the page number and the no-more flag before
 * the base shows the rows. Tapping a package opens its detail by id.
 */
package com.melretec.groupbuy.activity;

import android.text.TextUtils;

import com.cysalix.mixc.DiscountPackageAdapter;
import com.cysalix.mixc.RouterNavigator;
import com.melretec.basecommonlib.baserv.BaseRvActivity;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.presenter.GoodPackagePresenter;
import com.melretec.groupbuy.restful.resultdata.DiscountPackageInfo;
import com.melretec.router.annotation.annotation.Router;

import java.util.HashMap;
import java.util.List;

@Router(path = "/goods/discountPackage?gbId=%1$s")
public class GPGoodDiscountPackageActivity extends BaseRvActivity<DiscountPackageInfo, DiscountPackageAdapter, GoodPackagePresenter> {

    public String groupBuyId;
    public HashMap<String, String> queryParams = new HashMap<>();

    @Override
    public void onItemSelected(int position, DiscountPackageInfo data) {
        RouterNavigator.openDiscountPackageDetail(data.getDiscountPackageId());
    }

    @Override
    public HashMap<String, String> getPageParams() {
        return queryParams;
    }

    @Override
    public String getPageId() {
        return "101010";
    }

    @Override
    public void loadDataComplete(List<DiscountPackageInfo> list) {
        // pageNum is synced from the presenter before super runs. Reaching the last page, for
        // example page 3 of 3, sets no more; an earlier page, as after a refresh, clears it.
        pageNum = presenter.getPageNum();
        int totalPages = presenter.getPages();
        customRecyclerView.setNoMore(pageNum >= totalPages);
        super.loadDataComplete(list);
    }

    @Override
    public void loadPage(int page) {
        presenter.requestPage(page, groupBuyId);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        customRecyclerView.setLoadingMoreEnabled(enable, false);
    }

    @Override
    public void loadData() {
        setDeFaultBg(R.color.color_f4f5fa);
        initTitleView(getString(R.string.discount_package_title), true, false);
        initQueryParams();
    }

    @Override
    public DiscountPackageAdapter createAdapter() {
        // The adapter is given the base class's list, so the rows it shows are the ones that
        // loadDataComplete adds.
        return new DiscountPackageAdapter(this, list);
    }

    /**
     * 初始化必要参数
     */
    public final void initQueryParams() {
        groupBuyId = getIntent().getStringExtra("gbId");
        // Blank values and the text "null" in any letter case, such as "NULL", are left out of
        // queryParams, while a value such as "8123" is added under gbId.
        if (!TextUtils.isEmpty(groupBuyId) && !"null".equalsIgnoreCase(groupBuyId)) {
            queryParams.put("gbId", groupBuyId);
        }
    }

    @Override
    public GoodPackagePresenter createPresenter() {
        return new GoodPackagePresenter(this);
    }
}
