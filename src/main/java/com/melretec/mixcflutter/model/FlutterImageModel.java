/*
 * Describes a Flutter texture: its id, its cache key, and the width and height of the image behind
 * it. The constructor fills all four at once, and setters allow later changes. It is serializable
 * so it can travel wherever a Serializable is accepted.
 */
package com.melretec.mixcflutter.model;

import java.io.Serializable;

/**
 * 获取纹理id，大小信息
 */
public class FlutterImageModel implements Serializable {

    /**
     * 获取Flutter端纹理
     */
    private String imageTextureCacheKey;

    /**
     * 获取图片宽
     */
    private int imageWidth;

    /**
     * 获取图片高
     */
    private int imageHeight;

    /**
     * 纹理Id
     */
    private long textureId;

    /**
     * The arguments come in a different order from the field declarations: width, height, texture
     * id, then cache key. Swapping the two ints compiles without complaint and yields a transposed
     * size.
     */
    public FlutterImageModel(int imageWidth, int imageHeight, long textureId, String imageTextureCacheKey) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.textureId = textureId;
        this.imageTextureCacheKey = imageTextureCacheKey;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getImageTextureCacheKey() {
        return imageTextureCacheKey;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    /**
     * The texture id is a long, so it keeps its full range when passed on.
     */
    public long getTextureId() {
        return textureId;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageTextureCacheKey(String imageTextureCacheKey) {
        this.imageTextureCacheKey = imageTextureCacheKey;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setTextureId(long textureId) {
        this.textureId = textureId;
    }
}
