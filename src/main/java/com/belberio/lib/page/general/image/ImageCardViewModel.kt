/*
 * Shows a card as a single full-width ImageView whose height wraps its content. Binding first
 * applies the model's css attributes to the view, then has the ImageBinder load the model's item
 * into it.
 */
package com.belberio.lib.page.general.image

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cysalix.mixc.CardViewModel
import com.cysalix.mixc.ImageBinder
import com.cysalix.mixc.applyAttributes
import com.belberio.lib.page.R
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel

/**
 * 图片组件
 */
open class ImageCardViewModel(
    model: CardModel<ImageModel>,
    groupViewModel: CardGroupViewModel,
    private val engine: ImageBinder,
) : CardViewModel<CardModel<ImageModel>>(model, groupViewModel) {

    override fun getLayoutId(): Int {
        return R.layout.card_view_model_image
    }

    /**
     * The ImageView itself is the item view, and onBindViewHolder casts itemView back to
     * ImageView. This factory and the binding must therefore stay in step.
     */
    override fun createCardViewFactory(viewType: Int): ((parent: ViewGroup, viewType: Int) -> View)? {
        return { p, _ ->
            ImageView(p.context).apply {
                id = R.id.text
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    override fun onBindViewHolder(viewHolder: PageViewHolder) {
        viewHolder.itemView.applyAttributes(model.css)
        // With a null item, the view gets its css but no image is bound.
        model.item?.let {
            engine.bindImage(it, viewHolder.itemView as ImageView)
        }
    }
}
