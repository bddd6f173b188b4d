/*
 * A paged list of messages of one notification type, given by the "msgType" extra, with the title
 * from the "title" extra. The presenter loads pages by number and reports back through
 * loadDataComplete, loadDataEmpty or loadDataFail. The pageNum field holds the next page to
 * request: a refresh resets it to 1 and each completed load sets it to the presenter's page plus
 * one. Messages pushed through EventBus that have a matching type are added at the top. Back
 * navigation returns to MessageBoxActivity.
 */
package com.melretec.main.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.model.MessageEvent;
import com.cysalix.lib.model.MessageModel;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.ListDataHelper;
import com.cysalix.mixc.MessageListAdapter;
import com.cysalix.mixc.PagedListView2;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.main.R;
import com.melretec.main.activity.message.presenter.MessageListPresenter;
import com.melretec.router.annotation.annotation.Router;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

@Router(path = "/msg/home/list")
public class MessageListActvitiy extends BaseActivity implements CustomRecyclerView.OnItemClickListener, PagedListView2<MessageModel>, CustomRecyclerView.LoadingListener {

    public MessageListPresenter presenter;
    public CustomRecyclerView listView;
    public MessageListAdapter adapter;
    public LinkedList<MessageModel> messages = new LinkedList<>();
    public String title;
    /**
     * -1 means no type was passed; the title is then left blank.
     */
    public int notificationType = -1;
    /**
     * Next page to request; 1 means the first page, whose result replaces the list.
     */
    public int pageNum = 1;

    public static String msgTypeKey = "msgType";
    public static String titleKey = "title";

    /**
     * The type is stored as a String, and initView parses it back with Integer.valueOf.
     */
    public static void start(Activity context, int type, String title) {
        Intent intent = new Intent(context, MessageListActvitiy.class);
        intent.putExtra(msgTypeKey, String.valueOf(type));
        intent.putExtra(titleKey, title);
        context.startActivity(intent);
    }


    @Override
    public String getPageId() {
        return "104601";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_list;
    }

    @Override
    public void initView() {
        setTitleDividerVisible(true);
        // Registered here and unregistered in onDestroy, so MessageEvent pushes are received only
        // while the activity exists.
        EventBus.getDefault().register(this);
        presenter = new MessageListPresenter(this);
        if (getIntent().hasExtra(msgTypeKey)) {
            // An empty extra becomes type 0, while a missing extra leaves -1; a value that is not
            // a number makes Integer.valueOf throw NumberFormatException.
            notificationType = Integer.valueOf(TextUtils.isEmpty(getIntent().getStringExtra(msgTypeKey)) ? "0" : getIntent().getStringExtra(msgTypeKey));
        }
        if (getIntent().hasExtra(titleKey)) {
            title = getIntent().getStringExtra(titleKey);
        }
        if (TextUtils.isEmpty(title) || notificationType == -1) {
            initTitleView("", true, false);
        } else {
            initTitleView(title, true, false);
        }
        initRecyclerView();
        showLoadingView();
        loadData();

    }

    @Override
    public void loadDataComplete(List<MessageModel> result) {
        hideLoadingView();
        listView.loadMoreComplete();
        listView.refreshComplete();
        // The page number comes from the presenter, not this field. For example, after a refresh
        // the presenter reports 1, so the list is cleared, the result is added, and pageNum
        // becomes 2 for the next load-more.
        pageNum = presenter.getPageNum();
        if (pageNum == 1) {
            messages.clear();
        }
        messages.addAll(result);
        adapter.notifyDataSetChanged();
        pageNum = pageNum + 1;
    }

    @Override
    public void loadDataEmpty() {
        // On the first page an empty result shows the empty view; on later pages it only stops the
        // load-more footer and keeps the rows already shown.
        if (pageNum == 1) {
            showEmptyView(ResourceUtils.getString(this, R.string.message_list_nodata), R.mipmap.message);
        } else {
            listView.loadMoreComplete();
        }
    }

    @Override
    public void loadDataFail(String message) {
        // The same split as loadDataEmpty: an error view for page 1, and a toast plus an ended
        // footer for later pages.
        if (pageNum == 1) {
            showErrorView(message , -1);
        } else {
            listView.loadMoreComplete();
            ToastUtils.toast(this , message);
        }
    }

    @Override
    public void loadDataSuccess(Object result) {
        ViewHelper.showData(this, result);
    }


    /**
     * Requests whatever pageNum currently holds, so callers set pageNum first, as onRefresh does.
     */
    public final void loadData() {
        presenter.loadMessageList(notificationType, pageNum);
    }

    public final void initRecyclerView() {
        listView = (CustomRecyclerView) findViewById(R.id.lv_msg_list);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(mLinearLayoutManager);
        adapter = new MessageListAdapter(this, messages);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setLoadingListener(this);
        listView.setLoadingMoreEnabled(true);
    }

    @Override
    public void onBack() {
        Intent intent = new Intent(this, MessageBoxActivity.class);
        // REORDER_TO_FRONT brings an existing MessageBoxActivity in the task to the top instead of
        // stacking a new one, and finish then removes this list.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if (event != null) {
            MessageModel model = event.getNewMessageModlel();
            // Only messages whose notify type equals this list's type are added, at index 0, so
            // the newest shows first.
            if (notificationType == model.getNotifyType()) {
                messages.addFirst(model);
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData data) {
        ListDataHelper.onGetFullListData(this, data);
    }

    @Override
    public void onItemClick(int position) {
        // Rows without a native URL do nothing when clicked; otherwise the URL is opened and a
        // click event is logged with the message id and URL.
        if (messages.get(position) != null && !TextUtils.isEmpty(messages.get(position).getNativeURL())) {
            openUrl(messages.get(position).getNativeURL());
            HashMap<String , String> params = new HashMap<>();
            params.put("id" , messages.get(position).getId());
            params.put("url" , messages.get(position).getNativeURL());
            EventTracker.onClickEvent(BaseLibApplication.getInstance() , "4600009" , params);

        }
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next loadDataComplete clear the old rows before adding the new
        // page.
        pageNum = 1;
        loadData();
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        listView.setLoadingMoreEnabled(enable);
    }

    @Override
    public void onReload() {
        // Retries the page held in pageNum, which is 1 when the first load failed.
        showLoadingView();
        loadData();
    }
}
