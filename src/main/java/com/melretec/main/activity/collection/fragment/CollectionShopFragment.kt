package com.melretec.main.activity.collection.fragment

import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.mixc.RouterNavigator
import com.melretec.main.R
import com.melretec.main.activity.collection.adapter.holder.CollectionShopAdapter
import com.melretec.main.activity.collection.presenter.CollectionShopPresenter
import com.melretec.main.model.CollectionShopModel

class CollectionShopFragment : BaseCollectionFragment<CollectionShopModel,CollectionShopAdapter,CollectionShopPresenter>()  {

    /**
     * Created on first access; createPresenter returns this same instance on every call.
     */
    private val mCollectionShopPresenter: CollectionShopPresenter by lazy {
        CollectionShopPresenter(this)
    }

    override fun createPresenter(): CollectionShopPresenter {
        return mCollectionShopPresenter
    }

    private val mCollectionShopAdapter: CollectionShopAdapter by lazy {
        CollectionShopAdapter(context, items)
    }

    override fun createAdapter(): CollectionShopAdapter {
        return mCollectionShopAdapter
    }


    override val getEmptyImage: Int
        get() = R.mipmap.list_zwscdp

    override val getEmptyMsg: String
        get() = ResourceUtils.getString(context, R.string.collection_no_shop)

    override fun getPageId(): String {
        return "104502"
    }

    override val biztype: Int
        get() = 30

    override val deleteIds: String
        get() {
            // Non-null shopIds are joined with commas, so shops "s1" and "s2" give "s1,s2". Null
            // ids are skipped and an empty selection gives "".
            var buffer = StringBuffer()
            getSelectList().forEach {
                if (it.shopId != null) {
                    buffer.append(it.shopId)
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
     * handSelectModel; otherwise a non-null model opens the shop detail, with a null shopId sent
     * as "".
     */
    override fun onItemSelected(pos: Int, item: CollectionShopModel?) {
        val shopModel = items[pos]
        if (isEdit()) {
            handSelectModel(shopModel)
        } else {
            shopModel?.let {
                RouterNavigator.openShopDetail(it.shopId?:"")
            }
        }
    }
}
