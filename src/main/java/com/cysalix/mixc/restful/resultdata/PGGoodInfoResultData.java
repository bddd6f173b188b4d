/*
 * Extends a shared group purchase good model with the fields of a goods detail page: buying and
 * refund text, a countdown, pictures, an image-and-text description, usage start and end times,
 * and a list of tips. Its one constructor passes the title to the parent. Each Tip is an inner
 * object built from a title and an introduction.
 */
package com.cysalix.mixc.restful.resultdata;

import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;
import com.melretec.basecommonlib.model.ImageModel;
import com.melretec.basecommonlib.model.InfoDetailModel;

import java.io.Serializable;
import java.util.List;

public class PGGoodInfoResultData extends GroupPurchaseGoodModel {

    private String buyIntro;
    /**
     * A long with no unit conversion here; it defaults to 0 when unset, and nothing in this class
     * counts it down.
     */
    private long countDownSec;
    private List<ImageModel> gbPictures;
    private InfoDetailModel imageTextDescription;
    private String refundsIntro;
    private List<Tip> tips;
    private String useEndTime;
    private String useStatTime;

    /**
     * This is the only constructor, so there is no no-argument one; every instance needs a title,
     * which goes straight to the superclass.
     */
    public PGGoodInfoResultData(String title) {
        super(title);
    }

    public String getUseStatTime() {
        return useStatTime;
    }

    public void setUseStatTime(String useStatTime) {
        this.useStatTime = useStatTime;
    }

    public String getBuyIntro() {
        return buyIntro;
    }

    public void setBuyIntro(String buyIntro) {
        this.buyIntro = buyIntro;
    }

    public long getCountDownSec() {
        return countDownSec;
    }

    public void setCountDownSec(long countDownSec) {
        this.countDownSec = countDownSec;
    }

    public List<ImageModel> getGbPictures() {
        return gbPictures;
    }

    public void setGbPictures(List<ImageModel> gbPictures) {
        this.gbPictures = gbPictures;
    }

    public InfoDetailModel getImageTextDescription() {
        return imageTextDescription;
    }

    public void setImageTextDescription(InfoDetailModel imageTextDescription) {
        this.imageTextDescription = imageTextDescription;
    }

    public String getRefundsIntro() {
        return refundsIntro;
    }

    public void setRefundsIntro(String refundsIntro) {
        this.refundsIntro = refundsIntro;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public List<Tip> getTips() {
        return tips;
    }

    public void setTips(List<Tip> tips) {
        this.tips = tips;
    }

    /**
     * A non-static inner class, so each Tip is tied to an enclosing PGGoodInfoResultData instance.
     */
    public class Tip implements Serializable {
        private String code;
        private String id;
        private String title;
        private String introduction;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Sets only title and introduction; code and id stay null until their setters are called.
         * Tip declares no other constructor.
         */
        public Tip(String title, String introduction) {
            this.title = title;
            this.introduction = introduction;

        }
    }
}
