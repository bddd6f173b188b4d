/*
 * Holds five configuration entries of the same item type, each item a group of four strings, and
 * is Serializable along with that item class. It has only no-argument constructors, getters and
 * setters, so it does no parsing or validation itself.
 */
package com.cysalix.lib.model;

import java.io.Serializable;

/**
 * 广场配置信息
 */
public class PlatformConfigModel implements Serializable {

    // 字段名即接口返回的key，按名称解析
    private PlatformConfigItemModel aa;
    /**
     * Each slot stays null until set, so callers must check it before reading an item's strings.
     */
    private PlatformConfigItemModel bb;
    private PlatformConfigItemModel cc;
    private PlatformConfigItemModel dd;
    private PlatformConfigItemModel ee;

    public PlatformConfigModel() {

    }

    public PlatformConfigItemModel getAa() {
        return aa;
    }

    public PlatformConfigItemModel getBb() {
        return bb;
    }

    public PlatformConfigItemModel getCc() {
        return cc;
    }

    public PlatformConfigItemModel getDd() {
        return dd;
    }

    public PlatformConfigItemModel getEe() {
        return ee;
    }

    public void setAa(PlatformConfigItemModel aa) {
        this.aa = aa;
    }

    public void setBb(PlatformConfigItemModel bb) {
        this.bb = bb;
    }

    public void setCc(PlatformConfigItemModel cc) {
        this.cc = cc;
    }

    public void setDd(PlatformConfigItemModel dd) {
        this.dd = dd;
    }

    public void setEe(PlatformConfigItemModel ee) {
        this.ee = ee;
    }

    /**
     * key的内容
     */
    public class PlatformConfigItemModel implements Serializable {
        /**
         * This item field ee is separate from the outer field of the same name. The item is a
         * non-static inner class, so serializing it also writes its enclosing PlatformConfigModel,
         * which works because that class is Serializable too.
         */
        private String ee;
        private String ees;
        private String eesa;
        private String eese;

        public PlatformConfigItemModel() {

        }

        public String getEe() {
            return ee;
        }

        public String getEes() {
            return ees;
        }

        public String getEesa() {
            return eesa;
        }

        public String getEese() {
            return eese;
        }

        public void setEe(String ee) {
            this.ee = ee;
        }

        public void setEes(String ees) {
            this.ees = ees;
        }

        public void setEesa(String eesa) {
            this.eesa = eesa;
        }

        public void setEese(String eese) {
            this.eese = eese;
        }
    }
}
