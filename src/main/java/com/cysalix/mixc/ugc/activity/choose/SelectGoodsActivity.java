/*
 * Lets the user pick goods from a two-column paged list, up to a limit. The "filter_list" extra
 * holds goods already chosen, and "select_max" holds the limit, which defaults to 6. Preset goods
 * are removed from each loaded page by saleId, but they still count against the limit. Each pick
 * gets a 1-based order number stored on the item, and unpicking renumbers the later picks. Once
 * preset plus picked reaches the limit, only picked items stay clickable until one is removed. The
 * title and submit button show the counts, and submit returns the picks as "selected_list".
 */
package com.cysalix.mixc.ugc.activity.choose;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.divider.SimpleGridDivider;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.CustomClickListener;
import com.cysalix.mixc.GoodsSelectAdapter;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.CollectionUtils2;
import com.cysalix.mixc.EventListRefreshEvent;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.presenter.UGCGoodsSelectPresenter;
import com.melretec.basecommonlib.baserv.BaseRvActivity;
import com.melretec.basecommonlib.model.GoodsModel;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

@Router(path = "/ugc/select/goods")
public class SelectGoodsActivity extends BaseRvActivity<GoodsModel, GoodsSelectAdapter, UGCGoodsSelectPresenter> {

    public final String titleText = "选择商品";
    public final String selectText = "选择";
    public final String unitText = "件";
    public TextView submitButton;
    /**
     * Goods passed in as already chosen; hidden from the list and counted in presetCount.
     */
    public ArrayList<GoodsModel> filterList;
    /**
     * Picks in the order made; each item's select index equals its position here plus one.
     */
    public ArrayList<GoodsModel> selectedGoods = new ArrayList<>();
    public int maxSelect = 6;
    /**
     * Number of picks made on this screen, which is also the order number given to the latest
     * pick.
     */
    public int selectedCount = 0;
    public int presetCount = 0;
    /**
     * True while presetCount + selectedCount >= maxSelect. While true, only already-picked list
     * stay clickable.
     */
    public boolean limitReached = false;

    @Override
    public UGCGoodsSelectPresenter createPresenter() {
        return new UGCGoodsSelectPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_goods;
    }

    @Override
    public void loadData() {
        submitButton = (TextView) $(R.id.btn_submit);
        setupTitleBar();
        setupRecyclerView();
        refreshCounter();
        submitButton.setSelected(true);
        submitButton.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                submitResult();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        readIntent();
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventListRefreshEvent event) {
        // Reloads from the first page only when the event reports success and this list is still
        // empty; a filled list is left alone.
        if (event.success && CollectionUtils2.isEmpty(list)) {
            pageNum = 1;
            onReload();
        }
    }

    @Override
    public GoodsSelectAdapter createAdapter() {
        return new GoodsSelectAdapter(this, list);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(this, 2);
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData<GoodsModel> data) {
        if (null != data) {
            // Preset goods are stripped from the page before it reaches the list, so they can't be
            // picked a second time.
            List<GoodsModel> list = removeSelected(data.getList(), filterList);
            if (null != list) {
                // Rows of a new page that arrive while the limit is reached get the same lock as
                // the rows already shown.
                if (limitReached) {
                    updateClickableState(list);
                }
                data.setList(list);
            }
        }
    }

    @Override
    public void onItemSelected(int position, GoodsModel data) {
        // A locked row only shows the max-reached toast.
        if (!data.isCCParmClickable()) {
            showToast(R.string.ugc_select_goods_max);
            return;
        }
        // A positive index means the row is picked, so a tap unpicks it; an index of 0 or less,
        // such as the -1 set on unpick, counts as not picked.
        if (data.getCCParmSelectIndex() > 0) {
            deselectGoods(position, data);
        } else {
            selectGoods(position, data);
        }
    }

    public final void setupTitleBar() {
        mTitleBarLayout.getTitleView().setTypeface(Typeface.DEFAULT_BOLD);
        mTitleBarLayout.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        initTitleView(titleText, true, false);
    }

    public final void setupRecyclerView() {
        customRecyclerView.setPullRefreshEnabled(false);
        customRecyclerView.setFootTips(" ");
        customRecyclerView.addItemDecoration(new SimpleGridDivider(ScreenUtils.dp2px(16), ScreenUtils.dp2px(9), ScreenUtils.dp2px(12), false, false));
    }

    public final void readIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            filterList = (ArrayList<GoodsModel>) intent.getSerializableExtra("filter_list");
            // If the preset already meets the limit, the screen opens with every unpicked row
            // locked.
            maxSelect = intent.getIntExtra("select_max", 6);
            presetCount = CollectionUtils2.size(filterList);
            if (presetCount >= maxSelect) {
                limitReached = true;
            }
        }
    }

    /**
     * Removes in place every item whose saleId equals that of any filter item, and returns the
     * same list. Objects.equals also matches two null saleIds. A null list or filter returns the
     * list unchanged. Each item scans the whole filter, so the cost is items times filter size.
     */
    public static List<GoodsModel> removeSelected(List<GoodsModel> list, List<GoodsModel> filter) {
        if (null == list) {
            return list;
        }
        if (null == filter) {
            return list;
        }
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            GoodsModel item = (GoodsModel) iterator.next();
            Iterator filterIterator = filter.iterator();
            while (filterIterator.hasNext()) {
                GoodsModel filterItem = (GoodsModel) filterIterator.next();
                if (Objects.equals(filterItem.getSaleId(), item.getSaleId())) {
                    iterator.remove();
                    break;
                }
            }
        }
        return list;
    }

    public final void updateClickableState(List<GoodsModel> data) {
        if (null == data) {
            return;
        }
        for (GoodsModel item : data) {
            // Picked rows stay clickable so they can still be unpicked.
            if (item.getCCParmSelectIndex() > 0) {
                item.setCCParmClickable(true);
            } else {
                item.setCCParmClickable(false);
            }
        }
    }

    public final void setAllClickable(List<GoodsModel> data) {
        if (null == data) {
            return;
        }
        for (GoodsModel item : data) {
            item.setCCParmClickable(true);
        }
    }

    public final void updateTitle(int select, int max) {
        // E.g. 2 preset and 1 picked with a max of 6 gives the title followed by "3/6".
        setTitleText(titleText + select + "/" + max);
    }

    public final void refreshAdapter() {
        if (adapter != null) {
            ((GoodsSelectAdapter) adapter).notifyDataSetChanged();
        }
    }

    public final void refreshItem(int position, GoodsModel data) {
        if (null != customRecyclerView) {
            customRecyclerView.notifyItemChanged(position, data);
        }
    }

    public final void refreshCounter() {
        // The title counts preset goods too, while the button counts only picks made here.
        updateTitle(selectedCount + presetCount, maxSelect);
        updateSubmitButton(selectedCount);
    }

    public final void submitResult() {
        Intent intent = new Intent();
        intent.putExtra("selected_list", selectedGoods);
        setResult(RESULT_OK, intent);
        onBack();
    }

    public final void selectGoods(int position, GoodsModel data) {
        // Pre-increment gives the first pick 1, the second 2, and so on.
        data.setCCParmSelectIndex(++selectedCount);
        selectedGoods.add(data);
        // When the lock flips, the adapter has already been fully refreshed, so the single-row
        // update is skipped.
        if (!updateLimitState()) {
            refreshItem(position, data);
        }
        refreshCounter();
    }

    public final void deselectGoods(int position, GoodsModel data) {
        // E.g. picks A=1, B=2, C=3: unpicking B lowers C to 2 and selectedCount to 2, while A
        // keeps 1.
        selectedCount--;
        int index = data.getCCParmSelectIndex();
        selectedGoods.remove(data);
        for (GoodsModel item : selectedGoods) {
            if (item.getCCParmSelectIndex() > index) {
                item.setCCParmSelectIndex(item.getCCParmSelectIndex() - 1);
            }
        }
        data.setCCParmSelectIndex(-1);
        if (!updateLimitState()) {
            // A full refresh is needed because other list' numbers may have changed.
            refreshAdapter();
        }
        refreshCounter();
    }

    /**
     * Returns true only when the lock flips. Reaching the limit locks unpicked rows, dropping
     * below it unlocks all rows, and either change redraws the whole list. With presetCount 2 and
     * maxSelect 6, the fourth pick gives 6 >= 6 and locks; unpicking one gives 5 and unlocks.
     */
    public final boolean updateLimitState() {
        boolean needUpdate = false;
        if (limitReached) {
            if (presetCount + selectedCount < maxSelect) {
                limitReached = false;
                needUpdate = true;
                setAllClickable(list);
            }
        } else {
            if (presetCount + selectedCount >= maxSelect) {
                limitReached = true;
                needUpdate = true;
                updateClickableState(list);
            }
        }
        if (needUpdate) {
            refreshAdapter();
        }
        return needUpdate;
    }

    public final void updateSubmitButton(int count) {
        // With no picks the button shows only the select word; otherwise the count and unit are
        // appended, e.g. for 3 picks.
        if (count <= 0) {
            submitButton.setText(selectText);
        } else {
            submitButton.setText(selectText + count + unitText);
        }
    }
}
