package com.melretec.main.activity.collection.fragment

import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.mixc.RouterNavigator
import com.melretec.main.R
import com.melretec.main.activity.collection.adapter.holder.CollectionPromotionAdapter
import com.melretec.main.activity.collection.presenter.CollectionPromotionPresenter
import com.melretec.main.model.CollectionPromotionModel

class CollectionPromotionFragment : BaseCollectionFragment<CollectionPromotionModel,CollectionPromotionAdapter,CollectionPromotionPresenter>(){

    /**
     * Created on first access; createPresenter returns this same instance on every call.
     */
    private val mPromotionPresenter: CollectionPromotionPresenter by lazy {
        CollectionPromotionPresenter(this)
    }

    override fun createPresenter(): CollectionPromotionPresenter {
        return mPromotionPresenter
    }

    private val promotionAdapter: CollectionPromotionAdapter by lazy {
        CollectionPromotionAdapter(context, items)
    }

    override fun createAdapter(): CollectionPromotionAdapter {
        return promotionAdapter
    }


    override val getEmptyImage: Int
        get() = R.mipmap.promotion_empty

    override val getEmptyMsg: String
        get() = ResourceUtils.getString(context, R.string.collection_no_promotion_special)




    override fun getPageId(): String {
        return ""
    }

    override val biztype: Int
        get() = 60

    override val deleteIds: String
        get() {
            // Non-null specialIds are joined with commas, so specials "7" and "9" give "7,9".
            // Null ids are skipped and an empty selection gives "".
            var buffer = StringBuffer()
            getSelectList().forEach {
                if (it.specialId != null) {
                    buffer.append(it.specialId)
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
     * handSelectModel; otherwise pageType is passed as text, so 2 becomes "2", and a null
     * specialId is sent as "".
     */
    override fun onItemSelected(pos: Int, item: CollectionPromotionModel?) {
        val promotionModel = items[pos]
        if (isEdit()) {
            handSelectModel(promotionModel)
        } else {
            promotionModel?.let {
                RouterNavigator.openSpecialPage(it.specialId ?: "",it.pageType.toString(),null)
            }
        }
    }



}
