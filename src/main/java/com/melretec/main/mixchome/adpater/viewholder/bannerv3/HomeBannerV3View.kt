/*
 * Turns banner records into the auto-scrolling banner's models and turns a tap back into an index
 * in that list. setBannerList does all of it in one call: it maps the records, hands the models to
 * setBanners, then installs a click listener that closes over the mapped list.
 */
package com.melretec.main.mixchome.adpater.viewholder.bannerv3

import android.content.Context
import android.util.AttributeSet
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView
import com.melretec.basecommonlib.model.BannerModel

/**
 * The large home banner (bannerv3): pages through the banner pictures and reports the tapped
 * position.
 */
class HomeBannerV3View : AutoScrollBannerView<AutoBannerModel> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setBannerList(list: List<BannerModel?>, onItemClick: (Int) -> Unit) {
        // A null entry still yields a model, with every field null, so positions stay aligned with
        // the input list.
        val banners = list.map { banner ->
            AutoBannerModel(banner?.bannerId, banner?.shareMessage, banner?.title, banner?.pictureUrl, banner?.url, banner?.location)
        }
        setBanners(banners)
        setAutoScrollBannerClickListener(object : AutoScrollBannerClickListener<AutoBannerModel> {
            override fun onBannerClicked(banner: AutoBannerModel) {
                // indexOf compares with equals, so when two mapped models are equal the first
                // index is reported; a model not in the list gives -1.
                onItemClick(banners.indexOf(banner))
            }

            override fun onBannerIndexSelect(banner: AutoBannerModel, position: Int) {
            }
        })
    }
}
