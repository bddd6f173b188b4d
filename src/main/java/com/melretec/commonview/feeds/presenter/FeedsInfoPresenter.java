/*
 * Builds paged feed requests whose parameters depend on the numeric feed type, and for types 1 and
 * 7 mirrors the first page into a local database. A successful list result marks the presenter
 * fetched and passes the data to the base class. It then saves page 0 or 1 on a pool thread,
 * replacing what was stored under the same type key and mall number. loadCachedFeeds serves the
 * stored page, keeps it in cachedFeeds, and skips the database once that field is set.
 */
package com.melretec.commonview.feeds.presenter;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.mixc.ResultCallback;
import com.cysalix.mixc.CacheKeyHelper;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.cysalix.mixc.FeedsConstants;
import com.cysalix.mixc.FeedsApi;
import com.cysalix.mixc.ApiRequestParams;
import androidx.annotation.NonNull;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.basecommonlib.database.helper.FeedsInfoModelDaoHelper;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.basecommonlib.presenter.BasePresenter;

import java.util.HashMap;
import java.util.List;

public class FeedsInfoPresenter extends BaseRvPresenter<FeedsInfoModel, BaseRestfulListResultData<FeedsInfoModel>, PagedListView2<FeedsInfoModel>> {

    public int type;

    public int subType = 0;

    public String bizId;

    public String currentCreatorId;

    public final FeedsInfoModelDaoHelper feedsDao;

    /**
     * Memory copy of the stored feeds, filled by loadCachedFeeds; it is volatile so the pool
     * thread's write is seen by the quick check on the caller's thread.
     */
    public volatile List<FeedsInfoModel> cachedFeeds;

    /**
     * Set by dispatchListResult or markFetched once network data has arrived.
     */
    public volatile boolean fetched = false;

    // 锁的使用，避免多线程问题的出现（同一数据的操作问题）
    public Object lock = new Object();

    public String mallCode;

    /**
     * type decides every type-dependent parameter in buildParams and whether caching applies.
     */
    public FeedsInfoPresenter(PagedListView2<FeedsInfoModel> suitView, int type) {
        super(suitView);
        this.type = type;
        this.feedsDao = FeedsInfoModelDaoHelper.newInstance();
    }

    public FeedsInfoPresenter(PagedListView2<FeedsInfoModel> suitView, int type, String bizId) {
        this(suitView, type);
        this.bizId = bizId;
    }

    public FeedsInfoPresenter(PagedListView2<FeedsInfoModel> suitView, int type, String bizId, String currentCreatorId) {
        this(suitView, type, bizId);
        this.currentCreatorId = currentCreatorId;
    }

    public boolean isFetched() {
        return fetched;
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<FeedsInfoModel>>> createRequest(int pageNum, Object... params) {
        // Parameters are built for each page and wrapped by ApiRequestParams under the feeds page
        // key.
        HashMap<String, Object> paramsMap = buildParams(pageNum);
        return ((FeedsApi) createApi(FeedsApi.class)).getFeeds(ApiRequestParams.buildRequestParams(FeedsConstants.feedsPage, paramsMap));
    }

    @NonNull
    public HashMap<String, Object> buildParams(int pageNum) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put(FeedsConstants.typeParam, type);
        params.put("subType", subType);

        if (!TextUtils.isEmpty(bizId)) {
            params.put("bizId", bizId);
        }

        if (!TextUtils.isEmpty(mallCode)) {
            params.put("targetMallCode", mallCode);
        }

        if (!TextUtils.isEmpty(currentCreatorId)) {
            params.put("currentCreatorId", currentCreatorId);
        }

        // Only the first home page (type 1) reports the cold-start flag and then clears it, so
        // later first-page loads send 0 until the flag is set again.
        if (type == 1 && pageNum == 1) {
            params.put("isReStart", BaseLibApplication.getInstance().isAppColdStart ? "1" : "0");
            BaseLibApplication.getInstance().isAppColdStart = false;
        }

        if (type == 1 || type == 7) {
            // The reset flag is keyed by mall number when bizId is empty, and by bizId otherwise.
            params.put("isReset", TextUtils.isEmpty(bizId) ? CacheKeyHelper.getInstance().getResetFlag(BasePresenter.getMallNo()) : CacheKeyHelper.getInstance().getResetFlag(bizId));
        }

        // Types 1 and 9 send version 3.0, type 7 sends 2.0, and other types send no version.
        if (type == 1 || type == 9) {
            params.put("apiVersion", "3.0");
        } else if (type == 7) {
            params.put("apiVersion", "2.0");
        }

        if (type == 8) {
            params.put("displayType", 1);
        } else {
            params.put("displayType", 2);
        }
        return params;
    }

    /**
     * The String type argument is the database type key and hides the int field. Non-cacheable
     * types get cachedFeeds at once on the calling thread, a field this method never fills for
     * them.
     */
    public void loadCachedFeeds(String type, ResultCallback<List<FeedsInfoModel>> callback) {
        if (!isCacheable()) {
            callback.onResult(cachedFeeds);
            return;
        }

        // A memory hit answers synchronously; a miss answers later, on a pool thread.
        if (cachedFeeds != null) {
            callback.onResult(cachedFeeds);
            return;
        }

        ThreadPoolUtil.exec(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    // 有可能上一个线程已执行完成
                    if (cachedFeeds != null) {
                        callback.onResult(cachedFeeds);
                        return;
                    }

                    try {
                        // Reads with the mall number current at that moment; on error the callback
                        // gets null and cachedFeeds stays unset, so the next call tries the
                        // database again.
                        cachedFeeds = FeedsInfoModelDaoHelper.newInstance().getFeedsInfoByType(type, BasePresenter.getMallNo());
                        callback.onResult(cachedFeeds);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void dispatchListResult(BaseRestfulListResultData<FeedsInfoModel> data, List<FeedsInfoModel> infoList) {
        // fetched flips before the base dispatch runs, so any isFetched call it triggers already
        // reads true.
        fetched = true;
        super.dispatchListResult(data, infoList);
        // Only the first page (0 or 1, by the base class's counter) is saved, so the store holds a
        // single page.
        if (getPageNum() == 1 || getPageNum() == 0) {
            saveFeedsAsync(infoList);
        }
    }

    public final void saveFeeds(List<FeedsInfoModel> feeds) {
        try {
            String mallNo = BasePresenter.getMallNo();
            // 重新获取第一页feeds时，先删除本地，再重新存入本地
            String feedType = type == 1 ? FeedsConstants.homeTypeValue : bizId;
            feedsDao.deleteByType(feedType, mallNo);

            // The delete runs in every case, so an empty first page leaves nothing stored for that
            // key.
            if (feeds != null && feeds.size() > 0) {
                feedsDao.insertList(feeds, feedType, mallNo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveFeedsAsync(List<FeedsInfoModel> feeds) {
        if (!isCacheable()) {
            return;
        }

        ThreadPoolUtil.exec(new Runnable() {
            @Override
            public void run() {
                // Locks on the class object, so saves from all presenter instances run one at a
                // time.
                synchronized (FeedsInfoPresenter.class) {
                    saveFeeds(feeds);
                }
            }
        });
    }

    public boolean isCacheable() {
        // Only type 1 and type 7 read or write the database cache.
        return type == 1 || type == 7;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void markFetched() {
        this.fetched = true;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setMallCode(String mallCode) {
        this.mallCode = mallCode;
    }

}
