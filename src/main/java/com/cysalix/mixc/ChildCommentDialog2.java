/*
 * Shows the text of one comment above a list of its replies, which it fetches from the comment
 * presenter one page at a time. The first page is requested while the dialog is being built, and
 * each further page is requested when the list reaches its end. The presenter answers through
 * loadDataComplete, loadDataEmpty or loadDataFail, and it decides through setLoadMoreEnable
 * whether more pages remain. The replies list is shared with the adapter and only grows. A long
 * press and the dialog's dismissal both report to the listener that is set after construction.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.melretec.comment.R;
import com.melretec.comment.presenter.CommentChildListPresenter;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment's replies (v1/comment/list/childs), opened from a special's comment list by a click
 * on the comment. A long-pressed reply goes back to the list for its menu; when the dialog closes,
 * the replies it loaded go back to the list (key 0 of BackUpCommentListener.onCommentsLoaded).
 */
public class ChildCommentDialog2 extends Dialog implements PagedListView2<CommentModel>, CustomRecyclerView.LoadingListener {

    public CommentModel parentComment;
    public String bizId;
    public String bizType;
    public int bizIsLike;
    /**
     * Only a page that brings replies advances this number, so an empty or failed page is asked
     * for again on the next load.
     */
    public int pageNum = 1;
    /**
     * The adapter was built on this same list, so entries appended here show after
     * notifyDataSetChanged.
     */
    public final List<CommentModel> replies = new ArrayList<>();
    public CustomRecyclerView recyclerView;
    public CommentChildListAdapter2 adapter;
    public CommentChildListPresenter presenter;
    public BackUpCommentListener backUpCommentListener;
    public BackUpIsLikeBizListener backUpIsLikeBizListener;
    public CommentSubmitListener commentSubmitListener;

    public ChildCommentDialog2(Context context, CommentModel parentComment, String bizId, String bizType, int bizIsLike) {
        super(context);
        this.parentComment = parentComment;
        this.bizId = bizId;
        this.bizType = bizType;
        this.bizIsLike = bizIsLike;
        setContentView(R.layout.dialog_child_comment_special);
        ((TextView) findViewById(R.id.tv_comment_content)).setText(parentComment.getCommentContent());
        recyclerView = findViewById(R.id.rv_child_comment);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // onRefresh is empty, so paging is driven only by load-more.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingListener(this);
        adapter = new CommentChildListAdapter2(context, replies);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemLongClickListener(position -> {
            // The bounds check keeps a stale position from reading past the loaded replies.
            if (backUpCommentListener != null && position >= 0 && position < replies.size()) {
                backUpCommentListener.onCommentLongClick(replies.get(position));
            }
            return false;
        });
        setOnDismissListener(dialog -> {
            // Nothing is sent when no replies were loaded, or when no listener was set before the
            // dialog closed.
            if (backUpCommentListener != null && !replies.isEmpty()) {
                SparseArray<List<CommentModel>> changes = new SparseArray<>();
                // A copy is passed, so replies added later do not change what the listener holds.
                changes.put(0, new ArrayList<>(replies));
                backUpCommentListener.onCommentsLoaded(changes, parentComment.getCommentId());
            }
        });
        // The presenter must exist before onLoadMore, which uses it. Because the first request is
        // sent here, it goes out before any setter can be called.
        presenter = new CommentChildListPresenter(this);
        onLoadMore();
    }

    public void setBackUpCommentListener(BackUpCommentListener listener) {
        backUpCommentListener = listener;
    }

    public void setBackUpIsLikeBizListener(BackUpIsLikeBizListener listener) {
        backUpIsLikeBizListener = listener;
    }

    public void setOnCommentSubmitListener(CommentSubmitListener listener) {
        commentSubmitListener = listener;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Paging uses the id of the last loaded reply as a cursor. It is empty for the first page;
        // after a page ending in a reply with id "c9", the next request sends pageNum 2 and "c9".
        String lastId = replies.isEmpty() ? "" : replies.get(replies.size() - 1).getCommentId();
        presenter.requestPage(pageNum, parentComment.getCommentId(), bizId, bizType, lastId);
    }

    @Override
    public void loadDataComplete(List<CommentModel> list) {
        pageNum++;
        replies.addAll(list);
        // Every outcome, whether complete, empty or failed, calls loadMoreComplete, so the list
        // leaves its loading state whatever the answer.
        recyclerView.loadMoreComplete();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataEmpty() {
        recyclerView.loadMoreComplete();
    }

    @Override
    public void loadDataFail(String errorMessage) {
        // The error text is dropped, and pageNum stays the same, so the next load-more retries the
        // same page.
        recyclerView.loadMoreComplete();
    }

    @Override
    public void setLoadMoreEnable(boolean isEnable) {
        recyclerView.setLoadingMoreEnabled(isEnable);
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData<CommentModel> resultData) {
    }
}
