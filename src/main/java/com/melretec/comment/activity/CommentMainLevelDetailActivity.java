/*
 * Shows one main comment with its child replies. A header view sits at the top of the list, and a
 * second copy pinned above the list appears once the first one scrolls past it. Intent extras
 * supply the comment, business and user ids. The list presenter loads the detail and paged replies
 * into the activity's list, while a separate action presenter submits replies, deletes and other
 * actions. Replies added here are filtered out of loaded pages so they do not appear twice.
 * Comment actions and reply taps send a user who is not logged in to the login route.
 */
package com.melretec.comment.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.CommentActionListener;
import com.cysalix.mixc.CommentDetailListener;
import com.cysalix.mixc.CommentChildListAdapter2;
import com.cysalix.mixc.CommentReplyDialog2;
import com.cysalix.mixc.CommentActionDialog;
import com.cysalix.mixc.CommentView2;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.baserv.BaseRvActivity;
import com.melretec.comment.R;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;
import com.melretec.comment.model.MainCommentDetailModel;
import com.melretec.comment.presenter.CommentActionPresenter;
import com.melretec.comment.presenter.MainCommentDetailListPresenter;
import com.melretec.comment.view.MainLevelCommentHeaderView;
import com.melretec.router.annotation.annotation.Router;

import java.util.List;

/**
 * @Description:评论详情
 */
@Router(path = "/mainCommentDetail?bizId=%1$s&userId=%2$s&commentId=%3$s&bizType=%4$s")
public class CommentMainLevelDetailActivity
        extends BaseRvActivity<CommentModel, CommentChildListAdapter2, MainCommentDetailListPresenter>
        implements CommentActionListener, CommentDetailListener, CommentView2 {

    public String commentId;
    public String bizId;
    public String userId;
    public String bizType;
    public RelativeLayout staticTopContainer;
    public MainLevelCommentHeaderView mainHeaderView;
    public MainLevelCommentHeaderView staticHeaderView;

    public CommentActionPresenter actionPresenter;
    /**
     * Sentinel meaning the scroll listener has not yet recorded the header's starting screen Y.
     */
    public final int INVALID_POSITION = -100000;
    // header的位置
    public int[] headerLocation = new int[2];
    // staticHeader的位置
    public int[] staticHeaderLocation = new int[2];
    public int scrollPosition = INVALID_POSITION;

    @Override
    public CommentChildListAdapter2 createAdapter() {
        CommentChildListAdapter2 adapter = new CommentChildListAdapter2(this, list);
        adapter.setBizInfo(bizId, bizType, this);
        return adapter;
    }

    /**
     * 显示评论结果
     */
    @Override
    public void showCommentResult(boolean isReplyBiz, CommentModel comment, String replyCommentId) {
        ToastUtils.toast(this, "回复成功");
        // The list presenter records the new reply. The replies it reports from getAddedReplies
        // are the ones loadDataComplete drops from loaded pages.
        presenter.addReply(comment, replyCommentId);
        adapter.notifyDataSetChanged();
    }

    @Override
    public MainCommentDetailListPresenter createPresenter() {
        actionPresenter = new CommentActionPresenter(this);
        MainCommentDetailListPresenter presenter = new MainCommentDetailListPresenter(this, this);
        presenter.setComments(list);
        // These ids come from the intent extras read in onCreate.
        presenter.setParams(commentId, bizId, userId, bizType);
        return presenter;
    }

    // 初始化recyclerview
    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        mainHeaderView = new MainLevelCommentHeaderView(this);
        mainHeaderView.setmActionListener(this);

        customRecyclerView.addHeaderView(mainHeaderView);
        customRecyclerView.setOnItemLongClickListener(new CustomRecyclerView.OnItemLongClickListener() {
            @Override
            public boolean onItemClick(int position) {
                // Returns false in every case. The action menu opens only for a comment that is
                // not marked deleted and has a comment id; a null item does nothing.
                CommentModel bean = presenter.getItemAt(position);
                if (bean == null) {
                    return false;
                }
                if (bean.getIsDelete() == 0 && !TextUtils.isEmpty(bean.getCommentId())) {
                    showCommentMenu(bean);
                }
                return false;
            }
        });


        customRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both headers are compared by their on-screen Y. The first event stores the list
                // header's Y as scrollPosition. While the list header sits above the pinned copy,
                // the pinned copy is shown; otherwise it is hidden. Example: pinned at 200 and
                // header first at 260. After scrolling 100 px up, the header is at 160 < 200, so
                // the pinned header shows. Scrolling back to 230 hides it.
                mainHeaderView.getLocationOnScreen(headerLocation);
                staticHeaderView.getLocationOnScreen(staticHeaderLocation);
                if (scrollPosition == INVALID_POSITION) {
                    scrollPosition = headerLocation[1];
                }
                if (headerLocation[1] < staticHeaderLocation[1]) {
                    if (staticHeaderView.getVisibility() != View.VISIBLE) {
                        staticHeaderView.setVisibility(View.VISIBLE);
                    }
                } else if (headerLocation[1] >= scrollPosition) {
                    if (staticHeaderView.getVisibility() != View.GONE) {
                        staticHeaderView.setVisibility(View.GONE);
                    }
                } else {
                    if (staticHeaderView.getVisibility() != View.GONE) {
                        staticHeaderView.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_comment_detail;
    }

    @Override
    public void loadData() {
        initTitleView(getString(R.string.special_comment_title_detail), true, false);
        setTitleDividerVisible(true);
        // The pinned header lives in static_top_container outside the list, at full width and
        // wrapped height. It gets the same action listener and, later, the same data as the list
        // header.
        staticTopContainer = (RelativeLayout) $(R.id.static_top_container);
        staticHeaderView = new MainLevelCommentHeaderView(this);
        staticHeaderView.setmActionListener(this);
        staticTopContainer.addView(staticHeaderView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    @Override
    public void onCommentDetailLoaded(MainCommentDetailModel commentDetailModel) {

        if (mainHeaderView != null) {
            mainHeaderView.setData(commentDetailModel);
        }
        if (staticHeaderView != null) {
            staticHeaderView.setData(commentDetailModel);
        }

        // The list is cleared first so a reload starts empty. If there is a child list, it goes
        // through loadDataComplete. If there is none but the comment id is valid, a single
        // placeholder item is shown and pageNum is copied from the presenter. If neither holds,
        // the list stays empty.
        list.clear();
        if (commentDetailModel.getChildComments() != null && commentDetailModel.getChildComments().getList() != null) {
            loadDataComplete(commentDetailModel.getChildComments().getList());
        } else if (!TextUtils.isEmpty(commentDetailModel.getCommentId()) && (commentDetailModel.getChildComments() == null || commentDetailModel.getChildComments().getList() == null)) {
            // 列表都无
            CommentModel comment = new CommentModel(1003);  // 列表为空的类型
            list.add(comment);
            adapter.notifyDataSetChanged();
            customRecyclerView.loadMoreComplete();
            customRecyclerView.refreshComplete();
            hideLoadingView();
            pageNum = presenter.getPageNum();
        }
        // Whenever a child container came back, the first page counts as loaded, and both the
        // activity and the presenter move to page 2.
        if (commentDetailModel.getChildComments() != null) {
            pageNum = 2;
            presenter.setPageNum(2);
        }
        hideLoadingView();
    }

    @Override
    public void loadDataComplete(List<CommentModel> list) {
        if (list != null && !list.isEmpty()) {
            // The last item's id is recorded in the presenter before any filtering.
            presenter.setLastCommentId(list.get(list.size() - 1).getCommentId());
            if (!presenter.getAddedReplies().isEmpty()) {  // 最新回复列表有内容时
                // Items whose id matches a reply added on this screen are removed. After each
                // removal, i is stepped back so the item that shifted into the freed slot is
                // checked. For [A, B, C] with B added: B is removed at i = 1, i becomes 0 and then
                // 1 again, and C is checked next.
                for (int i = 0; i < list.size(); i++) {
                    CommentModel comment = list.get(i);
                    for (int i1 = 0; i1 < presenter.getAddedReplies().size(); i1++) {
                        if (TextUtils.equals(presenter.getAddedReplies().get(i1).getCommentId(), comment.getCommentId())) {
                            list.remove(comment);  // 当都与新回复相同是 过滤
                            i--;
                            break;
                        }
                    }
                }
            }
        }

        // The parameter shadows the list field; the base class receives the filtered page.
        super.loadDataComplete(list);
    }

    @Override
    public void showError(String errMsg) {
        ToastUtils.toast(this, errMsg);
    }

    @Override
    public void showAddCommentFailToast(String errMsg) {
        ToastUtils.toast(this, errMsg);
    }


    @Override
    public void showWarning(String warnMsg) {
        ToastUtils.toast(this, warnMsg);
    }

    @Override
    public void showReply(CommentModel comment) {
        if (comment != null && !TextUtils.isEmpty(comment.getCommentId())) {
            // Any comment with an id is removed from the presenter's data and the list is redrawn.
            presenter.removeComment(comment);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showComment(CommentModel comment) {
        // Both header copies are marked praised so they stay in step.
        mainHeaderView.setBeenPraised(true);
        staticHeaderView.setBeenPraised(true);
    }

    /**
     * 对评论执行操作
     *
     * @param action  操作类型
     */
    @Override
    public void onCommentAction(int action, CommentModel comment) {
        if (UserInfoModel.isLogin(this)) {
            // 删除评论需二次确认
            if (action == 1) {
                final PromptDialog dialog = new PromptDialog(this);
                dialog.setContent(R.string.delete_comment_hint);
                dialog.setCancelBtnColor(ResourceUtils.getColor(this, R.color.color_999999)); //自定义取消按钮的颜色

                //设置左边按钮"取消"的事件
                dialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // Copied to a final local so the anonymous click listener can use it.
                final int finalAction = action;
                //设置右边按钮"确定"的事件
                dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        actionPresenter.submitAction(finalAction, comment.getCommentId(), bizId, bizType);
                    }
                });
                dialog.show();
            } else {
                actionPresenter.submitAction(action, comment.getCommentId(), bizId, bizType);
            }

        } else {
            ARouter.newInstance().build("/user/login").navigation();
        }
    }


    public void onCommentPraise(CommentModel comment) {

    }

    @Override
    public void onSubmitComment(String commentContent, String bizId, String bizType, CommentModel replyTo) {
        // A null replyTo is passed on as a null reply id.
        actionPresenter.submitComment(commentContent, replyTo == null ? null : replyTo.getCommentId(), bizId, bizType);
    }

    @Override
    public void onItemSelected(int position, CommentModel comment) {
    }

    /**
     * 显示评论菜单
     */
    public void showCommentMenu(CommentModel commentBean) {

        CommentActionDialog menuDialog = new CommentActionDialog(this, commentBean, 1);
        menuDialog.show();
        // The dialog's callbacks come back to this activity through the listener set after show.
        menuDialog.setListener(this);
    }

    @Override
    public void onCommentClick(CommentModel commentBean) {

    }

    @Override
    public void onReplyClick(CommentModel replyTarget) {
        if (UserInfoModel.isLogin(this)) {
            showReplyDialog(replyTarget);
        } else {
            ARouter.newInstance().build("/user/login").navigation();
        }
    }

    // 显示回复弹窗
    public void showReplyDialog(CommentModel comment) {
        CommentReplyDialog2 commentSubmitDialog = new CommentReplyDialog2(this, bizId, bizType, comment);
        commentSubmitDialog.show();
        commentSubmitDialog.setCommentListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The extras are read before super.onCreate, so the ids are already set if the base class
        // builds the presenter and adapter during that call. A missing comment, business or user
        // id only raises a toast; the screen still opens.
        commentId = getIntent().getExtras().getString("commentId");
        bizId = getIntent().getExtras().getString("bizId");
        userId = getIntent().getExtras().getString("userId");
        bizType = getIntent().getExtras().getString("bizType");

        if (TextUtils.isEmpty(commentId) || TextUtils.isEmpty(bizId) || TextUtils.isEmpty(userId)) {
            ToastUtils.toast(this, "数据空了");
        }
        super.onCreate(bundle);
    }
}
