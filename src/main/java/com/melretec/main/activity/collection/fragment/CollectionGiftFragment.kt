package com.melretec.main.activity.collection.fragment

import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.mixc.RouterNavigator
import com.melretec.main.R
import com.melretec.main.activity.collection.adapter.holder.CollectionGiftAdapter
import com.melretec.main.activity.collection.presenter.CollectionGiftPresenter
import com.melretec.main.model.CollectionGiftModel

class CollectionGiftFragment : BaseCollectionFragment<CollectionGiftModel, CollectionGiftAdapter , CollectionGiftPresenter>() {

    /**
     * Created on first access; createPresenter returns this same instance on every call.
     */
    private val mCollectionGiftPresenter: CollectionGiftPresenter by lazy {
        CollectionGiftPresenter(this)
    }

    override fun createPresenter(): CollectionGiftPresenter {
        return mCollectionGiftPresenter
    }
    private val mCollectionGiftAdapter: CollectionGiftAdapter by lazy {
        CollectionGiftAdapter(context, items)
    }

    override fun createAdapter(): CollectionGiftAdapter {
        return mCollectionGiftAdapter
    }


    override val getEmptyImage: Int
        get() = R.mipmap.list_zwsc

    override val getEmptyMsg: String
        get() = ResourceUtils.getString(context, R.string.collection_no_git)

    override fun getPageId(): String {
        return "104501"
    }

    override val biztype: Int
        get() = 20

    override val deleteIds: String
        get() {
            // Non-null giftIds are joined with commas, so gifts "a" and "b" give "a,b". Entries
            // with a null giftId are skipped, and an empty selection gives "".
            val buffer = StringBuffer()
            getSelectList().forEach {
                if (it.giftId != null) {
                    buffer.append(it.giftId)
                    buffer.append(",")
                }
            }
            if (buffer.isNotEmpty()) {
                buffer.deleteCharAt(buffer.length - 1)
            }
            return buffer.toString()
        }

    /**
     * The model is read from items at pos rather than from item. In edit mode it goes to
     * handSelectModel; otherwise a non-null model opens the gift detail, with a null giftId sent
     * as "".
     */
    override fun onItemSelected(pos: Int, item: CollectionGiftModel?) {
        val collectionGiftModel = items[pos]
        if (isEdit()) {
            handSelectModel(collectionGiftModel)
        } else {
            collectionGiftModel?.let {
                RouterNavigator.openGiftDetail(it.giftId ?: "")
            }
        }
    }


}
