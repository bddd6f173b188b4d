/*
 * Extends the library AutoBannerModel with a goods title, a tag, a subtitle suffix and a flag for
 * striking through that suffix. Each constructor passes its arguments straight to the matching
 * superclass constructor and sets none of this class's own fields. Those fields are filled
 * afterwards through setters.
 */
package com.melretec.basecommonlib.model;

import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;

public class GoodsAutoBannerModel extends AutoBannerModel {

    private String goodsTitle;
    private String subTitle;
    private String subTitleSuffix;//盛大5000w抄底宝藏店铺，最高下5000-1折
    private TagModel tag;
    /**
     * showSubTitleSuffixLine starts false, so the suffix has no strike-through line unless a
     * caller enables it.
     */
    private boolean showSubTitleSuffixLine;//subTitleSuffix是否使用中划线

    public GoodsAutoBannerModel() {
    }

    public GoodsAutoBannerModel(String pic) {
        super(pic);
    }

    /**
     * The six-argument constructor forwards everything to the superclass. goodsTitle, tag and
     * subTitleSuffix stay null until set.
     */
    public GoodsAutoBannerModel(String bannerId,String shareMessage,String title,String pic,String url,String location){
        super(bannerId,shareMessage,title,pic,url,location);
    }

    public GoodsAutoBannerModel(String bannerId, String shareMessage, String subTitle, String pic, String url, String location, int bgColor, String title, int textColor, int bgCoverColor) {
        super(bannerId, shareMessage, subTitle, pic, url, location, bgColor, title, textColor, bgCoverColor);
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    /**
     * This override and getSubTitle both use this class's own subTitle field. getSubTitle returns
     * only what this setter stored; any subtitle the superclass keeps in its own field is not read
     * through this getter.
     */
    @Override
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    public TagModel getTag() {
        return tag;
    }

    public void setTag(TagModel tag) {
        this.tag = tag;
    }

    public String getSubTitleSuffix() {
        return subTitleSuffix;
    }

    public void setSubTitleSuffix(String subTitleSuffix) {
        this.subTitleSuffix = subTitleSuffix;
    }

    public boolean isShowSubTitleSuffixLine() {
        return showSubTitleSuffixLine;
    }

    public void setShowSubTitleSuffixLine(boolean showSubTitleSuffixLine) {
        this.showSubTitleSuffixLine = showSubTitleSuffixLine;
    }

}
