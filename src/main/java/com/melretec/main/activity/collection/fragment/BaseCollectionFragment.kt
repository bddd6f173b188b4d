/*
 * Keeps a paged favorites list with an edit mode in which rows are checked into a selection set,
 * and deletes that selection through one batch call. Subclasses supply the empty-view text and
 * image, the business type, and the id string that deleteSelectModels passes to the action
 * presenter. initData creates that presenter, so it must run before any deletion. Each selection
 * change sets the model's checked flag, refreshes the adapter and reports the all-selected state
 * and count through mCollectionSelectStateChange. A successful delete removes the selected models
 * from items locally, without reloading.
 */
package com.melretec.main.activity.collection.fragment

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.lib.utils.ToastUtils
import com.cysalix.mixc.BaseCollectionAdapter
import com.cysalix.mixc.ICollectionActionView
import com.melretec.basecommonlib.baserv.BaseRvFragment
import com.melretec.basecommonlib.baserv.BaseRvPresenter
import com.melretec.basecommonlib.collection.CollectionActionPresenter
import com.melretec.basecommonlib.model.BaseCollectionModel
import com.melretec.main.R
import com.melretec.main.activity.collection.CollectionActivity
import com.melretec.main.model.CollectionEventModel
import com.melretec.main.model.CollectionGiftModel
import com.melretec.main.model.CollectionPromotionModel
import com.melretec.main.model.CollectionShopModel

/**
 * 收藏基础列表
 */
abstract class BaseCollectionFragment<M, A : BaseRecyclerViewAdapter<M>, P: BaseRvPresenter<*, *, *>?> :
    BaseRvFragment<M, A, P>(), CustomRecyclerView.LoadingListener,
    CustomRecyclerView.OnItemClickListener, ICollectionActionView {
    /**
     * 选择删除
     */
    var mCollectionSelectStateChange: CollectionSelectStateChange? = null

    private var mCollectionActionPresenter: CollectionActionPresenter?=null
    private var isEdit = false
    /**
     * Membership depends on M's equals, and adding a model that is already present changes
     * nothing.
     */
    protected var mSelectList : MutableSet<M> = mutableSetOf()

    protected fun getSelectList(): MutableSet<M> = mSelectList

    fun deleteSelectModels() {
        showProgressDialog(R.string.collection_edit_delete)
        // deleteIds is read at call time from mSelectList. The outcome arrives in
        // collectionActionSuccess or collectionActionFail, and both hide the progress dialog.
        mCollectionActionPresenter?.unFavoriteBatch(deleteIds, biztype)
    }

    open interface CollectionSelectStateChange {
        fun collectionSelectStateChangeListener(isAllSelect: Boolean)

        fun selectSize(size: Int)

        fun editVisible()
    }

    /**
     * 处理item勾选
     */
    protected fun handSelectModel(model: M) {
        // The set membership and the model's checked flag are flipped together. The cast below
        // requires every M to be a BaseCollectionModel.
        if (mSelectList.contains(model)) {
            mSelectList.remove(model)
        } else {
            mSelectList.add(model)
        }
        (model as BaseCollectionModel).setIsChecked(!model.isChecked())
        adapter!!.notifyDataSetChanged()
        updateSelectAllState()
    }

    override fun collectionActionFail(action: String, errorMsg: String) {
        ToastUtils.toast(getContext(), errorMsg)
        hideProgressDialog()
    }

    private fun updateSelectAllState() {
        if (mCollectionSelectStateChange != null) {
            // All-selected is a size comparison. For example, 3 selected out of 3 items gives
            // true, and 2 out of 3 gives false.
            mCollectionSelectStateChange!!.collectionSelectStateChangeListener(mSelectList.size == items.size)
            mCollectionSelectStateChange!!.selectSize(mSelectList.size)
        }
    }

    /**
     * 是否编辑状态
     */
    fun isEdit(): Boolean {
        return isEdit
    }


    override fun loadDataComplete(list: List<M>) {
        if (isFinish) {
            return
        }
        super.loadDataComplete(list)
        // A newly loaded page lengthens items, so the all-selected state must be recomputed while
        // editing.
        if (isEdit) {
            updateSelectAllState()
        }
        updateEditVisiblity()
    }

    protected fun updateEditVisiblity() {
        if (mCollectionSelectStateChange != null) {
            mCollectionSelectStateChange!!.editVisible()
        }
    }

    override fun loadDataEmpty() {
        // Only the first page clears items and shows the empty view. An empty later page just
        // stops the load-more and refresh indicators.
        if (pageNum == 1) {
            items.clear()
        }
        if (pageNum == 1) {
            showEmptyView(getEmptyMsg, getEmptyImage)
        } else {
            recyclerView?.loadMoreComplete()
            recyclerView?.refreshComplete()
        }
        if (!isFinish) {
            updateEditVisiblity()
        }
    }

    fun isListIsEmpty(): Boolean {
        return items.isEmpty()
    }

    override fun collectionActionSuccess(action: String) {
        ToastUtils.toast(getContext(), R.string.collection_edit_success)
        hideProgressDialog()
        val collectionEmptyIcon = R.mipmap.collection_empty_icon
        // The type of the first row is read before any removal, and it picks the empty message.
        // Types not listed here keep the initial value.
        val model = items.get(0)
        var emptyMsg = ""
        if (model is CollectionGiftModel) {
            emptyMsg = ResourceUtils.getString(getContext(), R.string.collection_no_git)
        } else if (model is CollectionShopModel) {
            emptyMsg = ResourceUtils.getString(getContext(), R.string.collection_no_shop)
        } else if (model is CollectionEventModel) {
            emptyMsg = ResourceUtils.getString(getContext(), R.string.collection_no_event)
        } else if (model is CollectionPromotionModel) {
            emptyMsg = ResourceUtils.getString(getContext(), R.string.collection_no_promotion_special)
        }
        // Removal is by equality from items, the list the adapter shows, so notifyDataSetChanged
        // below reflects it.
        for (data in mSelectList) {
            items.remove(data)
        }
        mSelectList.clear()
        adapter!!.notifyDataSetChanged()
        if (items.size == 0) {
            // loadDataEmpty runs first. The following showEmptyView then replaces its content with
            // the type-specific message and the fixed icon.
            loadDataEmpty()
            showEmptyView(emptyMsg, collectionEmptyIcon)

            //空列表，编辑状态取消
            if (getActivity() != null && getActivity() is CollectionActivity) {
                (getActivity() as CollectionActivity?)!!.onEditClick()
            }
        }
        updateSelectAllState()
    }

    /**
     * 初始化presenter
     */
    private fun initPresenter() {
        mCollectionActionPresenter = CollectionActionPresenter(this)
    }

    /**
     * 全选或全不选
     */
    fun selectOrUnSelectAll(select: Boolean) {
        // Selecting marks every row and adds all items to the set. Unselecting clears the flags
        // and empties the set.
        for (model in items) {
            (model as BaseCollectionModel).setIsChecked(select)
        }
        if (select) {
            mSelectList.addAll(items)
        } else {
            mSelectList.clear()
        }
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
        updateSelectAllState()
    }

    abstract val getEmptyMsg: String

    abstract val getEmptyImage: Int

    abstract val biztype: Int

    abstract val deleteIds: String?

    override fun initData() {
        initPresenter()
        updateEditVisiblity()
    }

    /**
     * 设置编辑
     */
    fun setEdit(isEdit: Boolean) {
        this.isEdit = isEdit

        // 编辑状态切换时，先取消勾选及全选操作，清空已选数据
        if (!isEdit && mSelectList.size > 0) {
            cancelEdit()
        }
        mSelectList.clear()

        (adapter as BaseCollectionAdapter<M>).setEdit(this.isEdit)
        // Pull-to-refresh is disabled while editing and enabled again when editing ends.
        recyclerView?.setPullRefreshEnabled(!this.isEdit)
        recyclerView?.refreshComplete()
        updateSelectAllState()
    }

    /**
     * 取消编辑
     */
    fun cancelEdit() {
        // Only the checked flags are reset here. The selection set is left unchanged, and setEdit
        // clears it.
        for (model in items) {
            (model as BaseCollectionModel).setIsChecked(false)
        }
        adapter!!.notifyDataSetChanged()
    }
}
