package com.melretec.special.model.component;

import java.io.Serializable;

/**
 * A shop component of a component special: picture, name, address, label, introduction, member discount and the link it opens.
 */
public class SpecialShopComponent implements Serializable {
    private String imageURL;
    private String name;
    private String address;
    private String label;
    private String introduction;
    private String memberDiscount;
    private String nativeURL;

    public String getImageURL() {
        return imageURL;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLabel() {
        return label;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getMemberDiscount() {
        return memberDiscount;
    }

    public String getNativeURL() {
        return nativeURL;
    }
}
