/*
 * Keeps an in-memory list of search hot words and reloads it whenever a mall switch succeeds. The
 * constructor registers a CouponEventManager listener, so status 1, which MallInfoRestful sends
 * after saving a new mall, triggers reload. Each load clears the list, requests the hot words,
 * refills the list on success and posts EventWrapper(0) on success or failure, so subscribers
 * re-read getKeywords.
 */
package com.melretec.main.restful;

import android.text.TextUtils;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.EventWrapper;
import com.cysalix.mixc.CouponEventManager;
import com.cysalix.mixc.CollectionUtils2;
import com.cysalix.mixc.ApiRequestParams;
import com.melretec.basecommonlib.model.TextModel;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.model.HotWordsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchHotKeyWordTool {

    private List<TextModel> mKeywords = new ArrayList<>();

    private static volatile SearchHotKeyWordTool sInstance;

    public static SearchHotKeyWordTool getInstance() {
        if (null == sInstance) {
            synchronized (SearchHotKeyWordTool.class) {
                if (null == sInstance) {
                    sInstance = new SearchHotKeyWordTool();
                }
            }
        }
        return sInstance;
    }

    /**
     * Field initializers run before this body, so the listener below already exists when
     * registered; each instance built through this public constructor registers its own listener.
     */
    public SearchHotKeyWordTool() {
        CouponEventManager.getInstance().addListener(mISwitchMallObserver);
    }

    private CouponEventManager.CouponEventListener mISwitchMallObserver = new CouponEventManager.CouponEventListener() {
        @Override
        public void onSwitchMallStatus(int i, String jsonStr) {
            // Only status 1 reloads; other statuses, such as the 2 sent on a failed switch, are
            // ignored.
            if (i == 1) {
                reload();
            }
        }
    };

    public void clearAndNotify() {
        mKeywords.clear();
        EventBus.getDefault().post(new EventWrapper(0));
    }

    public List<TextModel> getKeywords() {
        // Returns the live list, so callers see it cleared and refilled in place.
        return mKeywords;
    }

    /**
     * 商场编号不为空时加载热词
     */
    public void init() {
        String mallNo = PublicMethod.getMallNo();
        // Unlike reload, skips the request when no mall number is set.
        if (TextUtils.isEmpty(mallNo)) {
            return;
        }

        reloadKeywords();
    }

    public void reload() {
        reloadKeywords();
    }

    public void reloadKeywords() {
        // Cleared before the request, so the list stays empty until a success arrives, and stays
        // empty if the request fails.
        mKeywords.clear();
        HashMap<String, Object> params = new HashMap<String, Object>();
        RestApiInterfaceFactory.newInstance().createRetrofitInterface(HomeRestful.class).getHotWords(ApiRequestParams.buildRequestParams("mixc.app.merchant.merchantHotWords", params)).enqueue(new MixcBaseCallback<HotWordsModel>() {

            @Override
            public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int code, String errorInfo) {
                EventBus.getDefault().post(new EventWrapper(0));
            }

            @Override
            public void onSuccess(HotWordsModel resultData) {
                // A null result, or one without keywords, leaves the list empty.
                if (resultData != null) {
                    mKeywords.clear();
                    if (!CollectionUtils2.isEmpty(resultData.getKeywords())) {
                        mKeywords.addAll(resultData.getKeywords());
                    }
                }
                EventBus.getDefault().post(new EventWrapper(0));
            }
        });
    }
}
