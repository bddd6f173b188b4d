/*
 * Serializable holder for one titled list. HorizontalScollTitleView shows its title, opens its url
 * from the "more" control, and copies its item models into the scrolling list.
 */
package com.melretec.scanpoint.activity.newscanpoint.view.horizontalScollTitleView.model;

import java.io.Serializable;
import java.util.List;

public class HorizontalScollData implements Serializable {

    private String title;
    private String url;
    /**
     * If this is null, HorizontalScollTitleView.setData ignores the whole object.
     */
    private List<HorizontalScollItemModel> horizontalScollItemModels;

    /**
     * Leaves every field null; such an instance is rejected by setData until the item list is set.
     */
    public HorizontalScollData() {}

    public List<HorizontalScollItemModel> getHorizontalScollItemModels() {
        return horizontalScollItemModels;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setHorizontalScollItemModels(List<HorizontalScollItemModel> horizontalScollItemModels) {
        this.horizontalScollItemModels = horizontalScollItemModels;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Stores the given list reference as is.
     */
    public HorizontalScollData(String title, String url, List<HorizontalScollItemModel> horizontalScollItemModels) {
        this.title = title;
        this.url = url;
        this.horizontalScollItemModels = horizontalScollItemModels;
    }

}
