package com.melretec.main.activity.collection.fragment

import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.mixc.CollectionEventAdapter
import com.cysalix.mixc.RouterNavigator
import com.melretec.main.R
import com.melretec.main.activity.collection.presenter.CollectionEventPresenter
import com.melretec.main.model.CollectionEventModel

class CollectionEventFragment: BaseCollectionFragment<CollectionEventModel, CollectionEventAdapter, CollectionEventPresenter>() {

    private val mCollectionEventPresenter: CollectionEventPresenter by lazy {
        // Created on the first createPresenter call.
        CollectionEventPresenter(this)
    }

    private val mCollectionEventAdapter: CollectionEventAdapter by lazy {
        // The adapter is given this fragment's items, so removals made in the base class appear
        // after notifyDataSetChanged.
        CollectionEventAdapter(getContext(), this.items)
    }

    override fun createPresenter(): CollectionEventPresenter {
        return mCollectionEventPresenter
    }

    override fun createAdapter(): CollectionEventAdapter {
        return mCollectionEventAdapter
    }

    override val getEmptyMsg: String
        get() {
            return ResourceUtils.getString(getContext(), R.string.collection_no_event)
        }

    override val getEmptyImage: Int
        get() {
            return R.mipmap.list_zwsc_event
        }

    // This value is sent with the batch unfavorite request.
    override val biztype: Int
        get() = 10

    override fun onItemSelected(pos: Int, item: CollectionEventModel?) {
        // The row is read from items at pos, not from the item argument.
        val eventModel = items.get(pos)
        if (isEdit()) { // 编辑状态
            handSelectModel(eventModel!!)
        } else if (eventModel != null) {
            //打开活动详情
            val eventId = eventModel.eventId ?: ""
            // A missing id or type is passed on as an empty string.
            val eventType = eventModel.eventType ?: ""
            RouterNavigator.openEventDetailByType(eventId, eventType)
        }
    }

    override val deleteIds: String
        get() {
        // Null event ids are skipped and the ids are joined with commas. For example, ids 5 and 9
        // give "5,9", and an empty selection gives "".
        val sb = StringBuffer()
        for (model in mSelectList) {
            val eventId = model.eventId
            if (eventId != null) {
                sb.append(eventId).append(",")
            }
        }
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length - 1)
        }
        return sb.toString()
    }

    override fun getPageId(): String {
        return "104503"
    }

}
