/*
 * Binds one hot-recommend card. setData fills the title, then the image, tag, value, slogan and
 * discount in turn, and each helper shows or hides its own views from nullable model fields. A
 * click with a non-null targetUrl stores the holder's position on the model, passes the model to
 * callback and then opens the url through PublicMethod.onCustomClick.
 */
package com.cysalix.mixc

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.cysalix.lib.common.image.ImageLoader
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.cysalix.lib.utils.ResourceUtils
import com.melretec.basecommonlib.utils.PublicMethod
import com.melretec.commonview.R
import com.melretec.commonview.hotrecommend.model.HotRecommendInfoModel

class HomeHotRecommendChildViewHolder(itemView: View, val viewBinding: ItemHomeHotRecommendChildBinding,
    var callback: ((HotRecommendInfoModel) -> Unit)?
) :
    BaseKotlinRecyclerViewHolder<HotRecommendInfoModel>(itemView) {
    /**
     * A click with a null targetUrl does nothing: no rank is stored and the callback is not
     * called.
     */
    private fun onItemClick(model: HotRecommendInfoModel, holder: HomeHotRecommendChildViewHolder, v: View?) {
        val url = model.targetUrl
        if (url != null) {
            // The rank is written into the model before the callback, so the listener sees it.
            model.resourceRank = holder.position
            holder.callback?.invoke(model)
            PublicMethod.onCustomClick(holder.itemView.context, url)
        }
    }

    override fun setData(model: HotRecommendInfoModel) {
        viewBinding.tvTitle.text = model.bizName

        // The listener is set again on each bind, so it captures the model currently shown.
        viewBinding.root.setOnClickListener { v: View? -> onItemClick(model, this, v) }
        upgradeImage(model)
        upgradeTagInfo(model)
        updateValue(model)
        updateSlogan(model)
        updateDiscount(model)
    }

    private fun updateDiscount(model: HotRecommendInfoModel) {
        // A non-null discount shows the whole discount layout; null collapses it with GONE.
        if (model.discount!=null){
            viewBinding.layoutDiscount.visibility = VISIBLE
            viewBinding.tvDiscount.text = model.discount
        }else{
            viewBinding.layoutDiscount.visibility = GONE
        }
    }

    private fun updateSlogan(model: HotRecommendInfoModel) {
        if (model.slogan!=null){
            viewBinding.tvSlogan.text = model.slogan
            viewBinding.tvSlogan.visibility = VISIBLE
        }else{
            // INVISIBLE keeps the slogan's space, unlike the discount and tag areas, which
            // collapse.
            viewBinding.tvSlogan.visibility = View.INVISIBLE
        }
    }

    private fun updateValue(model: HotRecommendInfoModel) {
        viewBinding.tvValue.text = model.value
        // A type of 1 puts the point icon to the left of the value; any other type gets the good
        // icon.
        if (model.type == 1) {
            viewBinding.tvValue.setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtils.getDrawable(R.mipmap.icon_hot_recommend_point), null, null, null
            )
        } else
            viewBinding.tvValue.setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtils.getDrawable(R.mipmap.icon_hot_recommend_good), null, null, null
            )
    }

    private fun upgradeImage(model: HotRecommendInfoModel) {
        // Loads bizPictureUrl into ivImage, passing main_background and
        // default_hot_recommend_error as fallback drawables.
        ImageLoader.newInstance(context).setImage(
            viewBinding.ivImage,
            model.bizPictureUrl,
            R.drawable.main_background,
            R.drawable.default_hot_recommend_error
        )
    }

    private fun upgradeTagInfo(model: HotRecommendInfoModel) {
        // A null tag hides the whole tag area and ends the method here.
        if (model.tag == null) {
            viewBinding.layoutTag.visibility = GONE
            return
        } else {
            viewBinding.layoutTag.visibility = VISIBLE
        }
        // An image url takes priority over text: the image view is shown and the text view hidden.
        if (!model.tag?.imageUrl.isNullOrEmpty()) {
            viewBinding.ivTag.visibility = VISIBLE
            viewBinding.tvTag.visibility = GONE
            loadImage(model.tag?.imageUrl, viewBinding.ivTag)
        } else {
            val tagTitle: String? = model.tag?.value
            // The tag object itself is kept as tvTag's view tag.
            viewBinding.tvTag.tag = model.tag
            viewBinding.tvTag.text = tagTitle
            viewBinding.ivTag.visibility = GONE
            viewBinding.tvTag.visibility = VISIBLE
            // With neither an image url nor text, the tag area is hidden again after being made
            // visible above.
            if (tagTitle.isNullOrEmpty()) {
                viewBinding.layoutTag.visibility = GONE
            }
        }
    }

}
