/*
 * A serializable wrapper that keeps the given list of picked image paths as passed, without
 * copying it.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 选中图片的路径
 */
public class ImagePickModel implements Serializable {

    private ArrayList<String> photoUrls;

    public ImagePickModel(ArrayList<String> photoUrls) {
        this.photoUrls = photoUrls;
    }
}
