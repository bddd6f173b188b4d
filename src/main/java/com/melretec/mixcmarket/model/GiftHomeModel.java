/*
 * Serializable row model for the gift home, where type picks the row kind, the points and banner
 * fields carry the header, and moduleModels holds the tabs. The constructor sets only type and the
 * setter only moduleModels. The points and banners have getters but nothing in this class assigns
 * them, so a model made with the constructor reads 0 and null for them.
 */
package com.melretec.mixcmarket.model;

import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.basecommonlib.model.ModuleModel;

import java.io.Serializable;
import java.util.List;

/**
 * The gift home: its header (gateway mixc.app.gift.homepage.headInfo: points, banners) and its
 * rows (type 1 empty state, type 2 the gift type tabs).
 */
public class GiftHomeModel implements Serializable {

    private int type;
    private int currentPoints;
    private int expireSoonPoints;
    private List<BannerModel> banners;
    private List<ModuleModel> moduleModels;

    public GiftHomeModel(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getCurrentPoints() {
        return currentPoints;
    }

    public int getExpireSoonPoints() {
        return expireSoonPoints;
    }

    public List<BannerModel> getBanners() {
        return banners;
    }

    public List<ModuleModel> getModuleModels() {
        return moduleModels;
    }

    public void setModuleModels(List<ModuleModel> moduleModels) {
        this.moduleModels = moduleModels;
    }
}
