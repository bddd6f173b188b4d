package com.melretec.main.model;

import java.io.Serializable;

/**
 * 底部Tab配置：普通与选中两种状态
 */
public class HomeTabBean implements Serializable {

    private TabBean normal;
    private TabBean select;

    public HomeTabBean(TabBean normal, TabBean select) {
        this.normal = normal;
        this.select = select;
    }

    public TabBean getNormal() {
        return normal;
    }

    public TabBean getSelect() {
        return select;
    }

    /**
     * 单个状态的图标、名称和文字颜色
     */
    public static class TabBean implements Serializable {
        private String tabIcon;
        private String tabName;
        private String textColor;

        public TabBean(String tabIcon, String tabName) {
            this.tabIcon = tabIcon;
            this.tabName = tabName;
        }

        public String getTabIcon() {
            return tabIcon;
        }

        public String getTabName() {
            return tabName;
        }

        public String getTextColor() {
            return textColor;
        }
    }
}
