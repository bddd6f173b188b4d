/*
 * Describes one billboard entry and converts it into a GoodsAutoBannerModel.
 * transforToGoodsAutoBannerModel copies the tag, title, cover, sale id and link, and picks a
 * background colour from styleInfo. It then calls updatePrice, which uses subType to choose
 * between a package saving and a market price as the subtitle suffix.
 */
package com.melretec.basecommonlib.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.cysalix.lib.utils.ColorUtil;
import com.melretec.basecommonlib.utils.PublicMethod;

import java.io.Serializable;

public class BillBoardModel implements Serializable {
    private BillBoardExtModel extInfo;
    private String coverUrl;
    private String location;
    private String title;
    private int type;
    private String saleId;
    private int subType;
    private StyleInfoModel styleInfo;

    private TagModel tag;

    public String getCoverUrl() {
        return coverUrl;
    }

    public BillBoardExtModel getExtInfo() {
        return extInfo;
    }

    public String getLocation() {
        return location;
    }

    public String getSaleId() {
        return saleId;
    }

    public StyleInfoModel getStyleInfo() {
        return styleInfo;
    }

    public int getSubType() {
        return subType;
    }

    public TagModel getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setExtInfo(BillBoardExtModel extInfo) {
        this.extInfo = extInfo;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public void setStyleInfo(StyleInfoModel styleInfo) {
        this.styleInfo = styleInfo;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setTag(TagModel tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public GoodsAutoBannerModel transforToGoodsAutoBannerModel() {
        GoodsAutoBannerModel goodsAutoBannerModel = new GoodsAutoBannerModel();
        goodsAutoBannerModel.setTag(tag);
        goodsAutoBannerModel.setGoodsTitle(title);
        goodsAutoBannerModel.setPic(coverUrl);
        goodsAutoBannerModel.setBannerId(saleId);
        // setShowSubTitleSuffixLine is true for every subType except a package (SALE_TYPE_PACKAGE,
        // 3), where updatePrice puts saving text instead of a market price.
        goodsAutoBannerModel.setShowSubTitleSuffixLine(subType != FeedsInfoModel.SALE_TYPE_PACKAGE);
        goodsAutoBannerModel.setUrl(location);
        // A missing styleInfo or colour falls back to black; a present colour string goes to
        // ColorUtil.parseColor with black as its fallback argument.
        if (styleInfo != null && styleInfo.getCoverBgColor() != null) {
            goodsAutoBannerModel.setBgCoverColor(ColorUtil.parseColor(styleInfo.getCoverBgColor(), Color.BLACK));
        } else {
            goodsAutoBannerModel.setBgCoverColor(Color.BLACK);
        }
        updatePrice(extInfo, goodsAutoBannerModel, subType);
        return goodsAutoBannerModel;
    }

    /**
     * Accepts a non-empty string that parses to zero or more: "0" and "12.5" pass and "-1" fails.
     * "abc" throws NumberFormatException, which is caught and gives false.
     */
    private boolean isValidPrice(String price) {
        try {
            return !TextUtils.isEmpty(price) && Double.parseDouble(price) >= 0;
        } catch (Exception e) {
        }
        return false;
    }

    private void updatePrice(BillBoardExtModel goodsExtInfoModel, GoodsAutoBannerModel goodsAutoBannerModel, int goodsType) {
        // Without extInfo neither subtitle nor suffix is set, so the banner keeps the values
        // GoodsAutoBannerModel starts with.
        if (goodsExtInfoModel == null) {
            return;
        }

        // An invalid gbPrice leaves the subtitle unset, while the suffix is still set below.
        if (isValidPrice(goodsExtInfoModel.getGbPrice())) {
            goodsAutoBannerModel.setSubTitle(String.format("￥%s", PublicMethod.formatPrice(goodsExtInfoModel.getGbPrice())));
        }

        String subTitleSuffix = "";
        if (goodsType == FeedsInfoModel.SALE_TYPE_PACKAGE) {
            try {
                // Needs a saving above zero, which is stricter than isValidPrice. diffPrice "30"
                // gives "立省￥" followed by the formatted value, while "0" leaves the suffix empty.
                // A parse failure is printed and also leaves it empty.
                if (!TextUtils.isEmpty(goodsExtInfoModel.getDiffPrice()) && Double.parseDouble(goodsExtInfoModel.getDiffPrice()) > 0) {
                    subTitleSuffix = "立省" + String.format("￥%s", PublicMethod.formatPrice(goodsExtInfoModel.getDiffPrice()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Both prices must be valid and different: gbPrice "99" with marketPrice "129" shows
            // the formatted market price, while equal prices give no suffix.
            if (isValidPrice(goodsExtInfoModel.getGbPrice())
                    && isValidPrice(goodsExtInfoModel.getMarketPrice())
                    && !PublicMethod.isPriceEqual(goodsExtInfoModel.getGbPrice(), goodsExtInfoModel.getMarketPrice())) {
                subTitleSuffix = String.format("￥%s", PublicMethod.formatPrice(goodsExtInfoModel.getMarketPrice()));
            }
        }
        // Reached whenever extInfo exists, so the suffix is always written, as "" when no case
        // applies.
        goodsAutoBannerModel.setSubTitleSuffix(subTitleSuffix);
    }
}
